package com.obdato.jianpu.utils;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SM4 (ECB, PKCS5 padding) with a 16-character key; the cipher text is hex.
 */
public class Sm4Util {
    /**
     * Decrypts hex text with SM4 and returns UTF-8 text. The key's UTF-8 bytes must be 16 long, so
     * non-ASCII characters shorten the allowed length.
     */
    public static String decodeByStr(String hexText, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS5Padding", new BouncyCastleProvider());
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "SM4"));
        // Bad hex, a wrong key length or broken padding makes this throw, and the caller handles
        // it.
        return new String(cipher.doFinal(Hex.decode(hexText)), StandardCharsets.UTF_8);
    }
}
