/*
 * Stands in for the app's own backend servers (the unify API that HttpConfig.doPostRequest and the
 * Retrofit models post to, the guidance/medicine/ihp gateways and the file upload addresses),
 * which cannot be reached here. A plain HTTP server on 127.0.0.1 using the JDK's HttpServer.
 *
 * Rules:
 * - Service name of a request: the "service" field of the JSON body (SignUtils/HttpConfig and
 *   BaseBusiness.joinRequest send it), else "serviceId" or "transType", else the URL path with
 *   "/" turned into "." (e.g. /ihp-gateway/api/cms/msg/list -> ihp-gateway.api.cms.msg.list).
 * - Reply: the data file <service>.json (classpath root, i.e. stubs/server/data/, or the folder
 *   given to main), in the app's reply shape {"respCode":"000000","respMsg":…,"param":…}.
 * - Writes: a data file may list write services under "writes". Such a write is answered with its
 *   own data file if there is one, else a plain success, and the request's business params (the
 *   "param" object of the body, or the whole body) are kept under the listing read service: a
 *   list param (or the list of a paged param.list) gets them as a new item (carrying the nested
 *   objects of the list's first item, with the written fields put in, and empty nested lists), or
 *   updates its item of the same id; an object param gets them merged in. Later reads return the changed data. Kept
 *   data lives as long as the server.
 * - A data file holds one page: a request for a later page (pageNo or pageNum above 1) gets the
 *   reply with an empty list.
 * - "about" in a data file says what it stands in for; it and "writes" are left out of replies.
 * - Uploads (multipart bodies, or paths with "upload"/"saveFiles") get a plain accept whose param
 *   carries the stored file's url.
 * - A service with no data file gets the app's error shape: respCode 999999 with a message.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendStandIn {

    public static final String SUCCESS = "000000";
    public static final String NO_DATA_CODE = "999999";
    public static final String NO_DATA_MSG = "服务暂不可用，请稍后再试";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final File dataDir;
    /** read service -> its current reply (loaded lazily from the data file, then changed by writes) */
    private final Map<String, JsonObject> replies = new HashMap<>();
    /** write service -> read service that keeps what it sends (from the data files' "writes") */
    private final Map<String, String> writeTargets = new HashMap<>();
    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());
    private int uploadCount;

    private BackendStandIn(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        scanWrites();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on a free port of 127.0.0.1, data from the class path (stubs/server/data). */
    public static BackendStandIn start() {
        try {
            return new BackendStandIn(0, null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** By hand: java stubs.server.BackendStandIn [port] [dataDir] (defaults 8123, stubs/server/data). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        BackendStandIn s = new BackendStandIn(port, dir.isDirectory() ? dir : null);
        System.out.println("backend stand-in at " + s.url() + "  (run the app with -Djyt.server=" + s.url() + ")");
    }

    /** e.g. http://127.0.0.1:41234 — the value for the app's jyt.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Service names received so far, in order. */
    public List<String> services() {
        List<String> names = new ArrayList<>();
        synchronized (received) {
            for (String[] r : received) {
                names.add(r[0]);
            }
        }
        return names;
    }

    /** Body of the last request for service, or null. */
    public String lastBody(String service) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i)[0].equals(service)) {
                    return received.get(i)[1];
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject reply;
            if ((contentType != null && contentType.startsWith("multipart/"))
                    || path.contains("upload") || path.contains("saveFiles")) {
                received.add(new String[]{"upload", path});
                reply = uploadAccept();
            } else {
                JsonObject json = parseObject(body);
                String service = serviceName(json, path);
                received.add(new String[]{service, body});
                reply = answer(service, json);
            }
            send(ex, 200, GSON.toJson(reply));
        } catch (Exception e) {
            send(ex, 500, "{\"respCode\":\"" + NO_DATA_CODE + "\",\"respMsg\":\"" + e + "\"}");
        }
    }

    private synchronized JsonObject answer(String service, JsonObject request) {
        String target = writeTargets.get(service);
        if (target != null) {
            JsonObject stored = reply(target);
            if (stored != null) {
                keep(stored, businessParams(request));
            }
            JsonObject own = reply(service);
            return own != null ? own.deepCopy() : success();
        }
        JsonObject own = reply(service);
        if (own == null) {
            return noData(service);
        }
        JsonObject copy = own.deepCopy();
        if (laterPage(businessParams(request))) {
            emptyList(copy);
        }
        return copy;
    }

    /** The data files hold one page: a request for a page after the first (pageNo/pageNum) gets none. */
    private static boolean laterPage(JsonObject params) {
        for (String key : new String[]{"pageNo", "pageNum"}) {
            if (params.has(key) && params.get(key).isJsonPrimitive()) {
                try {
                    return Integer.parseInt(params.get(key).getAsString().trim()) > 1;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    private static void emptyList(JsonObject reply) {
        JsonElement param = reply.get("param");
        if (param != null && param.isJsonArray()) {
            reply.add("param", new JsonArray());
        } else if (param != null && param.isJsonObject() && param.getAsJsonObject().has("list")
                && param.getAsJsonObject().get("list").isJsonArray()) {
            param.getAsJsonObject().add("list", new JsonArray());
        }
    }

    /**
     * Adds a write's params to the read reply: a list item (the item of the same id is updated, else
     * a new one is added), or fields merged into the object. A paged reply keeps its items in
     * param.list.
     */
    private static void keep(JsonObject stored, JsonObject params) {
        JsonElement param = stored.get("param");
        if (param != null && param.isJsonObject() && param.getAsJsonObject().has("list")
                && param.getAsJsonObject().get("list").isJsonArray()) {
            param = param.getAsJsonObject().get("list");
        }
        if (param == null || param.isJsonNull()) {
            stored.add("param", params);
        } else if (param.isJsonArray()) {
            JsonArray list = param.getAsJsonArray();
            for (JsonElement item : list) {
                if (params.has("id") && item.isJsonObject() && params.get("id").equals(item.getAsJsonObject().get("id"))) {
                    for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                        item.getAsJsonObject().add(e.getKey(), e.getValue());
                    }
                    return;
                }
            }
            if (!params.has("id")) {
                params.addProperty("id", String.valueOf(list.size() + 1));
            }
            // the nested objects that items of this list carry come from its first item, with the
            // written fields put in where that object has them; its nested lists start empty
            if (list.size() > 0 && list.get(0).isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : list.get(0).getAsJsonObject().entrySet()) {
                    if (!params.has(e.getKey()) && e.getValue().isJsonArray()) {
                        params.add(e.getKey(), new JsonArray());
                    } else if (!params.has(e.getKey()) && e.getValue().isJsonObject()) {
                        JsonObject nested = e.getValue().getAsJsonObject().deepCopy();
                        for (Map.Entry<String, JsonElement> field : params.entrySet()) {
                            if (nested.has(field.getKey())) {
                                nested.add(field.getKey(), field.getValue());
                            }
                        }
                        params.add(e.getKey(), nested);
                    }
                }
            }
            list.add(params);
        } else if (param.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : params.entrySet()) {
                param.getAsJsonObject().add(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonObject businessParams(JsonObject request) {
        if (request.has("param") && request.get("param").isJsonObject()) {
            return request.getAsJsonObject("param").deepCopy();
        }
        JsonObject copy = request.deepCopy();
        copy.remove("service");
        return copy;
    }

    private JsonObject reply(String service) {
        if (!replies.containsKey(service)) {
            String text = readData(service + ".json");
            JsonObject json = text == null ? null : JsonParser.parseString(text).getAsJsonObject();
            if (json != null) {
                json.remove("writes");
                json.remove("about");
            }
            replies.put(service, json);
        }
        return replies.get(service);
    }

    private void scanWrites() throws IOException {
        for (String name : dataFileNames()) {
            String text = readData(name);
            if (text == null) {
                continue;
            }
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            if (json.has("writes")) {
                String read = name.substring(0, name.length() - ".json".length());
                for (JsonElement w : json.getAsJsonArray("writes")) {
                    writeTargets.put(w.getAsString(), read);
                }
            }
        }
    }

    private List<String> dataFileNames() throws IOException {
        List<String> names = new ArrayList<>();
        File dir = dataDir;
        if (dir == null) {
            java.net.URL index = BackendStandIn.class.getResource("/stand-in-index.txt");
            if (index != null && "file".equals(index.getProtocol())) {
                dir = new File(index.getPath()).getParentFile();
            }
        }
        if (dir != null && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().endsWith(".json")) {
                        names.add(f.getName());
                    }
                }
            }
        }
        return names;
    }

    private String readData(String name) {
        try {
            if (dataDir != null) {
                File f = new File(dataDir, name);
                return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
            }
            try (InputStream in = BackendStandIn.class.getResourceAsStream("/" + name)) {
                return in == null ? null : new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static String serviceName(JsonObject json, String path) {
        for (String key : new String[]{"service", "serviceId", "transType"}) {
            if (json.has(key) && json.get(key).isJsonPrimitive()) {
                return json.get(key).getAsString();
            }
        }
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.replace('/', '.');
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private JsonObject uploadAccept() {
        JsonObject reply = success();
        JsonObject param = new JsonObject();
        synchronized (this) {
            uploadCount++;
        }
        param.addProperty("url", url() + "/files/upload-" + uploadCount);
        reply.add("param", param);
        return reply;
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", SUCCESS);
        o.addProperty("respMsg", "成功");
        return o;
    }

    private static JsonObject noData(String service) {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", NO_DATA_CODE);
        o.addProperty("respMsg", NO_DATA_MSG);
        o.addProperty("service", service);
        return o;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
