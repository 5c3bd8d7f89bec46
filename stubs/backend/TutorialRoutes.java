/*
 * Part of the backend stand-in (see BackendServer): tutorial categories and threads
 * (data/tutorials.json), the web pages (data/pages.json, thread pages) and placeholder images.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

class TutorialRoutes {
    static final int PAGE_SIZE = 10;

    static void register() {
        BackendServer.route("/api/tutorial/categories", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : categories()) {
                JsonObject category = c.getAsJsonObject().deepCopy();
                category.remove("threads");
                list.add(category);
            }
            return BackendServer.ok(list);
        });
        BackendServer.route("/api/tutorial/threads", r -> {
            JsonObject category = category(r.get("fid"));
            int page;
            try {
                page = Integer.parseInt(r.get("page"));
            } catch (NumberFormatException e) {
                page = 0;
            }
            if (category == null || page < 1) {
                return BackendServer.error(1, category == null ? "分类不存在" : "页码错误");
            }
            JsonArray threads = category.getAsJsonArray("threads"), list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(threads.size(), page * PAGE_SIZE); i++) {
                list.add(threads.get(i));
            }
            JsonObject answer = BackendServer.ok(list);
            answer.addProperty("totalCount", String.valueOf(threads.size()));
            return answer;
        });
        BackendServer.route("/api/tutorial/search", r -> {
            String keyword = r.get("keyword").trim();
            if (keyword.isEmpty()) {
                return BackendServer.error(1, "请输入搜索关键字");
            }
            JsonArray list = new JsonArray();
            for (JsonElement c : categories()) {
                for (JsonElement t : c.getAsJsonObject().getAsJsonArray("threads")) {
                    if (t.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                        list.add(t);
                    }
                }
            }
            return BackendServer.ok(list);
        });
        // "/page/thread-{tid}" is a thread's page, "/page/{name}" a page of pages.json (or a plain one).
        BackendServer.route("/page/", r -> {
            String name = r.path.substring("/page/".length());
            if (name.startsWith("thread-")) {
                return threadPage(name.split("-")[1]);
            }
            JsonObject page = BackendServer.data("pages.json").getAsJsonObject().getAsJsonObject(name);
            String title = page == null ? name : page.get("title").getAsString();
            StringBuilder body = new StringBuilder(page == null ? "" : "<p>" + page.get("body").getAsString() + "</p>");
            if (name.equals("tutorial")) {
                for (JsonElement c : categories()) {
                    for (JsonElement t : c.getAsJsonObject().getAsJsonArray("threads")) {
                        body.append("<p><a href=\"/page/thread-").append(t.getAsJsonObject().get("tid").getAsString()).append("\">")
                                .append(t.getAsJsonObject().get("title").getAsString()).append("</a></p>");
                    }
                }
            }
            return html(title, body.toString());
        });
        // a small solid square whose colour comes from the name
        BackendServer.route("/img/", r -> {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(Color.getHSBColor((r.path.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
            g.fillRect(0, 0, 48, 48);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new BackendServer.Raw("image/png", out.toByteArray());
        });
    }

    static JsonArray categories() throws Exception {
        return BackendServer.data("tutorials.json").getAsJsonObject().getAsJsonArray("categories");
    }

    static JsonObject category(String fid) throws Exception {
        for (JsonElement c : categories()) {
            if (c.getAsJsonObject().get("fid").getAsString().equals(fid)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    static Object threadPage(String tid) throws Exception {
        for (JsonElement c : categories()) {
            for (JsonElement t : c.getAsJsonObject().getAsJsonArray("threads")) {
                JsonObject thread = t.getAsJsonObject();
                if (thread.get("tid").getAsString().equals(tid)) {
                    return html(thread.get("title").getAsString(), "<p>" + c.getAsJsonObject().get("name").getAsString()
                            + "</p><img src=\"/" + thread.get("cover").getAsString() + "\" width=\"100%\"><p>"
                            + c.getAsJsonObject().get("description").getAsString() + "</p>");
                }
            }
        }
        return null;
    }

    static BackendServer.Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }
}
