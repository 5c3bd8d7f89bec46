/*
 * Part of the backend stand-in (see BackendServer): one score's detail, its text SM4-encrypted
 * (ECB, PKCS5 padding, hex) with the key the app decrypts with.
 */
package backend;

import com.google.gson.JsonObject;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ScoreCrypt {
    static final String KEY = "YOUR_SM4_KEY_16B";

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS5Padding", new BouncyCastleProvider());
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "SM4"));
        return Hex.toHexString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** The SelfDetailBean answer for a numeric or self score; the header comes from its text. */
    static Object detail(BackendServer.Request request) throws Exception {
        JsonObject score = ScoreRoutes.score(request.get("id"));
        if (score == null || !score.has("text")) {
            return BackendServer.error(1, "曲谱不存在");
        }
        String text = score.get("text").getAsString();
        // ConvertJson header: title@composer@lyricist@jz@speed@ds@xd
        String[] h = {"", "", "", "4/4", "72", "C", "C"};
        if (text.contains("@") && text.contains("$")) {
            String[] f = text.split("\\$", -1)[0].split("@", -1);
            System.arraycopy(f, 0, h, 0, Math.min(f.length, h.length));
        }
        JsonObject data = new JsonObject();
        data.addProperty("json_filename", encrypt(text));
        data.addProperty("o_signature", h[5]);
        data.addProperty("key_signature", h[6]);
        data.addProperty("time_signature", h[3]);
        data.addProperty("singer", "");
        data.addProperty("beats_per_minute", h[4].matches("\\d+") ? Integer.parseInt(h[4]) : 72);
        return BackendServer.ok(data);
    }
}
