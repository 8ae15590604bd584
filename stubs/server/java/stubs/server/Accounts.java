/*
 * Part of the backend stand-in (BackendStandIn): the accounts behind the log-in services, which
 * check what the user enters against what earlier requests kept.
 *
 * A data file whose "account" names rules (words, applied in order) is answered here. The phone a
 * request is about: its "phone" param (the param that the data file's "phoneParam" names, "" for
 * none, e.g. where "phone" is a family member's), else the phone that its "token" param or its
 * sessionId (the request's, else its "sessionId" param, e.g. the session that loginToIhp
 * exchanges) was given for. The phone a code goes to: the param that the data file's "to" names
 * (for a write with "after", also a param of that service's last request), else the request's
 * phone. Rules:
 * - send:     keeps a fresh 6-digit code for the phone it goes to (the stand-in's SMS; codeSentTo
 *             tells it).
 * - code:     refuses unless the param that the data file's "codeParam" names (default
 *             "verifyCode") is the code kept for the phone it goes to; the code is then used up.
 * - fresh:    each field that the data file's "fresh" lists, anywhere in the reply's param, gets
 *             the value it has there with its last digits counted up by the number of earlier
 *             fresh answers (as wide): a new card's own ids and numbers, equal where the data
 *             file's are.
 * - password: refuses unless "password" is the password kept for the phone.
 * - keep:     keeps "newPass" (else "password") as the phone's password.
 * - give:     puts a fresh token for the phone in each text field of the reply's param.
 * - logIn:    answers the phone's account (made from the reply's param, with the phone and a fresh
 *             id, when the phone has none) with a fresh log-in token and session id.
 * - token:    refuses unless "token" is the token of the phone's latest log-in; answers its account.
 * The next rules refuse when the phone has no account:
 * - match:    refuses unless each param that the data file's "match" names is the text of the
 *             account's field at the dotted path given (e.g. idNo: the ID number of its card).
 * - fill:     each field of the reply's param (anywhere) that the data file's "fill" names takes
 *             the value of the account's field at the dotted path given (e.g. userId: userDTO.id).
 * - born:     from the "idNo" param, a Chinese ID number (digits 7-14 the birth date yyyyMMdd,
 *             the 17th odd for a man), every field of the account and the reply's param that the
 *             data file's "born" names takes what its words say: "date <pattern>" the birth date
 *             so written, "sex <man> <woman>" that code, "age" the years since; another idNo
 *             changes nothing. (A write's "born" also reads a new item's birthday, yyyyMMdd, where
 *             it has no ID number: all but the sex.)
 * - own:      each field of the reply's param takes the value of the account's field of that name,
 *             or of the one that the data file's "as" gives it (a dotted path names a nested field,
 *             e.g. the name on the account's current card); a field the account lacks keeps
 *             its value.
 * - stamp:    puts in the request's params, under each name of the data file's "as", the value of
 *             the account's field that it gives (the first of several; a dotted path as for own; a
 *             number as text, as the app sends its params), so that what a write keeps carries the
 *             account's values (e.g. the patient of a consult order, the account and card of a
 *             family member) and a read keeps only the account's items (a read by a doctor's
 *             session keeps all of them).
 * - doctor:   (alone, before any account is looked for) keeps the request's session as a doctor's,
 *             whom the stand-in holds no accounts for.
 * - take:     puts each field of the reply's param in the account, under the names (one or more)
 *             that the data file's "as" gives it, else its own; after "stamp", those fields of the
 *             param that the read answers with (e.g. the member of the account that a switch
 *             names, as its current card).
 * - change:   puts each param, then each field of the data file's "set" (e.g. one emptied: null),
 *             at every field of its name ("as" names; "" none, e.g. a scanned code that names the
 *             card but is not its QR code) in the account and the reply's param; with
 *             "within" {field: dotted path} only in the account's objects whose field has the
 *             account's value at that path (e.g. id: currentMedicalCardDTO.id, the current card,
 *             also where it is the master card), refused where none has.
 * - join:     each param that the data file's "join" names ({"read": service, "key": field}) gets
 *             the fields it lacks of the object (anywhere) in that service's current reply whose
 *             key field equals it (e.g. the 社保卡 that a cardId picks, the card that a scanned
 *             code names); refused where none does.
 * - whole:    answers the account as a whole (the log-in reply's shape, as the next log-in gives
 *             it).
 * - move:     moves the account, its passwords and tokens to the phone the code went to; each
 *             "phone" field of the account takes it.
 * - drop:     the phone's account, password and pay password are gone.
 * - payPassword: refuses unless "oldPwd" is the pay password kept for the phone; a phone with none
 *             kept passes (a first set).
 * - payKeep:  keeps "newPwd" as the phone's pay password; the account's cipherFlag is "1".
 * - pay:      refuses unless "accountPwd" is the pay password kept for the phone (转账, 提现).
 * - spend:    "money" leaves the balance of the account's current card and, with "toCardId", goes
 *             to that card's; refused above the balance. Balances: the "field" of the items of the
 *             read that the data file's "balances" names whose "key" is the card id (a card
 *             without one has 0.00; a payee without one gets one).
 * - balance:  the reply's param fields that "balances" "reply" names (one or more) take the
 *             balance of the account's current card, where it has one (0.00 for a card without
 *             one): the 可用余额 of queryUppInfo, 我的's 余额 and those of the log-in reply, so
 *             that every screen shows the one balance that transfers and withdrawals move.
 * Pay passwords come encrypted as PasswordTool sends them (RSA, no padding, over
 * "T=<token>INFO=<user>PASSWORD=<password>;<random>") with the stand-in's own public key, which
 * payKey gives (a fresh 1024-bit key pair per stand-in). The starting account is the param of
 * portal.app.login.json, with "password" and "payPassword" beside it. A refusal is the app's
 * error reply with a message that says what was wrong.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import javax.crypto.Cipher;

final class Accounts {

    private static final String STARTING = "portal.app.login";

    private final Function<String, JsonObject> data;
    /** phone -> its account (a LoginVO) */
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> payPasswords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** every token and session id given -> its phone */
    private final Map<String, String> owners = new HashMap<>();
    /** the sessions that doctors signed in with */
    private final Set<String> doctors = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    /** how many answers "fresh" has given */
    private int freshGiven;
    /** how many accounts log-ins made: each a user id of its own, also after a log-off */
    private int made;
    private final KeyPair payKeys;

    /** data: a service's data file as loaded. */
    Accounts(Function<String, JsonObject> data) {
        this.data = data;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024, random);
            payKeys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The public key that pay passwords are encrypted with (Base64 X.509). */
    String payKey() {
        return Base64.getEncoder().encodeToString(payKeys.getPublic().getEncoded());
    }

    /** The code last sent to phone and not yet used, or null. */
    String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /**
     * The answer of a service whose data file (own) names account rules, else null. before: the
     * params of the last request of the service that a write names in "after", else empty.
     */
    JsonObject answer(JsonObject own, JsonObject request, JsonObject before) {
        if (own == null || !own.has("account")) {
            return null;
        }
        if (owners.isEmpty()) {
            // the first request: owners never empties again, while "drop" may empty accounts
            JsonObject start = data.apply(STARTING);
            JsonObject account = start.getAsJsonObject("param").deepCopy();
            String phone = account.getAsJsonObject("userDTO").get("phone").getAsString();
            accounts.put(phone, account);
            passwords.put(phone, start.get("password").getAsString());
            payPasswords.put(phone, start.get("payPassword").getAsString());
            account.addProperty("cipherFlag", "1");
            owners.put(token(account), phone);
            owners.put(account.get("sessionId").getAsString(), phone);
        }
        JsonObject params = request.has("param") && request.get("param").isJsonObject()
                ? request.getAsJsonObject("param") : request;
        if (own.get("account").getAsString().equals("doctor")) {
            doctors.add(session(request));
            return withoutRules(own);
        }
        String phone = phone(own, params, request);
        if (phone == null) {
            return refusal("身份已失效，请重新验证");
        }
        String toParam = own.has("to") ? own.get("to").getAsString() : null;
        String to = toParam == null ? phone : text(params, toParam) != null ? text(params, toParam) : text(before, toParam);
        JsonObject as = own.has("as") ? own.getAsJsonObject("as") : new JsonObject();
        JsonObject reply = withoutRules(own);
        for (String rule : own.get("account").getAsString().split(" ")) {
            JsonObject account = accounts.get(phone);
            if (account == null && Arrays.asList("own", "stamp", "take", "change", "move", "drop", "payPassword", "payKeep", "pay", "spend", "balance", "match", "fill", "born", "whole").contains(rule)) {
                return refusal("登录已失效，请重新登录");
            }
            if (rule.equals("send")) {
                codes.put(to, String.format("%06d", random.nextInt(1000000)));
                System.out.println("stand-in SMS to " + to + ": " + codes.get(to));
            } else if (rule.equals("code")) {
                if (!codes.containsKey(to) || !codes.get(to).equals(text(params, own.has("codeParam") ? own.get("codeParam").getAsString() : "verifyCode"))) {
                    return refusal("验证码错误或已失效");
                }
                codes.remove(to);
            } else if (rule.equals("fresh")) {
                for (JsonElement field : own.getAsJsonArray("fresh")) {
                    countUp(reply.get("param"), field.getAsString(), freshGiven);
                }
                freshGiven++;
            } else if (rule.equals("match")) {
                for (Map.Entry<String, JsonElement> e : own.getAsJsonObject("match").entrySet()) {
                    JsonElement kept = at(account, e.getValue().getAsString());
                    if (kept == null || !kept.isJsonPrimitive() || !kept.getAsString().equals(text(params, e.getKey()))) {
                        return refusal("所填信息与账户不符");
                    }
                }
            } else if (rule.equals("fill")) {
                for (Map.Entry<String, JsonElement> e : own.getAsJsonObject("fill").entrySet()) {
                    JsonElement value = at(account, e.getValue().getAsString());
                    if (value != null) {
                        put(reply.get("param"), e.getKey(), value);
                    }
                }
            } else if (rule.equals("born")) {
                for (Map.Entry<String, JsonElement> e : born(text(params, "idNo"), null, own.getAsJsonObject("born")).entrySet()) {
                    put(account, e.getKey(), e.getValue());
                    put(reply.get("param"), e.getKey(), e.getValue());
                }
            } else if (rule.equals("password")) {
                if (!passwords.containsKey(phone) || !passwords.get(phone).equals(text(params, "password"))) {
                    return refusal("手机号或密码错误");
                }
            } else if (rule.equals("keep")) {
                passwords.put(phone, text(params, params.has("newPass") ? "newPass" : "password"));
                if (account != null) {
                    account.getAsJsonObject("userDTO").addProperty("passFlag", "1");
                }
            } else if (rule.equals("give")) {
                JsonObject param = reply.getAsJsonObject("param");
                for (String key : new ArrayList<>(param.keySet())) {
                    if (param.get(key).isJsonPrimitive()) {
                        param.addProperty(key, fresh(phone));
                    }
                }
            } else if (rule.equals("logIn")) {
                if (account == null) {
                    account = reply.getAsJsonObject("param").deepCopy();
                    account.getAsJsonObject("userDTO").addProperty("phone", phone);
                    account.getAsJsonObject("userDTO").addProperty("id", 10002 + made++);
                    accounts.put(phone, account);
                }
                account.getAsJsonObject("userLoginToken").addProperty("tokenLogin", fresh(phone));
                account.addProperty("sessionId", fresh(phone));
                reply.add("param", account.deepCopy());
            } else if (rule.equals("token")) {
                if (account == null || !token(account).equals(text(params, "token"))) {
                    return refusal("登录已失效，请重新登录");
                }
                reply.add("param", account.deepCopy());
            } else if (rule.equals("own")) {
                for (Map.Entry<String, JsonElement> e : reply.getAsJsonObject("param").entrySet()) {
                    JsonElement value = at(account, names(as, e.getKey())[0]);
                    if (value != null) {
                        e.setValue(value.deepCopy());
                    }
                }
            } else if (rule.equals("stamp")) {
                for (Map.Entry<String, JsonElement> e : as.entrySet()) {
                    JsonElement value = at(account, names(as, e.getKey())[0]);
                    if (value != null && value.isJsonPrimitive()) {
                        params.addProperty(e.getKey(), value.getAsString());
                    } else if (value != null) {
                        params.add(e.getKey(), value.deepCopy());
                    }
                }
            } else if (rule.equals("take") && !takesFound(own)) {
                for (Map.Entry<String, JsonElement> e : reply.getAsJsonObject("param").entrySet()) {
                    for (String name : names(as, e.getKey())) {
                        account.add(name, e.getValue().deepCopy());
                    }
                }
            } else if (rule.equals("change")) {
                JsonObject changed = params.deepCopy();
                for (Map.Entry<String, JsonElement> e : (own.has("set") ? own.getAsJsonObject("set") : new JsonObject()).entrySet()) {
                    changed.add(e.getKey(), e.getValue());
                }
                List<JsonObject> in = new ArrayList<>();
                for (Map.Entry<String, JsonElement> w : (own.has("within") ? own.getAsJsonObject("within") : new JsonObject()).entrySet()) {
                    JsonElement value = at(account, w.getValue().getAsString());
                    holding(account, w.getKey(), value != null && value.isJsonPrimitive() ? value.getAsString() : null, in);
                }
                if (own.has("within") && in.isEmpty()) {
                    return refusal("账户无此卡");
                }
                for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                    for (String name : names(as, e.getKey())) {
                        for (JsonObject tree : own.has("within") ? in : Arrays.asList(account)) {
                            put(tree, name, e.getValue());
                        }
                        put(reply.get("param"), name, e.getValue());
                    }
                }
            } else if (rule.equals("join")) {
                for (Map.Entry<String, JsonElement> j : own.getAsJsonObject("join").entrySet()) {
                    JsonObject how = j.getValue().getAsJsonObject();
                    JsonObject source = data.apply(how.get("read").getAsString());
                    String value = text(params, j.getKey());
                    JsonObject found = source == null || value == null ? null : BackendStandIn.deepFind(source, how.get("key").getAsString(), value, false);
                    if (found == null) {
                        return refusal("未找到所选的卡");
                    }
                    for (Map.Entry<String, JsonElement> f : found.entrySet()) {
                        if (!params.has(f.getKey())) {
                            params.add(f.getKey(), f.getValue().deepCopy());
                        }
                    }
                }
            } else if (rule.equals("whole")) {
                reply.add("param", account.deepCopy());
            } else if (rule.equals("move")) {
                accounts.put(to, accounts.remove(phone));
                for (Map<String, String> kept : Arrays.asList(passwords, payPasswords)) {
                    if (kept.containsKey(phone)) {
                        kept.put(to, kept.remove(phone));
                    }
                }
                for (Map.Entry<String, String> e : owners.entrySet()) {
                    if (e.getValue().equals(phone)) {
                        e.setValue(to);
                    }
                }
                put(account, "phone", new JsonPrimitive(to));
            } else if (rule.equals("drop")) {
                accounts.remove(phone);
                passwords.remove(phone);
                payPasswords.remove(phone);
            } else if (rule.equals("payPassword")) {
                if (payPasswords.containsKey(phone) && !payPasswords.get(phone).equals(pay(params, "oldPwd"))) {
                    return refusal("原支付密码错误");
                }
            } else if (rule.equals("payKeep")) {
                String newPwd = pay(params, "newPwd");
                if (newPwd == null) {
                    return refusal("支付密码无法读取");
                }
                payPasswords.put(phone, newPwd);
                account.addProperty("cipherFlag", "1");
            } else if (rule.equals("pay")) {
                if (!payPasswords.containsKey(phone) || !payPasswords.get(phone).equals(pay(params, "accountPwd"))) {
                    return refusal("支付密码错误");
                }
            } else if (rule.equals("spend") || rule.equals("balance")) {
                JsonObject how = own.getAsJsonObject("balances");
                JsonElement card = at(account, "currentMedicalCardDTO.id");
                JsonObject from = card == null ? null : balance(how, card.getAsString(), false);
                if (rule.equals("balance") && card != null) {
                    for (String name : how.get("reply").getAsString().split(" ")) {
                        reply.getAsJsonObject("param").add(name, from != null ? from.get(how.get("field").getAsString()) : new JsonPrimitive("0.00"));
                    }
                } else if (rule.equals("spend")) {
                    String field = how.get("field").getAsString();
                    String sent = text(params, "money");
                    BigDecimal money = sent != null && sent.matches("\\d+(\\.\\d+)?") ? new BigDecimal(sent) : BigDecimal.ZERO;
                    BigDecimal left = from == null ? BigDecimal.ZERO : new BigDecimal(from.get(field).getAsString());
                    if (money.signum() <= 0 || money.compareTo(left) > 0) {
                        return refusal("余额不足");
                    }
                    from.addProperty(field, left.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    JsonObject payee = text(params, "toCardId") == null ? null : balance(how, text(params, "toCardId"), true);
                    if (payee != null) {
                        payee.addProperty(field, new BigDecimal(payee.get(field).getAsString()).add(money).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    }
                }
            }
        }
        return reply;
    }

    /** Whether a "take" follows "stamp" in the data file's rules: it takes what the read found. */
    static boolean takesFound(JsonObject own) {
        return own != null && own.has("account") && own.get("account").getAsString().matches("(.* )?stamp( .*)? take( .*)?");
    }

    /**
     * "take" after "stamp": the account of the request takes the fields of found (the param of the
     * read's answer) that the data file's param shows, under the names that "as" gives them.
     */
    void takeFound(JsonObject own, JsonObject request, JsonObject found) {
        JsonObject params = request.has("param") && request.get("param").isJsonObject() ? request.getAsJsonObject("param") : request;
        JsonObject account = accounts.get(phone(own, params, request));
        JsonObject as = own.has("as") ? own.getAsJsonObject("as") : new JsonObject();
        for (String field : account == null || !takesFound(own) ? new HashSet<String>() : own.getAsJsonObject("param").keySet()) {
            // a look-up that found nothing answers the data file's own value, which stays untaken
            boolean read = found.has(field) && !found.get(field).equals(own.getAsJsonObject("param").get(field));
            for (String name : read ? names(as, field) : new String[0]) {
                account.add(name, found.get(field).deepCopy());
            }
        }
    }

    /** The phone a request is about (see the rules above): its phone param, else its token's or session's. */
    private String phone(JsonObject own, JsonObject params, JsonObject request) {
        String phone = text(params, own.has("phoneParam") ? own.get("phoneParam").getAsString() : "phone");
        return phone != null ? phone : owners.get(text(params, "token") != null ? text(params, "token") : session(request));
    }

    /** Whether the request's session is one that a doctor signed in with ("doctor"). */
    boolean doctor(JsonObject request) {
        return doctors.contains(session(request));
    }

    /** The request's sessionId, else its "sessionId" param, or null. */
    private static String session(JsonObject request) {
        JsonObject params = request.has("param") && request.get("param").isJsonObject() ? request.getAsJsonObject("param") : request;
        return text(request, "sessionId") != null ? text(request, "sessionId") : text(params, "sessionId");
    }

    /** A copy of a data file's reply without the account rules. */
    static JsonObject withoutRules(JsonObject own) {
        JsonObject reply = own.deepCopy();
        for (String field : new String[]{"account", "password", "payPassword", "to", "as", "codeParam", "phoneParam", "fresh", "match", "fill", "born", "set", "within", "join", "balances"}) {
            reply.remove(field);
        }
        return reply;
    }

    /** The item of the "balances" read (how) that holds card's balance; with add, one of 0.00 is added where none does, else null. */
    private JsonObject balance(JsonObject how, String card, boolean add) {
        JsonArray items = data.apply(how.get("read").getAsString()).getAsJsonArray("param");
        JsonObject found = BackendStandIn.deepFind(items, how.get("key").getAsString(), card, false);
        if (found == null && add) {
            found = new JsonObject();
            found.addProperty(how.get("key").getAsString(), card);
            found.addProperty(how.get("field").getAsString(), "0.00");
            items.add(found);
        }
        return found;
    }

    /** The pay password that param key carries encrypted (after "PASSWORD=", up to the last ';'), or null. */
    private String pay(JsonObject params, String key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, payKeys.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(text(params, key)));
            int start = 0;
            while (start < plain.length && plain[start] == 0) {
                start++;
            }
            String text = new String(plain, start, plain.length - start, StandardCharsets.UTF_8);
            int from = text.indexOf("PASSWORD=");
            return from < 0 || text.lastIndexOf(';') < from ? null : text.substring(from + "PASSWORD=".length(), text.lastIndexOf(';'));
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The rule "born" (also a write's, BackendStandIn): field -> the value that ID number idNo
     * gives it as how (the data file's "born") says; for another idNo, what a birth date birthday
     * (yyyyMMdd, or null) gives, all but the sex; none without either.
     */
    static Map<String, JsonElement> born(String idNo, String birthday, JsonObject how) {
        Map<String, JsonElement> values = new HashMap<>();
        try {
            boolean id = idNo != null && idNo.matches("\\d{17}[\\dXx]");
            if (!id && (birthday == null || !birthday.matches("\\d{8}"))) {
                return values;
            }
            LocalDate birth = LocalDate.parse(id ? idNo.substring(6, 14) : birthday, DateTimeFormatter.BASIC_ISO_DATE);
            for (Map.Entry<String, JsonElement> e : how.entrySet()) {
                String[] words = e.getValue().getAsString().split(" ");
                if (words[0].equals("age")) {
                    values.put(e.getKey(), new JsonPrimitive(Period.between(birth, LocalDate.now()).getYears()));
                } else if (words[0].equals("sex")) {
                    if (id) {
                        values.put(e.getKey(), new JsonPrimitive(words[(idNo.charAt(16) - '0') % 2 == 1 ? 1 : 2]));
                    }
                } else {
                    values.put(e.getKey(), new JsonPrimitive(birth.format(DateTimeFormatter.ofPattern(words[1]))));
                }
            }
        } catch (DateTimeException e) {
            values.clear();
        }
        return values;
    }

    /** The field at a dotted path of the account, or null. */
    private static JsonElement at(JsonObject account, String path) {
        JsonElement e = account;
        for (String name : path.split("\\.")) {
            e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(name) : null;
        }
        return e;
    }

    /** Adds to into each object in tree (itself among them) whose field is the text value. */
    private static void holding(JsonElement tree, String field, String value, List<JsonObject> into) {
        if (tree != null && tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                holding(e, field, value, into);
            }
        } else if (tree != null && tree.isJsonObject()) {
            JsonElement have = tree.getAsJsonObject().get(field);
            if (value != null && have != null && have.isJsonPrimitive() && have.getAsString().equals(value)) {
                into.add(tree.getAsJsonObject());
            }
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                holding(e.getValue(), field, value, into);
            }
        }
    }

    /** Counts up by n the last digits of every field called name in tree (as wide; a number stays one). */
    private static void countUp(JsonElement tree, String name, int n) {
        if (tree != null && tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                countUp(e, name, n);
            }
        } else if (tree != null && tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
                String digits = value.replaceAll(".*?(\\d*)$", "$1");
                if (e.getKey().equals(name) && !digits.isEmpty()) {
                    String counted = value.substring(0, value.length() - digits.length())
                            + String.format("%0" + digits.length() + "d", Long.parseLong(digits) + n);
                    e.setValue(e.getValue().getAsJsonPrimitive().isNumber() ? new JsonPrimitive(Long.parseLong(counted)) : new JsonPrimitive(counted));
                } else {
                    countUp(e.getValue(), name, n);
                }
            }
        }
    }

    /** The names that "as" gives a field (space-separated), else the field's own. */
    private static String[] names(JsonObject as, String field) {
        return (as.has(field) ? as.get(field).getAsString() : field).split(" ");
    }

    /** Sets every field called name in tree (objects and lists within it) to value. */
    private static void put(JsonElement tree, String name, JsonElement value) {
        if (tree != null && tree.isJsonArray()) {
            for (JsonElement e : tree.getAsJsonArray()) {
                put(e, name, value);
            }
        } else if (tree != null && tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                if (e.getKey().equals(name)) {
                    e.setValue(value.deepCopy());
                } else {
                    put(e.getValue(), name, value);
                }
            }
        }
    }

    private String fresh(String phone) {
        String value = UUID.randomUUID().toString();
        owners.put(value, phone);
        return value;
    }

    private static String token(JsonObject account) {
        return account.getAsJsonObject("userLoginToken").get("tokenLogin").getAsString();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static JsonObject refusal(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", BackendStandIn.NO_DATA_CODE);
        o.addProperty("respMsg", message);
        return o;
    }
}
