/*
 * Part of the backend stand-in (see BackendServer): scores, their pages and the collections.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obdato.jianpu.constant.Constant;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ScoreRoutes {
    private static List<JsonObject> scores;
    /** uid -> collected scores (music_id, title, type) */
    private static final Map<String, List<JsonObject>> collections = new HashMap<>();

    /** Every score: scores.json once, then what other routes add. */
    static synchronized List<JsonObject> scores() throws Exception {
        if (scores == null) {
            scores = new ArrayList<>();
            for (JsonElement score : BackendServer.data("scores.json").getAsJsonArray()) {
                scores.add(score.getAsJsonObject());
            }
        }
        return scores;
    }

    static JsonObject score(String id) throws Exception {
        for (JsonObject score : scores()) {
            if (score.get("id").getAsString().equals(id)) {
                return score;
            }
        }
        return null;
    }

    static void register() {
        BackendServer.route("/api/score/detail", ScoreCrypt::detail);
        BackendServer.route("/api/score/list", request -> BackendServer.ok(list("")));
        BackendServer.route("/api/score/search", request -> request.get("keyword").trim().isEmpty()
                ? BackendServer.error(1, "请输入搜索关键字") : BackendServer.ok(list(request.get("keyword").trim())));
        BackendServer.route("/api/collect/dynamic", request -> collect(request, "dynamic"));
        BackendServer.route("/api/collect/ot", request -> collect(request, "ot"));
        BackendServer.route("/api/collect/dynamic/cancel", request -> cancel(request));
        BackendServer.route("/api/collect/ot/cancel", request -> cancel(request));
        BackendServer.route("/api/collect/list", request -> collected(request));
        BackendServer.route("/page/score", request -> page(score(request.get("id"))));
        BackendServer.route("/scn/numeric", request -> page(score(request.get("id"))));
        BackendServer.route("/page/chuanshipin", request -> html("视频", "<p>" + title(score(request.get("id"))) + " 视频讲解</p>"));
        // the editor's publish: the file part is the score text, zm its title; stored as a new "self" score
        BackendServer.route("/api/score/upload", request -> {
            byte[] file = request.files.get("file");
            if (file == null || request.get("zm").trim().isEmpty()) {
                return BackendServer.error(1, "发布失败");
            }
            JsonObject score = new JsonObject();
            synchronized (ScoreRoutes.class) {
                int id = 0;
                for (JsonObject s : scores()) {
                    id = Math.max(id, s.get("id").getAsInt());
                }
                score.addProperty("id", id + 1);
                score.addProperty("title", request.get("zm").trim());
                score.addProperty("type", "self");
                score.addProperty("url", "");
                score.addProperty("text", new String(file, StandardCharsets.UTF_8));
                scores().add(score);
            }
            JsonObject answer = BackendServer.error(0, "发布成功");
            answer.addProperty("data", score.get("id").getAsString());
            return answer;
        });
    }

    /** The scores whose title holds the keyword, as the lists show them. */
    private static JsonArray list(String keyword) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonObject score : scores()) {
            if (score.get("title").getAsString().toLowerCase().contains(keyword.toLowerCase())) {
                list.add(item(score.get("id").getAsInt(), score.get("title").getAsString(), score.get("type").getAsString(), score));
            }
        }
        return list;
    }

    private static JsonObject item(int id, String title, String type, JsonObject score) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("title", title);
        item.addProperty("type", type);
        String url = score == null || !score.has("url") ? "" : score.get("url").getAsString();
        item.addProperty("url", url.startsWith("/") ? Constant.API_SERVER + url : url);
        return item;
    }

    /** The user's collection, or null when the token is unknown. */
    private static List<JsonObject> collection(BackendServer.Request request) {
        JsonObject user = UserRoutes.user(request.token());
        if (user == null) {
            return null;
        }
        synchronized (collections) {
            String uid = user.get("uid").getAsString();
            if (!collections.containsKey(uid)) {
                collections.put(uid, new ArrayList<JsonObject>());
            }
            return collections.get(uid);
        }
    }

    private static Object collect(BackendServer.Request request, String type) {
        List<JsonObject> collection = collection(request);
        if (collection == null) {
            return BackendServer.error(401, "请登录后收藏");
        }
        if (request.get("music_id").isEmpty()) {
            return BackendServer.error(2, "收藏失败");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("music_id", request.get("music_id"));
        entry.addProperty("title", request.get("title"));
        entry.addProperty("type", type);
        synchronized (collections) {
            collection.removeIf(c -> c.get("music_id").getAsString().equals(request.get("music_id")));
            collection.add(entry);
        }
        return BackendServer.ok(entry);
    }

    private static Object cancel(BackendServer.Request request) {
        List<JsonObject> collection = collection(request);
        if (collection == null) {
            return BackendServer.error(401, "请先登录");
        }
        synchronized (collections) {
            if (!collection.removeIf(c -> c.get("music_id").getAsString().equals(request.get("music_id")))) {
                return BackendServer.error(3, "没有收藏该曲谱");
            }
        }
        return BackendServer.ok(request.get("music_id"));
    }

    private static Object collected(BackendServer.Request request) throws Exception {
        List<JsonObject> collection = collection(request);
        if (collection == null) {
            return BackendServer.error(401, "请登录后查看收藏");
        }
        JsonArray list = new JsonArray();
        synchronized (collections) {
            for (JsonObject c : collection) {
                String id = c.get("music_id").getAsString();
                list.add(item(Integer.parseInt(id), title(score(id)), c.get("type").getAsString(), score(id)));
            }
        }
        return BackendServer.ok(list);
    }

    private static String title(JsonObject score) {
        return score == null ? "" : score.get("title").getAsString();
    }

    /** A score's page: plus()/sub() step the key, initialize() starts or stops scrolling. */
    private static Object page(JsonObject score) {
        if (score == null) {
            return null;
        }
        String id = score.get("id").getAsString();
        return html(title(score), "<p id='key'>1=C</p><p style='font-size:28px;line-height:3'>"
                + (score.has("notes") ? score.get("notes").getAsString() : "") + "</p><a href='/page/chuanshipin?id=" + id + "'>视频讲解</a>"
                + "<script>var keys=['C','D','E','F','G','A','B'],k=0,timer=null;"
                + "function show(){document.getElementById('key').innerText='1='+keys[k];}"
                + "function plus(){k=(k+1)%7;show();}function sub(){k=(k+6)%7;show();}"
                + "function initialize(){if(timer){clearInterval(timer);timer=null;}"
                + "else{timer=setInterval(function(){window.scrollBy(0,1);},50);}}</script>");
    }

    private static BackendServer.Raw html(String title, String body) {
        return new BackendServer.Raw("text/html; charset=utf-8", ("<html><head><meta charset='utf-8'><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
