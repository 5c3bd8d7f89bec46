/*
 * Part of the backend stand-in (see BackendServer): users and their tokens, login by union id,
 * user info by token, the avatar image, and the billing stand-in for membership.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class UserRoutes {
    /** The billing stand-in answers unpaid; only a test may set this to true. */
    public static boolean paid = false;
    private static final Map<String, JsonObject> byUnion = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> byToken = new ConcurrentHashMap<>();

    static void register() {
        BackendServer.route("/api/user/login", request -> {
            String unionId = request.get("unionid");
            if (unionId.isEmpty()) {
                return BackendServer.error(1, "缺少unionid");
            }
            JsonObject user = byUnion.computeIfAbsent(unionId, k -> {
                JsonObject u = new JsonObject();
                u.addProperty("uid", String.valueOf(byUnion.size() + 1));
                u.addProperty("unionid", k);
                u.addProperty("username", request.get("username"));
                u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                u.addProperty("groupid", "9");
                u.addProperty("freadextra", "0");
                u.addProperty("groupexpiry", String.valueOf(System.currentTimeMillis() / 1000));
                byToken.put(u.get("token").getAsString(), u);
                return u;
            });
            return BackendServer.ok(user);
        });
        BackendServer.route("/api/user/info", request -> {
            JsonObject user = user(request.token());
            return user == null ? BackendServer.error(401, "登录已失效,请重新登录") : BackendServer.ok(user);
        });
        BackendServer.route("/api/user/pay", request -> {
            JsonObject user = user(request.token());
            if (user == null) {
                return BackendServer.error(401, "请先登录");
            }
            if (!paid) {
                return BackendServer.error(2, "支付未完成,会员未开通");
            }
            user.addProperty("groupid", "22");
            user.addProperty("groupexpiry", String.valueOf(System.currentTimeMillis() / 1000 + 365L * 24 * 3600));
            return BackendServer.ok(user);
        });
        BackendServer.route("/api/user/avatar", request ->
                new BackendServer.Raw("image/png", Files.readAllBytes(new File(BackendServer.dataDir(), "avatar.png").toPath())));
    }

    /** The user of a token, or null when the token is empty or unknown. */
    public static JsonObject user(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }
}
