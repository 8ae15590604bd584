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
 * - Writes: a read's data file lists under "writes" the write services whose params it keeps (a
 *   list of names, or an object: name -> rule; a write may be listed by several reads). The
 *   request's business params (the "param" object of the body, or the whole body) are kept in the
 *   read's list (param, else the param field that the rule's "list" names, else param's first
 *   list); an object param without a list gets them merged in. Later reads return the changed data,
 *   kept as long as the server runs. Rule keys, each optional:
 *   "after": a service whose last request's params come first (a two-step write, e.g. the card
 *   that an SMS request sent and a code confirms); params holding JSON text are kept as JSON;
 *   "as": param name -> item field (a dotted path names a nested field), also for the reply; a
 *   dotted param name reads that field of the params (a number picks a list's element);
 *   "values": param name -> {value sent: value kept} (e.g. a follow's type "0" kept as
 *   isFollow "1"; "*" stands for every other value, and a kept null keeps nothing of the param,
 *   e.g. an instruction code that moves no order status; a kept object is the fields kept
 *   instead, e.g. 接诊's status and its start time "now:<pattern>");
 *   "key": the item field(s) that name an item (default "id"; several: all equal);
 *   "each": a param holding a list (or its JSON text): each element's fields, beside the other
 *   params, are written as an item of their own (e.g. the members of a batch add);
 *   "in": {"param", "list"}: the item goes in that list of the item (anywhere in the read's list,
 *   e.g. a plan's drug) whose id the param gives; without "param", it is the one that the key
 *   names in that list of any item of the read's list (e.g. a drug removed by its own id);
 *   "mask": [fields]: a new item's field takes the shape of the list's first item's, its
 *   characters before the first '*' and after the last from the written value's start and end
 *   (e.g. a card number kept as 6228 **** **** 7894).
 *   A write that names an item (its key fields) changes it: the fields written, then "set", then
 *   "next" {field: {value: next value}} turns a field from the value it has to the next (e.g. the
 *   status of a dose node, which a tap turns from 1 to 3 and back). With "remove" ({} or param
 *   values that must match) it removes the item instead. With "change" it
 *   never adds; a change or removal that names no item gets the error reply.
 *   Otherwise a new item: "new" fields (a dotted name a nested one, e.g. a member's card without
 *   the ID number of the list's first item), then those of "ifAmount" {field: fields} where the write
 *   sends that field ("as" names) above 0, then the written fields; the key and each field of "ids" {field:
 *   prefix} not written get a fresh id (a dotted field names a nested one, also in the nested
 *   objects below): the prefix (for the key by default that of the first item's key) and the
 *   number after the largest that field holds with it in the reply or in an item that a write
 *   removed from it (no id is given twice while the server runs), as wide;
 *   "now:<pattern>" in "new"/"set" is the current time. "join" {field: {"read", "key", "fields",
 *   "with", "starts", "only"}}: a field of the item, or of objects in its lists, whose value equals
 *   (with "starts": begins with) the key field of an object anywhere in that read's reply gets the
 *   object's fields it lacks (with "only", none) and the "fields" renames (field -> object's
 *   field), a number as the text it has in the data; a list of such values becomes the objects,
 *   each with the "with" fields; with "need": message, a write whose field matches no such
 *   object is refused with that message and keeps nothing (e.g. a card number whose BIN no bank
 *   has). "born" {field: how}:
 *   then each field (a dotted name a nested one) of a new item takes what its "idNo" (else its
 *   "birthday") gives, as Accounts' rule born says (e.g. a member's age and sex from the ID
 *   number it is added with, the age from the birth date that a relative's offer joins).
 *   Last, a new item gets the nested objects of the list's first item that it lacks, and the
 *   fields it lacks of those that dotted names began (with its own fields, written, "new" and
 *   joined, put in, then its fresh ids) and empty lists.
 *   An item keeps only the fields that the list's items carry and those the rule names (key,
 *   "as", "new", "set", "ids", join renames, and "keep": [fields]); an empty list keeps all.
 *   The write is answered with its own data file (else a plain success); the fields of its param
 *   object take the kept item's values (the parent's with "in"; "as" names apply), but those that
 *   "fixed": [fields] lists (e.g. the status "0" of an instruction's answer). "redirect":
 *   param in the data file turns a success reply into a redirect (HTTP 302) to that param's value,
 *   the request's or else the "after" service's last request's (e.g. a bank's page going back to
 *   the app's return address).
 * - Reads follow the request. The list of a reply is param, else the first list among param's
 *   fields (or inside a field of param that holds JSON text). Each business param that names a
 *   field an item of that list carries keeps only the items that match: equal (a comma list or
 *   a list value: equal to one of them). A data file's "filters" maps a param to the field(s) it
 *   matches where the names differ, e.g. "type": "msgType msgSubType" (any of them; a dotted
 *   name a nested field, e.g. "charge.chargeNo"), or "" for none; a first word "contains" (text
 *   holds it, any case), "from", "to" or "on" (a date on or after / on or before / on that day,
 *   or month where the param or the item gives one, yyyyMM) says how.
 *   Page params (page…, rows), empty values and params that no item carries filter nothing.
 *   "taken": {"read", "key", "free"} leaves out each item whose key fields equal those of an item of
 *   that read's list, unless that item has the "free" fields (e.g. a source that a booking holds,
 *   offered again once the booking is cancelled). "held": {"read", "key": {field: held field},
 *   "set", "less", "free"} gives each item that an item of that read's list holds the "set" fields: where each
 *   key field (the item's, else the request's param of that name) equals the held item's field
 *   that it names (e.g. a relative offered whom the account has among its members: added);
 *   with "less": field, that number field is one lower for each holding item that lacks the
 *   "free" fields (e.g. a video slot's numbers left, 剩N, less the consult orders that lock it
 *   and are not cancelled).
 *   "sort": "<field> [desc]" in a data file orders the kept items by that field (numbers by
 *   value), e.g. the likeliest disease first. "totals": {path in the reply: "count" or
 *   "sum <field>"} sets each such text from the items kept, with as many decimals as the data
 *   file writes there, e.g. a header's total amount and count of the rows shown.
 * - "from" in a data file names the read service whose current list (with what writes kept)
 *   this read answers from, filtered as above: a search reads its list so.
 * - "lookup" in a data file makes the read a look-up by id: the first matching item of its list
 *   (its own list at the path's first field, or the "from" list) is put at that path of the reply
 *   ("param", or e.g. "param.record" over the fields there; "result" or "data" where the reply's
 *   shape names its body so), and the asking params that name a field of that body are copied in.
 *   A look-up that asks for an id no item has, or sends a param that its "filters" map to a field
 *   empty, gets the data file's "notFound" reply, else the error reply; one that asks nothing
 *   gets its own answer. With "answer": field, the item's field is put there instead of the item
 *   (e.g. the balance text of the card asked for); "up": [fields] puts those of the item beside
 *   the path's last field instead, where the item has them (e.g. the gifts of the order whose
 *   record is asked for). "lookup": "found" answers instead
 *   whether an item matches (param true or false), e.g. whether the doctor asked is among those a
 *   follow kept.
 * - A data file holds one page: a request for a later page (pageNo or pageNum, in the params or
 *   the inquiry gateway's pageParam, above the first, which is 1 unless the data file's
 *   "firstPage" says 0) gets the reply with an empty list.
 * - Days: "{day}", "{day-N}" or "{day+N}" in a data file's text is the day N days before or after
 *   the one the stand-in started on, as yyyyMMdd or, with ":<pattern>" before the "}", so
 *   written (e.g. "{day-22}093000", a visit three weeks ago): rows that the app matches against
 *   today (records, reports and schedules of the days it counts from today) stay where they are
 *   on any later day. "now:<pattern>" as a whole text of a reply is the time it is sent (e.g. the
 *   time of a withdrawal).
 * - "about" in a data file says what it stands in for; it, "writes" and the read rules above are
 *   left out of replies.
 * - Uploads (multipart bodies, or paths with "upload"/"saveFiles") get a plain accept whose param
 *   carries the stored file's url.
 * - A service with no data file gets the app's error shape: respCode 999999 with a message.
 * - Log-in (Accounts.java): a data file's "account" names rules that check the password, SMS
 *   code or log-in token a request sends against what registration, reset, change, code sending
 *   and log-ins kept for its phone, answer reads from the logged-in account (a dotted "as" path
 *   names a nested field, e.g. the inquiry's patient), put its values in a write's params (the
 *   patient of a consult) or a read's (which then keeps only the account's items, e.g. its consult
 *   orders; a doctor's session reads all) and keep its changes
 *   (real name, ID number, phone, log-off, pay password: the old one a change sends is checked
 *   against the one kept, decrypted with the stand-in's own key, payKey, as is the one a transfer
 *   or withdrawal sends, which then moves its amount between cards' balances); a starting account
 *   is in portal.app.login.json. A write whose data file names such rules is kept only when they pass.
 *   A read whose "take" follows "stamp" gives the account what it answers (e.g. the member that a
 *   switch names, as the current card).
 * - Payment orders and other gateways (Shapes.java): an order answers the channel and amount
 *   asked with that channel's payment data (a data file's "channels"); the insurance gateway
 *   answers errors in its own shape; a GET's query params count as its params.
 * - Images, documents and pages: a request whose service name is the whole name of an image, PDF
 *   or HTML data file (e.g. onepay-web.img.ali_app.png, the pay cashier's channel icons;
 *   files.docs.discharge-summary.pdf, a document that 文书查询 names; bank.bindCard.form.html, the
 *   bank's card-binding page) gets that file.
 * - "{host}" in a reply's texts stands for the host and port the request came to (its Host, i.e.
 *   that of the app's jyt.server setting), e.g. http://{host}/… for a page of the stand-in that a
 *   web view opens.
 * - The pay platform's open API (the pay SDK's SignUtil: appId and AES encryptData in the body):
 *   the params are read from encryptData and the reply's param goes back as encryptData, AES/CBC
 *   with the app's secret as key and its id as IV (each cut or zero-padded to 16 bytes); an app's
 *   secret is the one that a charge of the cashier order (onepay-web.cashier.info) gives its id,
 *   and an app id with none gets the error reply. The insurance gateway's requests (appId and SM4
 *   encData, see Shapes) are read and answered so too, data going back as encData; their secret
 *   is the "appSecret" that the service's data file gives beside its appId (left out of replies).
 *   Encrypted data that the secret can't read gets the error reply (in the gateway's shape there).
 *   A plain insurance request (encType "plain") carries its params in its "data" object.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {

    public static final String SUCCESS = "000000";
    public static final String NO_DATA_CODE = "999999";
    public static final String NO_DATA_MSG = "服务暂不可用，请稍后再试";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** A number as data files write it in text, for "sort". */
    private static final String NUMBER = "-?\\d+(\\.\\d+)?";
    /** A day in a data file's text, counted from the day the stand-in started: {day}, {day-22}, {day+3:yyyy-MM-dd}. */
    private static final Pattern DAY = Pattern.compile("\\{day([-+]\\d+)?(?::([^}]+))?}");
    /** "now:<pattern>" as a whole text of a reply: the time it is sent. */
    private static final Pattern NOW = Pattern.compile("\"now:([^\"]+)\"");

    private final HttpServer server;
    private final File dataDir;
    /** The day the stand-in started, which the "{day…}" dates of its data count from. */
    private final LocalDate started = LocalDate.now();
    /** read service -> its current reply (loaded lazily from the data file, then changed by writes) */
    private final Map<String, JsonObject> replies = new HashMap<>();
    /** write service -> the read services that keep what it sends, each with its write rule ("writes") */
    private final Map<String, Map<String, JsonObject>> writeTargets = new HashMap<>();
    /** read service -> its read rules (the data file's "filters", "from", "lookup", "firstPage", "sort", "totals", "notFound", "answer", "appSecret", "redirect", "taken", "held", "up") */
    private final Map<String, JsonObject> rules = new HashMap<>();
    private final List<String[]> received = Collections.synchronizedList(new ArrayList<String[]>());
    /** read reply -> the items that writes removed from it, whose ids are not given again ("ids") */
    private final Map<JsonElement, JsonArray> removed = new IdentityHashMap<>();
    private int uploadCount;
    private final Accounts accounts = new Accounts(this::reply);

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
        System.out.println("backend stand-in at " + s.url() + "  (run the app with -Djyt.server=" + s.url()
                + " -Djyt.payKey=" + s.payKey() + ")");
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

    /** The code that the stand-in last sent to phone by SMS (Accounts), not yet used; or null. */
    public synchronized String codeSentTo(String phone) {
        return accounts.codeSentTo(phone);
    }

    /** The stand-in's public key for pay passwords (Accounts) — the value for the app's jyt.payKey setting. */
    public String payKey() {
        return accounts.payKey();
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
                JsonObject json = Shapes.withQuery(parseObject(body), ex.getRequestURI().getRawQuery());
                String service = serviceName(json, path);
                received.add(new String[]{service, body});
                if (service.matches(".+\\.(png|jpg|gif|pdf|html)") && readBytes(service) != null) {
                    String type = service.replaceAll(".*\\.", "");
                    ex.getResponseHeaders().set("Content-Type", type.equals("pdf") ? "application/pdf"
                            : type.equals("html") ? "text/html;charset=utf-8" : "image/" + type);
                    send(ex, readBytes(service));
                    return;
                }
                boolean sm4 = json.has("encData") && json.get("encData").isJsonPrimitive();
                String appId = (json.has("encryptData") || sm4) && json.has("appId") ? json.get("appId").getAsString() : null;
                String secret = appId == null ? null : appSecret(appId, service);
                String unread = null;
                if (secret != null) {
                    try {
                        json.add("param", JsonParser.parseString(sm4 ? Shapes.sm4(false, secret, appId, json.get("encData").getAsString())
                                : new String(aes(javax.crypto.Cipher.DECRYPT_MODE, secret, appId,
                                java.util.Base64.getMimeDecoder().decode(json.get("encryptData").getAsString())), StandardCharsets.UTF_8)));
                    } catch (Exception e) {
                        unread = "报文解密失败";
                    }
                } else if (json.has("encType") && json.has("data") && json.get("data").isJsonObject()) {
                    json.add("param", json.get("data"));
                }
                reply = appId != null && secret == null ? noData(service) : unread != null ? refusal(service, unread) : answer(service, json);
                reply = Shapes.follow(reply, json);
                String to = redirect(service, json, reply);
                if (to != null) {
                    ex.getResponseHeaders().set("Location", to);
                    ex.sendResponseHeaders(302, -1);
                    ex.close();
                    return;
                }
                if (secret != null && sm4 && reply.has("data")) {
                    reply.addProperty("encData", Shapes.sm4(true, secret, appId, GSON.toJson(reply.remove("data"))));
                } else if (secret != null && reply.has("param")) {
                    reply.addProperty("encryptData", java.util.Base64.getEncoder().encodeToString(aes(javax.crypto.Cipher.ENCRYPT_MODE,
                            secret, appId, GSON.toJson(reply.remove("param")).getBytes(StandardCharsets.UTF_8))));
                }
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Matcher now = NOW.matcher(GSON.toJson(reply).replace("{host}", host != null ? host : "127.0.0.1:" + server.getAddress().getPort()));
            StringBuffer text = new StringBuffer();
            while (now.find()) {
                now.appendReplacement(text, Matcher.quoteReplacement("\"" + new SimpleDateFormat(now.group(1)).format(new Date()) + "\""));
            }
            send(ex, 200, now.appendTail(text).toString());
        } catch (Exception e) {
            send(ex, 500, "{\"respCode\":\"" + NO_DATA_CODE + "\",\"respMsg\":\"" + e + "\"}");
        }
    }

    private synchronized JsonObject answer(String service, JsonObject request) {
        Map<String, JsonObject> targets = writeTargets.get(service);
        JsonObject own = reply(service);
        JsonObject account = accounts.answer(own, request, before(targets));
        // a read whose account rules stamp the account's values in its params is read by them; one
        // by a doctor's session (Accounts' "doctor") reads all
        boolean stamped = targets == null && account != null && own.get("account").getAsString().contains("stamp");
        if (stamped && !SUCCESS.equals(account.get("respCode").getAsString()) && accounts.doctor(request)) {
            account = Accounts.withoutRules(own);
        }
        if (account != null && (targets == null && !stamped || !SUCCESS.equals(account.get("respCode").getAsString()))) {
            return account;
        }
        if (targets != null) {
            return write(service, targets, businessParams(request), account);
        }
        if (own == null) {
            return noData(service);
        }
        JsonObject read = read(service, stamped ? account : own.deepCopy(), request);
        if (stamped && Accounts.takesFound(own) && read.has("respCode") && SUCCESS.equals(read.get("respCode").getAsString())
                && read.get("param").isJsonObject()) {
            accounts.takeFound(own, request, read.getAsJsonObject("param"));
        }
        return read;
    }

    /** Where a success reply of service goes instead (its data file's "redirect" names the param), or null. */
    private synchronized String redirect(String service, JsonObject request, JsonObject reply) {
        JsonObject rule = rules.get(service);
        if (rule == null || !rule.has("redirect") || !reply.has("respCode") || !SUCCESS.equals(reply.get("respCode").getAsString())) {
            return null;
        }
        String name = rule.get("redirect").getAsString();
        JsonObject params = businessParams(request);
        if (!params.has(name)) {
            params = before(writeTargets.get(service));
        }
        return params.has(name) ? params.get(name).getAsString() : null;
    }

    /** The read rules of the header: from, filters, sort, pages, totals, lookup. reply is a copy to cut down. */
    private JsonObject read(String service, JsonObject reply, JsonObject request) {
        JsonObject params = businessParams(request);
        JsonObject rule = rules.get(service);
        JsonObject filters = rule.has("filters") ? rule.getAsJsonObject("filters") : new JsonObject();
        String from = rule.has("from") ? rule.get("from").getAsString() : null;
        // a look-up's own list is at its path's first field: param, or the body of another reply shape
        String body = !rule.has("lookup") || rule.get("lookup").getAsString().equals("found") ? "param"
                : rule.get("lookup").getAsString().split("\\.")[0];
        List<Object[]> opened = new ArrayList<>();
        JsonArray list = items(reply, body, opened);
        if (from != null && reply(from) != null) {
            JsonArray source = items(reply(from).deepCopy(), "param", new ArrayList<Object[]>());
            if (list == null || rule.has("lookup")) {
                list = source;
            } else {
                clear(list);
                list.addAll(source);
            }
        }
        if (list == null) {
            return reply;
        }
        List<String> asked = filter(list, params, filters);
        for (Map.Entry<String, JsonElement> f : filters.entrySet()) {
            // a look-up that sends a param of its filters empty asks for no item
            if (rule.has("lookup") && !f.getValue().getAsString().trim().isEmpty() && params.has(f.getKey())
                    && values(params.get(f.getKey())).isEmpty()) {
                clear(list);
            }
        }
        if (rule.has("taken")) {
            taken(list, rule.getAsJsonObject("taken"));
        }
        if (rule.has("held")) {
            held(list, rule.getAsJsonObject("held"), params);
        }
        if (rule.has("sort")) {
            sort(list, rule.get("sort").getAsString().trim().split("\\s+"));
        }
        if (!rule.has("lookup")) {
            if (page(params, request.get("pageParam")) > (rule.has("firstPage") ? rule.get("firstPage").getAsInt() : 1)) {
                clear(list);
            }
            for (Map.Entry<String, JsonElement> t : (rule.has("totals") ? rule.getAsJsonObject("totals") : new JsonObject()).entrySet()) {
                total(reply, t.getKey(), t.getValue().getAsString().trim().split("\\s+"), list);
            }
            for (Object[] o : opened) {
                ((JsonObject) o[0]).addProperty((String) o[1], GSON.toJson(((JsonObject) o[0]).get((String) o[1])));
            }
        } else if (rule.get("lookup").getAsString().equals("found")) {
            reply.addProperty("param", list.size() > 0);
        } else if (list.size() == 0) {
            return rule.has("notFound") ? rule.getAsJsonObject("notFound").deepCopy() : notFound(service);
        } else if (from == null || !asked.isEmpty()) {
            String[] path = rule.get("lookup").getAsString().split("\\.");
            JsonObject holder = reply;
            for (int i = 0; i < path.length - 1; i++) {
                holder = holder.getAsJsonObject(path[i]);
            }
            JsonElement item = list.get(0);
            if (rule.has("answer")) {
                item = item.getAsJsonObject().get(rule.get("answer").getAsString());
            }
            for (JsonElement up : rule.has("up") ? rule.getAsJsonArray("up") : new JsonArray()) {
                item = item.deepCopy();
                JsonElement beside = item.getAsJsonObject().remove(up.getAsString());
                if (beside != null) {
                    holder.add(up.getAsString(), beside);
                }
            }
            JsonElement old = holder.get(path[path.length - 1]);
            if (old != null && old.isJsonObject() && item.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : item.getAsJsonObject().entrySet()) {
                    old.getAsJsonObject().add(e.getKey(), e.getValue());
                }
            } else {
                holder.add(path[path.length - 1], item);
            }
            JsonElement param = reply.get(body);
            for (String key : asked) {
                if (param != null && param.isJsonObject() && param.getAsJsonObject().has(key)) {
                    param.getAsJsonObject().add(key, params.get(key));
                }
            }
        }
        return reply;
    }

    /**
     * The rule's "taken": leaves out each item whose "key" fields equal those of an item of the
     * "read" service's list, unless that item has the "free" fields (e.g. a cancelled booking).
     */
    private void taken(JsonArray list, JsonObject rule) {
        JsonObject holder = reply(rule.get("read").getAsString());
        JsonArray held = holder == null ? null : items(holder, "param", new ArrayList<Object[]>());
        JsonObject free = rule.has("free") ? rule.getAsJsonObject("free") : null;
        JsonArray holding = new JsonArray();
        for (JsonElement h : held == null ? new JsonArray() : held) {
            if (h.isJsonObject() && (free == null || !fits(h.getAsJsonObject(), free))) {
                holding.add(h);
            }
        }
        String[] key = rule.get("key").getAsString().trim().split("\\s+");
        for (int i = list.size() - 1; i >= 0; i--) {
            if (find(holding, key, list.get(i)) != null) {
                list.remove(i);
            }
        }
    }

    /**
     * The rule's "held": each item that an item of the "read" service's list holds gets the "set"
     * fields; it holds it where each field of "key" (an item's field, else the request's param of
     * that name) has the value of the held item's field that it names (e.g. a relative offered
     * whom the account has among its members is marked added); with "less", that number field
     * of the item is one lower for each holding item that lacks the "free" fields (e.g. a slot's
     * numbers left, less one a consult order that locks it, none once the order is cancelled).
     */
    private void held(JsonArray list, JsonObject rule, JsonObject params) {
        JsonObject holder = reply(rule.get("read").getAsString());
        JsonArray held = holder == null ? null : items(holder, "param", new ArrayList<Object[]>());
        for (JsonElement item : list) {
            for (JsonElement h : held == null || !item.isJsonObject() ? new JsonArray() : held) {
                boolean all = true;
                for (Map.Entry<String, JsonElement> k : rule.getAsJsonObject("key").entrySet()) {
                    JsonElement mine = item.getAsJsonObject().has(k.getKey()) ? item.getAsJsonObject().get(k.getKey()) : params.get(k.getKey());
                    all &= mine != null && mine.isJsonPrimitive() && mine.getAsString().equals(text(h, k.getValue().getAsString()));
                }
                if (all && rule.has("set")) {
                    put(item.getAsJsonObject(), rule.getAsJsonObject("set"));
                }
                if (all && rule.has("less") && !(rule.has("free") && fits(h.getAsJsonObject(), rule.getAsJsonObject("free")))) {
                    String less = rule.get("less").getAsString();
                    item.getAsJsonObject().addProperty(less, String.valueOf(Integer.parseInt(text(item, less)) - 1));
                }
            }
        }
    }

    /** The rule's "sort": the items ordered by the field words[0] (numbers by value), largest first with "desc". */
    private static void sort(JsonArray list, String[] words) {
        List<JsonElement> items = new ArrayList<>();
        list.forEach(items::add);
        items.sort((a, b) -> {
            String x = text(a, words[0]);
            String y = text(b, words[0]);
            int order = x.matches(NUMBER) && y.matches(NUMBER) ? Double.compare(Double.parseDouble(x), Double.parseDouble(y)) : x.compareTo(y);
            return words.length > 1 && words[1].equals("desc") ? -order : order;
        });
        clear(list);
        items.forEach(list::add);
    }

    /** The rule's "totals": the text at path becomes the count of the items, or ("sum", field) the sum of that field, as many decimals as before. */
    private static void total(JsonObject reply, String path, String[] how, JsonArray list) {
        double sum = 0;
        for (JsonElement item : list) {
            sum += how[0].equals("sum") ? amount(item.isJsonObject() ? get(item.getAsJsonObject(), how[1]) : null) : 1;
        }
        String had = text(reply, path);
        put(reply, path, new JsonPrimitive(String.format(Locale.ROOT, "%." + (had.contains(".") ? had.length() - had.indexOf('.') - 1 : 0) + "f", sum)));
    }

    /** The text of a field (a dotted path) of an item, or "". */
    private static String text(JsonElement item, String field) {
        JsonElement v = item.isJsonObject() ? get(item.getAsJsonObject(), field) : null;
        return v != null && v.isJsonPrimitive() ? v.getAsString() : "";
    }

    private static void clear(JsonArray list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            list.remove(i);
        }
    }

    /** The page asked for (pageNo/pageNum of the params or of the inquiry gateway's pageParam), or -1. */
    private static int page(JsonObject params, JsonElement pageParam) {
        for (JsonElement holder : new JsonElement[]{params, pageParam}) {
            for (String key : new String[]{"pageNo", "pageNum"}) {
                if (holder != null && holder.isJsonObject() && holder.getAsJsonObject().has(key)
                        && holder.getAsJsonObject().get(key).isJsonPrimitive()) {
                    try {
                        return Integer.parseInt(holder.getAsJsonObject().get(key).getAsString().trim());
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The list of a reply: its body field (param, or the field a look-up's path starts with)
     * itself, else the first list among its fields, else the first list inside a field of it that
     * holds JSON text (opened here; read() puts it back as text).
     */
    private static JsonArray items(JsonObject reply, String body, List<Object[]> opened) {
        JsonElement param = reply.get(body);
        if (param != null && param.isJsonArray()) {
            return param.getAsJsonArray();
        }
        if (param == null || !param.isJsonObject()) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : param.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                return e.getValue().getAsJsonArray();
            }
        }
        for (Map.Entry<String, JsonElement> e : param.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().trim().startsWith("{")) {
                JsonObject inner = JsonParser.parseString(e.getValue().getAsString()).getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : inner.entrySet()) {
                    if (f.getValue().isJsonArray()) {
                        e.setValue(inner);
                        opened.add(new Object[]{param, e.getKey()});
                        return f.getValue().getAsJsonArray();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Keeps the items that match each param that is a filter; returns the names of those params.
     * A param filters when it is not a page param, has a value and names a field that an item
     * carries: its own name, or the fields of its entry in "filters" ("" = no field), where a first
     * word "contains", "from", "to" or "on" says how it compares (else equal).
     */
    private static List<String> filter(JsonArray list, JsonObject params, JsonObject filters) {
        List<String> used = new ArrayList<>();
        for (Map.Entry<String, JsonElement> p : params.entrySet()) {
            List<String> fields = new ArrayList<>(Arrays.asList(
                    (filters.has(p.getKey()) ? filters.get(p.getKey()).getAsString() : p.getKey()).trim().split("\\s+")));
            String op = fields.get(0).matches("contains|from|to|on") ? fields.remove(0) : "is";
            List<String> wanted = values(p.getValue());
            boolean carried = false;
            for (JsonElement item : list) {
                for (String f : fields) {
                    carried |= item.isJsonObject() && get(item.getAsJsonObject(), f) != null;
                }
            }
            if (p.getKey().startsWith("page") || p.getKey().equals("rows") || wanted.isEmpty() || !carried) {
                continue;
            }
            used.add(p.getKey());
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!list.get(i).isJsonObject() || !matches(list.get(i).getAsJsonObject(), op, fields, wanted)) {
                    list.remove(i);
                }
            }
        }
        return used;
    }

    private static boolean matches(JsonObject item, String op, List<String> fields, List<String> wanted) {
        for (String f : fields) {
            for (String have : get(item, f) != null ? values(get(item, f)) : new ArrayList<String>()) {
                for (String want : wanted) {
                    // dates compare by day (yyyyMMdd digits), or by month where the param or the item gives one
                    String day = want.replaceAll("\\D", "");
                    String had = have.replaceAll("\\D", "");
                    int n = Math.min(had.length() == 6 ? 6 : 8, day.length());
                    int order = (had.length() < n ? had : had.substring(0, n)).compareTo(day.substring(0, n));
                    if (op.equals("is") ? have.equals(want)
                            : op.equals("contains") ? have.toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT))
                            : op.equals("from") ? order >= 0 : op.equals("to") ? order <= 0 : order == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The texts a value stands for: each element of a list, each part of a comma list; none if empty. */
    private static List<String> values(JsonElement value) {
        List<String> out = new ArrayList<>();
        if (value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                out.addAll(values(e));
            }
        } else if (value.isJsonPrimitive()) {
            for (String s : value.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /**
     * The write rules of the header: keeps the params in each read that lists this write and
     * answers with the write's own reply, its param's fields taken from the kept item.
     */
    private JsonObject write(String service, Map<String, JsonObject> targets, JsonObject params, JsonObject checked) {
        JsonObject own = reply(service);
        JsonObject answer = checked != null ? checked : own != null ? own.deepCopy() : success();
        JsonObject first = null;
        JsonObject firstSpec = null;
        for (Map.Entry<String, JsonObject> t : targets.entrySet()) {
            for (JsonObject one : each(t.getValue(), params)) {
                String refused = refused(t.getValue(), written(t.getValue(), one));
                if (refused != null) {
                    return refusal(service, refused);
                }
            }
        }
        for (Map.Entry<String, JsonObject> t : targets.entrySet()) {
            JsonObject stored = reply(t.getKey());
            for (JsonObject one : each(t.getValue(), params)) {
                JsonObject item = stored == null ? null : keep(stored, t.getValue(), written(t.getValue(), one));
                if (item != null && first == null) {
                    first = item;
                    firstSpec = t.getValue();
                }
            }
        }
        if (first == null) {
            return notFound(service);
        }
        JsonElement param = answer.get("param");
        if (param != null && param.isJsonObject()) {
            JsonObject as = firstSpec.has("as") ? firstSpec.getAsJsonObject("as") : new JsonObject();
            JsonArray fixed = firstSpec.has("fixed") ? firstSpec.getAsJsonArray("fixed") : new JsonArray();
            for (Map.Entry<String, JsonElement> e : param.getAsJsonObject().entrySet()) {
                JsonElement v = fixed.contains(new JsonPrimitive(e.getKey())) ? null
                        : get(first, as.has(e.getKey()) ? as.get(e.getKey()).getAsString() : e.getKey());
                if (v != null) {
                    e.setValue(v.deepCopy());
                }
            }
        }
        return answer;
    }

    /**
     * The params of each item that a write keeps: the params, or with the rule's "each" one set per
     * element of the list (or its JSON text) in the param it names, its fields beside the others.
     */
    private static List<JsonObject> each(JsonObject spec, JsonObject params) {
        String name = spec.has("each") ? spec.get("each").getAsString() : null;
        JsonElement list = name == null ? null : params.get(name);
        try {
            list = list != null && list.isJsonPrimitive() ? JsonParser.parseString(list.getAsString()) : list;
        } catch (RuntimeException notJson) {
            list = null;
        }
        if (list == null || !list.isJsonArray()) {
            return Collections.singletonList(params);
        }
        List<JsonObject> sets = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject one = params.deepCopy();
            one.remove(name);
            merge(one, e.isJsonObject() ? e.getAsJsonObject() : new JsonObject());
            sets.add(one);
        }
        return sets;
    }

    /** The params of the last request of the service that a write's rule names in "after", else none. */
    private JsonObject before(Map<String, JsonObject> targets) {
        for (JsonObject spec : targets == null ? new ArrayList<JsonObject>() : targets.values()) {
            String body = spec.has("after") ? lastBody(spec.get("after").getAsString()) : null;
            if (body != null) {
                return businessParams(parseObject(body));
            }
        }
        return new JsonObject();
    }

    /** A write's params as item fields: those of the "after" service's last request first, JSON text opened, "as" names. */
    private JsonObject written(JsonObject spec, JsonObject params) {
        JsonObject all = new JsonObject();
        String before = spec.has("after") ? lastBody(spec.get("after").getAsString()) : null;
        for (JsonObject from : new JsonObject[]{before == null ? new JsonObject() : businessParams(parseObject(before)), params}) {
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                all.add(e.getKey(), e.getValue());
            }
        }
        JsonObject as = spec.has("as") ? spec.getAsJsonObject("as") : new JsonObject();
        JsonObject values = spec.has("values") ? spec.getAsJsonObject("values") : new JsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            JsonElement v = e.getValue();
            JsonObject kept = values.has(e.getKey()) ? values.getAsJsonObject(e.getKey()) : new JsonObject();
            String sent = v.isJsonPrimitive() ? v.getAsString() : null;
            if (sent != null && (kept.has(sent) || kept.has("*"))) {
                v = kept.get(kept.has(sent) ? sent : "*");
                if (v.isJsonNull()) {
                    continue;
                } else if (v.isJsonObject()) {
                    // the fields that the value sent stands for, e.g. 接诊's status and start time
                    put(out, fields(kept, kept.has(sent) ? sent : "*"));
                    continue;
                }
            }
            String text = v.isJsonPrimitive() ? v.getAsString().trim() : "";
            if (text.startsWith("[") || text.startsWith("{")) {
                try {
                    v = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    // kept as the text it is
                }
            }
            out.add(as.has(e.getKey()) ? as.get(e.getKey()).getAsString() : e.getKey(), v);
        }
        for (Map.Entry<String, JsonElement> e : as.entrySet()) {
            JsonElement v = e.getKey().contains(".") ? get(out, e.getKey()) : null;
            if (v != null) {
                put(out, e.getValue().getAsString(), v.deepCopy());
            }
        }
        return out;
    }

    /**
     * Keeps written fields w in the stored read reply by rule spec; returns the kept item (the parent
     * with "in"), or null where a change or removal names no item.
     */
    private JsonObject keep(JsonObject stored, JsonObject spec, JsonObject w) {
        JsonElement param = stored.get("param");
        JsonArray list = param == null || param.isJsonNull() ? null
                : param.isJsonArray() ? param.getAsJsonArray() : listIn(param.getAsJsonObject(), spec);
        if (param == null || param.isJsonNull()) {
            stored.add("param", w);
            return w;
        } else if (list == null) {
            merge(param.getAsJsonObject(), w);
            return param.getAsJsonObject();
        }
        JsonObject parent = null;
        String[] key = (spec.has("key") ? spec.get("key").getAsString() : "id").split("\\s+");
        if (spec.has("in")) {
            JsonObject in = spec.getAsJsonObject("in");
            String nested = in.get("list").getAsString();
            JsonElement id = in.has("param") ? w.get(in.get("param").getAsString()) : null;
            parent = id == null || !id.isJsonPrimitive() ? null : deepFind(list, "id", id.getAsString(), false);
            // without "param": the item of the list whose nested list holds the item that key names
            for (JsonElement e : in.has("param") ? new JsonArray() : list) {
                if (e.isJsonObject() && e.getAsJsonObject().get(nested) instanceof JsonArray
                        && find(e.getAsJsonObject().getAsJsonArray(nested), key, w) != null) {
                    parent = e.getAsJsonObject();
                }
            }
            if (parent == null) {
                return null;
            }
            if (!parent.has(nested)) {
                parent.add(nested, new JsonArray());
            }
            list = parent.getAsJsonArray(nested);
        }
        JsonObject item = find(list, key, w);
        List<String> carried = carried(list, spec, key);
        JsonObject remove = spec.has("remove") ? spec.getAsJsonObject("remove") : null;
        if (remove != null && fits(w, remove)) {
            if (item != null) {
                list.remove(item);
                removed.computeIfAbsent(stored, s -> new JsonArray()).add(item);
            }
            return item == null ? null : parent != null ? parent : item;
        }
        if (item == null && spec.has("change")) {
            return null;
        }
        boolean fresh = item == null;
        JsonObject freshIds = new JsonObject();
        List<String> begun = new ArrayList<>();
        if (!fresh) {
            put(item, w);
            put(item, fields(spec, "set"));
            for (Map.Entry<String, JsonElement> e : (spec.has("next") ? spec.getAsJsonObject("next") : new JsonObject()).entrySet()) {
                JsonElement now = item.get(e.getKey());
                if (now != null && now.isJsonPrimitive() && e.getValue().getAsJsonObject().has(now.getAsString())) {
                    item.add(e.getKey(), e.getValue().getAsJsonObject().get(now.getAsString()).deepCopy());
                }
            }
        } else {
            // a dotted name of "new" (e.g. "medicalCardDTO.idNo": "") goes in the nested object it names
            item = new JsonObject();
            JsonObject made = fields(spec, "new");
            put(item, made);
            JsonObject ifAmount = spec.has("ifAmount") ? spec.getAsJsonObject("ifAmount") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : ifAmount.entrySet()) {
                if (amount(w.get(e.getKey())) > 0) {
                    put(item, e.getValue().getAsJsonObject());
                }
            }
            put(item, w);
            for (Map.Entry<String, JsonElement> e : item.entrySet()) {
                if (e.getValue().isJsonObject() && !w.has(e.getKey()) && !made.has(e.getKey())) {
                    begun.add(e.getKey());
                }
            }
            JsonObject ids = spec.has("ids") ? spec.getAsJsonObject("ids").deepCopy() : new JsonObject();
            if (!ids.has(key[0])) {
                JsonElement firstKey = list.size() > 0 && list.get(0).isJsonObject() ? get(list.get(0).getAsJsonObject(), key[0]) : null;
                ids.addProperty(key[0], firstKey == null ? "" : firstKey.getAsString().replaceAll("\\d+$", ""));
            }
            for (Map.Entry<String, JsonElement> e : ids.entrySet()) {
                JsonElement had = get(item, e.getKey());
                if (had == null || had.isJsonNull() || had.getAsString().isEmpty()) {
                    freshIds.addProperty(e.getKey(), freshId(stored, e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        join(item, spec.has("join") ? spec.getAsJsonObject("join") : new JsonObject());
        // "born": what a new item's ID number (else its birthday, yyyyMMdd) gives (Accounts' rule born), e.g. a member's age
        for (Map.Entry<String, JsonElement> e : Accounts.born(fresh ? text(item, "idNo") : null, text(item, "birthday"), fields(spec, "born")).entrySet()) {
            put(item, e.getKey(), e.getValue());
        }
        for (JsonElement m : fresh && spec.has("mask") ? spec.getAsJsonArray("mask") : new JsonArray()) {
            JsonElement like = list.size() > 0 && list.get(0).isJsonObject() ? list.get(0).getAsJsonObject().get(m.getAsString()) : null;
            if (like != null && like.isJsonPrimitive() && item.has(m.getAsString())) {
                item.addProperty(m.getAsString(), masked(item.get(m.getAsString()).getAsString(), like.getAsString()));
            }
        }
        JsonObject given = item.deepCopy();
        item.entrySet().removeIf(e -> carried != null && !carried.contains(e.getKey()));
        if (fresh) {
            // the nested objects that items of this list carry come from its first item (one that
            // dotted names began gets its other fields), with the item's own fields (written, "new",
            // joined) put in where that object has them; its nested lists start empty
            if (list.size() > 0 && list.get(0).isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : list.get(0).getAsJsonObject().entrySet()) {
                    if (!item.has(e.getKey()) && e.getValue().isJsonArray()) {
                        item.add(e.getKey(), new JsonArray());
                    } else if ((!item.has(e.getKey()) || begun.contains(e.getKey())) && e.getValue().isJsonObject()) {
                        JsonObject nested = e.getValue().getAsJsonObject().deepCopy();
                        merge(nested, item.has(e.getKey()) ? item.getAsJsonObject(e.getKey()) : new JsonObject());
                        for (Map.Entry<String, JsonElement> field : given.entrySet()) {
                            if (nested.has(field.getKey())) {
                                nested.add(field.getKey(), field.getValue());
                            }
                        }
                        item.add(e.getKey(), nested);
                    }
                }
            }
            // fresh ids last: a nested one (e.g. "medicalCardDTO.id") replaces the first item's
            put(item, freshIds);
            list.add(item);
        }
        return parent != null ? parent : item;
    }

    /**
     * The fields an item of list may keep: those its items carry and those the rule names (its
     * key, "as", "keep", "new", "set", "ids" and the join renames); null for an empty list (all).
     */
    private static List<String> carried(JsonArray list, JsonObject spec, String[] key) {
        if (list.size() == 0) {
            return null;
        }
        List<String> names = new ArrayList<>(Arrays.asList(key));
        for (JsonElement item : list) {
            if (item.isJsonObject()) {
                names.addAll(item.getAsJsonObject().keySet());
            }
        }
        for (String rule : new String[]{"new", "set", "ids"}) {
            names.addAll(spec.has(rule) ? spec.getAsJsonObject(rule).keySet() : Collections.<String>emptySet());
        }
        for (Map.Entry<String, JsonElement> e : (spec.has("as") ? spec.getAsJsonObject("as") : new JsonObject()).entrySet()) {
            names.add(e.getValue().getAsString());
        }
        for (JsonElement k : spec.has("keep") ? spec.getAsJsonArray("keep") : new JsonArray()) {
            names.add(k.getAsString());
        }
        for (Map.Entry<String, JsonElement> j : (spec.has("join") ? spec.getAsJsonObject("join") : new JsonObject()).entrySet()) {
            JsonObject rule = j.getValue().getAsJsonObject();
            names.addAll(rule.has("fields") ? rule.getAsJsonObject("fields").keySet() : Collections.<String>emptySet());
        }
        for (int i = 0; i < names.size(); i++) {
            names.set(i, names.get(i).split("\\.")[0]);
        }
        return names;
    }

    /** The list of a reply's object param: the field that "list" names, else its first list. */
    private static JsonArray listIn(JsonObject param, JsonObject spec) {
        if (spec.has("list")) {
            return param.getAsJsonArray(spec.get("list").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : param.entrySet()) {
            if (e.getValue().isJsonArray()) {
                return e.getValue().getAsJsonArray();
            }
        }
        return null;
    }

    /** The item whose key fields equal those of w (w an object of fields, or the one key value). */
    private static JsonObject find(JsonArray list, String[] key, JsonElement w) {
        for (JsonElement e : list) {
            boolean all = w != null && e.isJsonObject();
            for (String k : key) {
                JsonElement want = w == null || !w.isJsonObject() ? w
                        : w.getAsJsonObject().has(k) ? w.getAsJsonObject().get(k) : get(w.getAsJsonObject(), k);
                JsonElement have = all ? get(e.getAsJsonObject(), k) : null;
                all &= want != null && have != null && want.isJsonPrimitive() && have.isJsonPrimitive()
                        && want.getAsString().equals(have.getAsString());
            }
            if (all) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** True when w has each field of want with that value. */
    private static boolean fits(JsonObject w, JsonObject want) {
        for (Map.Entry<String, JsonElement> e : want.entrySet()) {
            if (!e.getValue().equals(w.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** A copy of the spec's fields object, "now:<pattern>" values turned into the current time. */
    private static JsonObject fields(JsonObject spec, String name) {
        JsonObject out = spec.has(name) ? spec.getAsJsonObject(name).deepCopy() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : out.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().startsWith("now:")) {
                e.setValue(new JsonPrimitive(new SimpleDateFormat(e.getValue().getAsString().substring(4)).format(new Date())));
            }
        }
        return out;
    }

    private static double amount(JsonElement v) {
        try {
            return v == null || !v.isJsonPrimitive() ? 0 : Double.parseDouble(v.getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** value in the shape of like: like's characters before its first '*' and after its last '*' (spaces aside) taken from value's start and end. */
    private static String masked(String value, String like) {
        String v = value.replaceAll("\\s", "");
        int first = like.indexOf('*');
        int last = like.lastIndexOf('*');
        if (first < 0) {
            return value;
        }
        StringBuilder out = new StringBuilder(like);
        for (int i = 0, k = 0; i < first && k < v.length(); i++) {
            if (like.charAt(i) != ' ') {
                out.setCharAt(i, v.charAt(k++));
            }
        }
        for (int i = like.length() - 1, k = v.length() - 1; i > last && k >= 0; i--) {
            if (like.charAt(i) != ' ') {
                out.setCharAt(i, v.charAt(k--));
            }
        }
        return out.toString();
    }

    /**
     * prefix and the number after the largest that field holds with that prefix anywhere in the
     * reply or in an item removed from it (no id is given twice), as wide.
     */
    private String freshId(JsonElement tree, String field, String prefix) {
        long[] most = new long[2];
        List<JsonElement> todo = new ArrayList<>(Arrays.asList(tree, removed.getOrDefault(tree, new JsonArray())));
        while (!todo.isEmpty()) {
            JsonElement e = todo.remove(todo.size() - 1);
            if (e.isJsonArray()) {
                e.getAsJsonArray().forEach(todo::add);
            } else if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    todo.add(f.getValue());
                }
                JsonElement v = get(e.getAsJsonObject(), field);
                String rest = v != null && v.isJsonPrimitive() && v.getAsString().startsWith(prefix)
                        ? v.getAsString().substring(prefix.length()) : "";
                if (rest.matches("\\d{1,18}")) {
                    most[0] = Math.max(most[0], Long.parseLong(rest));
                    most[1] = Math.max(most[1], rest.length());
                }
            }
        }
        StringBuilder n = new StringBuilder(String.valueOf(most[0] + 1));
        while (n.length() < most[1]) {
            n.insert(0, '0');
        }
        return prefix + n;
    }

    /**
     * The rule's "join": a field of the item (or of objects in its nested lists) named there, whose
     * value equals (with "starts": begins with) the "key" field of an object anywhere in the
     * "read" service's reply, gets that object's fields it lacks and those "fields" renames; a list
     * of such values becomes the found objects, each with the "with" fields.
     */
    private void join(JsonObject item, JsonObject joins) {
        for (Map.Entry<String, JsonElement> child : item.entrySet()) {
            for (JsonElement o : child.getValue().isJsonArray() ? child.getValue().getAsJsonArray() : new JsonArray()) {
                if (o.isJsonObject()) {
                    join(o.getAsJsonObject(), joins);
                }
            }
        }
        for (Map.Entry<String, JsonElement> j : joins.entrySet()) {
            JsonObject rule = j.getValue().getAsJsonObject();
            JsonObject source = reply(rule.get("read").getAsString());
            JsonElement v = item.get(j.getKey());
            String key = rule.has("key") ? rule.get("key").getAsString() : j.getKey();
            boolean starts = rule.has("starts");
            if (source == null || v == null) {
                continue;
            }
            if (v.isJsonPrimitive()) {
                JsonObject found = deepFind(source, key, v.getAsString(), starts);
                if (found != null) {
                    for (Map.Entry<String, JsonElement> f : rule.has("only") ? new JsonObject().entrySet() : found.entrySet()) {
                        if (!item.has(f.getKey())) {
                            item.add(f.getKey(), asText(f.getValue()));
                        }
                    }
                    for (Map.Entry<String, JsonElement> f : (rule.has("fields") ? rule.getAsJsonObject("fields") : new JsonObject()).entrySet()) {
                        JsonElement from = found.get(f.getValue().getAsString());
                        if (from != null) {
                            item.add(f.getKey(), asText(from));
                        }
                    }
                }
            } else if (v.isJsonArray()) {
                JsonArray values = v.getAsJsonArray();
                for (int i = 0; i < values.size(); i++) {
                    JsonObject found = values.get(i).isJsonPrimitive() ? deepFind(source, key, values.get(i).getAsString(), starts) : null;
                    if (found != null) {
                        JsonObject copy = found.deepCopy();
                        merge(copy, rule.has("with") ? rule.getAsJsonObject("with") : new JsonObject());
                        values.set(i, copy);
                    }
                }
            }
        }
    }

    /** The "need" message of the first join of the rule whose field in w no object of its read matches, or null. */
    private String refused(JsonObject spec, JsonObject w) {
        for (Map.Entry<String, JsonElement> j : (spec.has("join") ? spec.getAsJsonObject("join") : new JsonObject()).entrySet()) {
            JsonObject rule = j.getValue().getAsJsonObject();
            JsonObject source = reply(rule.get("read").getAsString());
            JsonElement v = w.get(j.getKey());
            if (rule.has("need") && (source == null || v == null || !v.isJsonPrimitive() || deepFind(source,
                    rule.has("key") ? rule.get("key").getAsString() : j.getKey(), v.getAsString(), rule.has("starts")) == null)) {
                return rule.get("need").getAsString();
            }
        }
        return null;
    }

    /** A copy of a joined value; a number as the text it has in the data (20001 stays "20001"). */
    private static JsonElement asText(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(v.getAsString()) : v.deepCopy();
    }

    /** The first object in tree whose field equals value (or, with starts, that value begins with). */
    static JsonObject deepFind(JsonElement tree, String field, String value, boolean starts) {
        if (tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                JsonObject found = deepFind(e, field, value, starts);
                if (found != null) {
                    return found;
                }
            }
        } else if (tree.isJsonObject()) {
            JsonElement have = tree.getAsJsonObject().get(field);
            if (have != null && have.isJsonPrimitive() && !have.getAsString().isEmpty()
                    && (starts ? value.startsWith(have.getAsString()) : value.equals(have.getAsString()))) {
                return tree.getAsJsonObject();
            }
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                JsonObject found = deepFind(e.getValue(), field, value, starts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void merge(JsonObject into, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    /** Puts each field of fields into item, a dotted name into the nested object it names. */
    private static void put(JsonObject item, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            put(item, e.getKey(), e.getValue().deepCopy());
        }
    }

    private static void put(JsonObject item, String path, JsonElement value) {
        String[] parts = path.split("\\.");
        JsonObject at = item;
        for (int i = 0; i < parts.length - 1; i++) {
            if (!at.has(parts[i]) || !at.get(parts[i]).isJsonObject()) {
                at.add(parts[i], new JsonObject());
            }
            at = at.getAsJsonObject(parts[i]);
        }
        at.add(parts[parts.length - 1], value);
    }

    /** The value at a dotted path of o (a number picks a list's element), or null. */
    private static JsonElement get(JsonObject o, String path) {
        JsonElement at = o;
        for (String part : path.split("\\.")) {
            at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(part)
                    : at != null && at.isJsonArray() && part.matches("\\d{1,9}") && Integer.parseInt(part) < at.getAsJsonArray().size()
                    ? at.getAsJsonArray().get(Integer.parseInt(part)) : null;
        }
        return at;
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
            JsonObject rule = new JsonObject();
            if (json != null) {
                json.remove("writes");
                json.remove("about");
                for (String key : new String[]{"filters", "from", "lookup", "firstPage", "sort", "totals", "notFound", "answer", "appSecret", "redirect", "taken", "held", "up"}) {
                    if (json.has(key)) {
                        rule.add(key, json.remove(key));
                    }
                }
            }
            rules.put(service, rule);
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
                JsonElement writes = json.get("writes");
                JsonObject specs = new JsonObject();
                if (writes.isJsonArray()) {
                    for (JsonElement w : writes.getAsJsonArray()) {
                        specs.add(w.getAsString(), new JsonObject());
                    }
                } else {
                    specs = writes.getAsJsonObject();
                }
                for (Map.Entry<String, JsonElement> w : specs.entrySet()) {
                    writeTargets.computeIfAbsent(w.getKey(), k -> new LinkedHashMap<>()).put(read, w.getValue().getAsJsonObject());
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
        byte[] bytes = readBytes(name);
        return bytes == null ? null : dated(new String(bytes, StandardCharsets.UTF_8));
    }

    /** A data file's text with each "{day±N[:pattern]}" written as the day N days from the one the stand-in started on (default yyyyMMdd). */
    private String dated(String text) {
        Matcher m = DAY.matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            LocalDate day = started.plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1)));
            m.appendReplacement(out, day.format(DateTimeFormatter.ofPattern(m.group(2) == null ? "yyyyMMdd" : m.group(2))));
        }
        return m.appendTail(out).toString();
    }

    private byte[] readBytes(String name) {
        try {
            if (dataDir != null) {
                File f = new File(dataDir, name);
                return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            }
            try (InputStream in = BackendStandIn.class.getResourceAsStream("/" + name)) {
                return in == null ? null : readAll(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The secret that a charge of the cashier order (onepay-web.cashier.info) gives the app id, else
     * the one that the service's data file gives it ("appSecret" beside its "appId"), or null.
     */
    private synchronized String appSecret(String appId, String service) {
        JsonObject order = reply("onepay-web.cashier.info");
        JsonObject charge = order == null ? null : deepFind(order, "appId", appId, false);
        if (charge != null && charge.has("appSecret")) {
            return charge.get("appSecret").getAsString();
        }
        JsonObject own = reply(service);
        JsonObject rule = rules.get(service);
        return own != null && rule.has("appSecret") && own.has("appId") && appId.equals(own.get("appId").getAsString())
                ? rule.get("appSecret").getAsString() : null;
    }

    /** AES/CBC/PKCS5Padding of the pay platform's open API: key the secret, IV the app id, each 16 bytes. */
    private static byte[] aes(int mode, String secret, String appId, byte[] data) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(secret.getBytes(StandardCharsets.UTF_8), 16), "AES"),
                new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOf(appId.getBytes(StandardCharsets.UTF_8), 16)));
        return cipher.doFinal(data);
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

    /** The error reply for a look-up or change that names no item. */
    private static JsonObject notFound(String service) {
        return refusal(service, "未找到该记录");
    }

    /** The error reply with a message that says what was wrong. */
    private static JsonObject refusal(String service, String message) {
        JsonObject o = noData(service);
        o.addProperty("respMsg", message);
        return o;
    }

    private static void send(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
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
