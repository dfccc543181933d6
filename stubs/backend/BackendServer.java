// Stand-in for the app's PHP backend (<serverUrl><endpoint>.php, not available here) and for the
// legacy FCM send URL (https://fcm.googleapis.com/fcm/send, not served here): one HTTP server on
// 127.0.0.1 that takes the JSON bodies the app POSTs and answers {status, message, data[]} from its
// own state in memory (users, follows, blocks, posts, likes, comments, notifications), which starts
// empty and is filled through the same endpoints. Pushes sent to the FCM URL are kept per target
// token, so a run can hand them to the receiving app.
// Start alone: java -cp target/classes:<android-all jar> backend.BackendServer [port]  (see README)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {
    private final HttpServer server;
    private int version = 1;
    private long messageIds;

    private final Map<String, JSONObject> users = new LinkedHashMap<>();     // uid -> register.php body
    private final Map<String, Set<String>> follows = new LinkedHashMap<>(); // uid -> uids followed
    private final Map<String, Set<String>> blocks = new HashMap<>();        // uid -> uids blocked
    private final Map<String, JSONObject> posts = new LinkedHashMap<>();    // postId -> post, oldest first
    private final Map<String, Set<String>> postLikes = new HashMap<>();     // postId -> uids
    private final List<JSONObject> comments = new ArrayList<>();            // oldest first
    private final Map<String, Set<String>> commentLikes = new HashMap<>();  // commentId -> uids
    private final List<JSONObject> notifications = new ArrayList<>();       // oldest first
    private final List<JSONObject> saved = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final List<JSONObject> problems = new ArrayList<>();
    private final Map<String, List<JSONObject>> pushes = new HashMap<>();   // token -> {to, data}

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's serverUrl: endpoints are baseUrl() + "name.php". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Where the legacy FCM send requests go. */
    public String fcmUrl() {
        return baseUrl() + "fcm/send";
    }

    public void stop() {
        server.stop(0);
    }

    /** The version checkUpdate.php answers (the app compares it with its versionCode). */
    public synchronized void setVersion(int version) {
        this.version = version;
    }

    /** The pushes sent to this token, oldest first, each {to, data}. */
    public synchronized List<JSONObject> pushesFor(String token) {
        return new ArrayList<>(pushes.getOrDefault(token, Collections.emptyList()));
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject req = body.isBlank() ? new JSONObject() : new JSONObject(body);
            String path = exchange.getRequestURI().getPath();
            JSONObject out = null;
            if (path.equals("/fcm/send")) {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                // Any Authorization value that begins with "key=" is accepted here, while the FCM
                // legacy send endpoint checks the server key and answers 401 for one it does not
                // know.
                if (auth != null && auth.startsWith("key=")) out = push(req);
                else code = 401;
            } else if (path.endsWith(".php")) {
                out = answer(path.substring(1, path.length() - 4), req);
                if (out == null) code = 404;
            } else {
                code = 404;
            }
            answer = out != null ? out.toString() : failure(code == 401 ? "Unauthorized" : "no such endpoint: " + path);
        } catch (JSONException e) {
            code = 400;
            answer = failure("bad json: " + e.getMessage());
        } catch (RuntimeException e) {
            code = 500;
            answer = failure(String.valueOf(e));
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String failure(String message) {
        return "{\"status\":false,\"message\":" + JSONObject.quote(message) + ",\"data\":[]}";
    }

    private synchronized JSONObject push(JSONObject req) throws JSONException {
        // Only "to" is read, so a request that names its targets in "registration_ids" or a
        // "condition" is answered with MissingRegistration here, while the FCM legacy API sends
        // such requests. A topic given in "to" is kept under that string like a token, and nothing
        // is delivered to a device: the push waits in pushes until pushesFor reads it.
        String to = req.optString("to");
        JSONObject result = new JSONObject();
        boolean ok = !to.isEmpty();
        if (ok) {
            pushes.computeIfAbsent(to, k -> new ArrayList<>()).add(new JSONObject(req.toString()));
            result.put("message_id", "0:" + (++messageIds));
        } else {
            result.put("error", "MissingRegistration");
        }
        // FCM gives a unique multicast_id per request, while here it is the count of pushes
        // accepted so far, so it stays at the last count when a request fails.
        return new JSONObject().put("multicast_id", messageIds).put("success", ok ? 1 : 0)
                .put("failure", ok ? 0 : 1).put("canonical_ids", 0).put("results", new JSONArray().put(result));
    }

    /** The answer to endpoint.php, or null for an endpoint the app doesn't have. */
    private synchronized JSONObject answer(String endpoint, JSONObject req) throws JSONException {
        String uid = req.optString("uid");
        String postId = req.optString("postId");
        JSONObject post = posts.get(postId);
        switch (endpoint) {
            // users
            case "register": {
                users.put(uid, new JSONObject(req.toString()));
                return reply(true, "registered", new JSONArray());
            }
            case "checkuser": {
                JSONObject user = users.get(req.optString("userId"));
                return user == null ? reply(false, "user not found", new JSONArray())
                        : reply(true, "user found", new JSONArray().put(user(user, uid)));
            }
            case "checkSingleUser": {
                String username = req.optString("username").replaceFirst("^@", "");
                for (JSONObject user : users.values())
                    if (user.optString("username").equals(username))
                        return reply(true, "user found", new JSONArray().put(user(user, uid)));
                return reply(false, "user not found", new JSONArray());
            }
            case "getusers": {
                JSONArray data = new JSONArray();
                for (JSONObject user : users.values())
                    if (!user.optString("uid").equals(uid)) data.put(user(user, uid));
                return list(data);
            }
            case "updateProfileData": {
                JSONObject user = users.get(uid);
                if (user == null) return reply(false, "user not found", new JSONArray());
                for (String key : new String[]{"firstName", "lastName", "whatsapp", "link", "city", "about", "work", "whatsappVisible", "emailVisible"})
                    if (req.has(key)) user.put(key, req.get(key));
                return reply(true, "profile updated", new JSONArray());
            }
            case "updateProfilePhoto": {
                JSONObject user = users.get(uid);
                if (user == null) return reply(false, "user not found", new JSONArray());
                user.put("photo", req.optString("url"));
                return reply(true, "photo updated", new JSONArray());
            }
            case "checkUserFollowData": {
                int followers = 0, total = 0;
                for (Set<String> followed : follows.values()) if (followed.contains(uid)) followers++;
                for (JSONObject p : posts.values()) if (p.optString("pub").equals(uid)) total++;
                JSONObject counts = new JSONObject().put("TotalFollowing", set(follows, uid).size())
                        .put("TotalFollow", followers).put("TotalPosts", total);
                return reply(true, "follow data", new JSONArray().put(counts));
            }
            // follows and blocks
            case "follow":
                set(follows, uid).add(req.optString("user_id"));
                return reply(true, "followed", new JSONArray());
            case "unfollow":
                set(follows, uid).remove(req.optString("user_id"));
                return reply(true, "unfollowed", new JSONArray());
            case "getUserFollowers": {
                String userId = req.optString("userId");
                List<String> uids = new ArrayList<>();
                if (req.optString("type").equals("Following")) uids.addAll(set(follows, userId));
                else for (Map.Entry<String, Set<String>> e : follows.entrySet())
                    if (e.getValue().contains(userId)) uids.add(e.getKey());
                return list(users(page(uids, req.optInt("pageId"), 10), uid));
            }
            case "blockUser":
                if (req.optString("type").equals("block")) set(blocks, uid).add(req.optString("userId"));
                else set(blocks, uid).remove(req.optString("userId"));
                return reply(true, req.optString("type") + " done", new JSONArray());
            case "checkBlock": {
                boolean blocked = set(blocks, uid).contains(req.optString("userId"));
                return reply(blocked, blocked ? "blocked" : "not blocked", new JSONArray());
            }
            // posts
            case "post": {
                JSONObject p = new JSONObject();
                for (String key : new String[]{"postId", "pub", "type", "des", "date", "url"}) p.put(key, req.optString(key));
                p.put("imp", req.optInt("imp")).put("Views", 0);
                posts.put(p.getString("postId"), p);
                return reply(true, "posted", new JSONArray());
            }
            case "getrandomposts":
                return list(feed(uid, p -> true));
            case "getReels":
                return list(feed(uid, p -> p.optString("type").equals("Video")));
            case "getUserPosts": {
                String userId = req.optString("userId");
                List<JSONObject> mine = newestFirst(posts.values(), p -> p.optString("pub").equals(userId));
                JSONArray data = new JSONArray();
                for (JSONObject p : page(mine, req.optInt("pageId"), 20)) data.put(post(p, uid));
                return list(data);
            }
            case "getSinglePost":
            case "getSingleReel":
                if (post == null || endpoint.equals("getSingleReel") && !post.optString("type").equals("Video"))
                    return reply(false, "post not found", new JSONArray());
                return reply(true, "post found", new JSONArray().put(post(post, uid)));
            case "updatePost":
                if (post == null) return reply(false, "post not found", new JSONArray());
                post.put("des", req.optString("des"));
                return reply(true, "post updated", new JSONArray());
            case "deletePost":
                if (posts.remove(postId) == null) return reply(false, "post not found", new JSONArray());
                postLikes.remove(postId);
                comments.removeIf(c -> c.optString("postId").equals(postId));
                return reply(true, "post deleted", new JSONArray());
            case "updateImp":
            case "updateViews": {
                if (post == null) return reply(false, "post not found", new JSONArray());
                String key = endpoint.equals("updateImp") ? "imp" : "Views";
                post.put(key, post.optInt(key) + 1);
                return reply(true, key + " " + post.getInt(key), new JSONArray());
            }
            case "postlike": {
                if (post == null) return reply(false, "0", new JSONArray());
                if (req.optString("type").equals("like")) set(postLikes, postId).add(uid);
                else set(postLikes, postId).remove(uid);
                return reply(true, String.valueOf(set(postLikes, postId).size()), new JSONArray());
            }
            case "Liker":
                return list(users(page(new ArrayList<>(set(postLikes, postId)), req.optInt("pageId"), 20), uid));
            case "savePosts":
            case "reportItem":
            case "reportedProblem": {
                (endpoint.equals("savePosts") ? saved : endpoint.equals("reportItem") ? reports : problems).add(new JSONObject(req.toString()));
                return reply(true, endpoint.equals("savePosts") ? "saved" : "reported", new JSONArray());
            }
            // comments
            case "postComment": {
                if (post == null) return reply(false, "post not found", new JSONArray());
                JSONObject c = new JSONObject();
                for (String key : new String[]{"commentId", "postId", "uid", "pub", "date", "comment"}) c.put(key, req.optString(key));
                comments.add(c);
                return reply(true, "comment posted", new JSONArray());
            }
            case "getcomment": {
                JSONArray data = new JSONArray();
                List<JSONObject> ofPost = newestFirst(comments, c -> c.optString("postId").equals(postId));
                for (JSONObject c : page(ofPost, req.optInt("pageId"), req.optInt("limit", 10))) {
                    JSONObject user = users.getOrDefault(c.optString("uid"), new JSONObject());
                    Set<String> likes = set(commentLikes, c.optString("commentId"));
                    data.put(new JSONObject(c.toString()).put("firstname", user.optString("firstName"))
                            .put("lastname", user.optString("lastName")).put("photo", user.optString("photo"))
                            .put("likeCount", likes.size()).put("liked", likes.contains(uid) ? 1 : 0));
                }
                return list(data);
            }
            case "commentLike": {
                String commentId = req.optString("commentId");
                if (req.optString("type").equals("like")) set(commentLikes, commentId).add(uid);
                else set(commentLikes, commentId).remove(uid);
                return reply(true, String.valueOf(set(commentLikes, commentId).size()), new JSONArray());
            }
            // notifications
            case "postNotification": {
                JSONObject n = new JSONObject();
                for (String key : new String[]{"notificationId", "replyId", "commentId", "postId", "senderId", "postAdminId", "receiverId", "type", "date"})
                    n.put(key, req.optString(key));
                notifications.add(n.put("readNotification", 0));
                return reply(true, "notification saved", new JSONArray());
            }
            case "getNotifications":
            case "getNotificationAlert": {
                boolean unread = endpoint.equals("getNotificationAlert");
                List<JSONObject> mine = newestFirst(notifications, n -> n.optString("receiverId").equals(uid)
                        && (!unread || n.optInt("readNotification") == 0));
                JSONArray data = new JSONArray();
                for (JSONObject n : unread ? mine : page(mine, req.optInt("pageId"), 20)) {
                    JSONObject sender = users.getOrDefault(n.optString("senderId"), new JSONObject());
                    data.put(new JSONObject(n.toString()).put("firstName", sender.optString("firstName"))
                            .put("lastName", sender.optString("lastName")).put("photo", sender.optString("photo")));
                }
                return list(data);
            }
            case "markRead": {
                for (JSONObject n : notifications)
                    if (n.optString("notificationId").equals(req.optString("notificationId")) && n.optString("receiverId").equals(uid))
                        n.put("readNotification", 1);
                return reply(true, "marked read", new JSONArray());
            }
            // the notifications tab's action icon (its request isn't in the code; this name is ours)
            case "deleteNotifications":
                notifications.removeIf(n -> n.optString("receiverId").equals(uid));
                return reply(true, "notifications deleted", new JSONArray());
            // app version
            case "checkUpdate": {
                JSONObject update = new JSONObject().put("version", String.valueOf(version))
                        .put("message", "Version " + version + " is out. Please update the app to go on.");
                return reply(true, "version", new JSONArray().put(update));
            }
            default:
                return null;
        }
    }

    private static JSONObject reply(boolean status, String message, JSONArray data) throws JSONException {
        return new JSONObject().put("status", status).put("message", message).put("data", data);
    }

    private static JSONObject list(JSONArray data) throws JSONException {
        return reply(true, data.length() + " found", data);
    }

    private static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        return all.subList(from, Math.min(all.size(), from + Math.max(0, limit)));
    }

    private static List<JSONObject> newestFirst(Iterable<JSONObject> items, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : items) if (keep.test(item)) out.add(0, item);
        return out;
    }

    /** Posts for the feed or the reels: newest first without the posts of users the asker blocked; a random 20 past that. */
    private JSONArray feed(String uid, Predicate<JSONObject> keep) throws JSONException {
        Set<String> blocked = set(blocks, uid);
        List<JSONObject> all = newestFirst(posts.values(), p -> keep.test(p) && !blocked.contains(p.optString("pub")));
        if (all.size() > 20) {
            Collections.shuffle(all);
            all = all.subList(0, 20);
        }
        JSONArray data = new JSONArray();
        for (JSONObject p : all) data.put(post(p, uid));
        return data;
    }

    /** A post as ModelPostLatest reads it, with its publisher and the asker's like. */
    private JSONObject post(JSONObject p, String asker) throws JSONException {
        JSONObject pub = users.getOrDefault(p.optString("pub"), new JSONObject());
        Set<String> likes = set(postLikes, p.optString("postId"));
        int total = 0;
        for (JSONObject c : comments) if (c.optString("postId").equals(p.optString("postId"))) total++;
        return new JSONObject(p.toString()).put("firstName", pub.optString("firstName"))
                .put("lastName", pub.optString("lastName")).put("photo", pub.optString("photo"))
                .put("verified", pub.optInt("verified")).put("liked", likes.contains(asker) ? 1 : 0)
                .put("totalComments", String.valueOf(total)).put("totalLikes", String.valueOf(likes.size()))
                .put("Views", String.valueOf(p.optInt("Views")));
    }

    /** A user as UserModel / UserModelLatest read it, with whether the asker follows them. */
    private JSONObject user(JSONObject u, String asker) throws JSONException {
        JSONObject out = new JSONObject(u.toString());
        for (String key : new String[]{"verified", "online", "private", "blocked"})
            out.put(Character.toUpperCase(key.charAt(0)) + key.substring(1), u.optInt(key));
        return out.put("following", set(follows, asker).contains(u.optString("uid")) ? 1 : 0);
    }

    private JSONArray users(List<String> uids, String asker) throws JSONException {
        JSONArray data = new JSONArray();
        for (String id : uids) if (users.containsKey(id)) data.put(user(users.get(id), asker));
        return data;
    }
}
