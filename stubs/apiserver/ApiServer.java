// Stand-in for the app's API server, which can't be had here: a NanoHTTPD server that answers every call
// of ApiRepository from state kept in memory, seeded from seed.json beside it, and serves the image and
// agreement paths that it hands out. Answers are {status, message, result}: 10000 success, 10001 an
// unknown token, or no token where a call needs a user.
package apiserver;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fi.iki.elonen.NanoHTTPD;

public class ApiServer extends NanoHTTPD {
    private final Gson gson = new Gson();
    private final Seed state;
    private final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, Object>> contributions = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();

    public ApiServer() throws IOException {
        super("localhost", 0);
        try (InputStream seed = ApiServer.class.getResourceAsStream("seed.json");
             InputStream egg = ApiServer.class.getResourceAsStream("egg.png")) {
            state = gson.fromJson(new InputStreamReader(seed, StandardCharsets.UTF_8), Seed.class);
            files.put("egg.png", egg.readAllBytes());
        }
    }

    /** Starts on a free port of this machine and points the app's eggnest.api setting at it. */
    public ApiServer startHere() throws IOException {
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        System.setProperty("eggnest.api", "http://localhost:" + getListeningPort() + "/");
        return this;
    }

    static class Seed {
        Map<String, String> users;
        List<Map<String, Object>> types;
        List<Map<String, String>> agreements;
        List<Picture> pictures;
    }

    public static class Picture {
        int id;
        String file, owner, drawer, content;
        public Map<String, Integer> stars;
        public Set<String> collectors;
        public List<Map<String, String>> comments;
    }

    public synchronized Picture picture(int id) {
        for (Picture picture : state.pictures) if (picture.id == id) return picture;
        return null;
    }

    @Override
    public synchronized Response serve(IHTTPSession session) {
        Map<String, String> uploads = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) session.parseBody(uploads);
        } catch (IOException | ResponseException e) {
            return answer(10004, e.getMessage(), null);
        }
        String call = session.getUri().substring(1);
        String base = "http://" + session.getHeaders().get("host") + "/";
        if (call.startsWith("files/") && files.containsKey(call.substring(6))) {
            byte[] image = files.get(call.substring(6));
            return newFixedLengthResponse(Response.Status.OK, "image/png", new ByteArrayInputStream(image), image.length);
        }
        if (call.startsWith("agreement/")) {
            Map<String, String> agreement = state.agreements.get(Integer.parseInt(call.substring(10, 11)));
            return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8",
                    "<html><body><h3>" + agreement.get("name") + "</h3><p>" + agreement.get("text") + "</p></body></html>");
        }
        Map<String, List<String>> query = session.getParameters();
        String token = session.getHeaders().get("token");
        String user = token == null ? null : state.users.get(token);
        if (token != null && user == null) return answer(10001, "登录已失效，请重新登录", null);
        switch (call) {
            case "eggTabList":
                return answer(10000, "成功", state.types);
            case "queryAgreement": {
                int type = number(query, "type");
                if (type != 0 && type != 1) return answer(10002, "没有这份协议", null);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("path", base + "agreement/" + type + ".html");
                result.put("agreementName", state.agreements.get(type).get("name"));
                return answer(10000, "成功", result);
            }
            case "detail":
                return detail(query, user, base);
        }
        if (user == null) return answer(10001, "请先登录", null);
        switch (call) {
            case "collect":
            case "cancelCollect": {
                Picture picture = picture(number(query, "id"));
                if (picture == null) return answer(10002, "图片不存在", null);
                if (call.equals("collect")) picture.collectors.add(user);
                else picture.collectors.remove(user);
                return answer(10000, "成功", null);
            }
            case "score": {
                Picture picture = picture(number(query, "id"));
                if (picture == null) return answer(10002, "图片不存在", null);
                if (picture.stars.containsKey(user)) return answer(10003, "已经评过星了", null);
                picture.stars.put(user, number(query, "star"));
                return answer(10000, "成功", null);
            }
            case "comment": {
                Picture picture = picture(number(query, "id"));
                if (picture == null) return answer(10002, "图片不存在", null);
                Map<String, String> comment = new LinkedHashMap<>();
                comment.put("userName", user);
                comment.put("content", text(query, "content"));
                picture.comments.add(comment);
                return answer(10000, "成功", null);
            }
            case "uploadPicture": {
                if (!uploads.containsKey("file")) return answer(10002, "没有图片", null);
                String name = "upload" + files.size() + "-" + text(query, "file");
                try {
                    files.put(name, Files.readAllBytes(Paths.get(uploads.get("file"))));
                } catch (IOException e) {
                    return answer(10004, e.getMessage(), null);
                }
                return answer(10000, "成功", Collections.singletonMap("path", base + "files/" + name));
            }
            case "contribute":
                return keep(contributions, query, user, "path", "type", "name", "labels", "ratioType");
            case "report":
                return keep(reports, query, user, "pictureId", "name", "type");
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "no call " + call);
    }

    private Response detail(Map<String, List<String>> query, String user, String base) {
        Picture picture = picture(number(query, "id"));
        if (picture == null) return answer(10002, "图片不存在", null);
        int size = number(query, "size");
        int from = Math.min(number(query, "page") * size, picture.comments.size());
        int total = 0;
        for (int star : picture.stars.values()) total += star;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("comment", picture.comments.subList(from, Math.min(from + size, picture.comments.size())));
        result.put("path", base + "files/" + picture.file);
        result.put("pictureOwner", picture.owner);
        result.put("drawEggOwner", picture.drawer);
        result.put("content", picture.content);
        result.put("pictureId", picture.id);
        result.put("totalStarNum", total);
        result.put("starNum", picture.stars.getOrDefault(user, 0));
        result.put("collectStatus", picture.collectors.contains(user) ? 1 : 0);
        result.put("starStatus", picture.stars.containsKey(user) ? 1 : 0);
        return answer(10000, "成功", result);
    }

    private Response keep(List<Map<String, Object>> list, Map<String, List<String>> query, String user, String... keys) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("user", user);
        for (String key : keys) {
            List<String> values = query.getOrDefault(key, Collections.emptyList());
            entry.put(key, key.equals("labels") ? values : String.join(",", values));
        }
        list.add(entry);
        return answer(10000, "成功", null);
    }

    private static String text(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static int number(Map<String, List<String>> query, String key) {
        try {
            return Integer.parseInt(text(query, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Response answer(int status, String message, Object result) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("message", message);
        body.put("result", result);
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8", gson.toJson(body));
    }
}
