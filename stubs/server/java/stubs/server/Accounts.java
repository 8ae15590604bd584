/*
 * Part of the backend stand-in (BackendStandIn): the accounts behind the log-in services, which
 * check what the user enters against what earlier requests kept.
 *
 * A data file whose "account" names rules (words, applied in order) is answered here. The phone a
 * request is about: its "phone" param, else the phone that its "token" param or its sessionId was
 * given for. Rules:
 * - send:     keeps a fresh 6-digit code for the phone (the stand-in's SMS; codeSentTo tells it).
 * - code:     refuses unless "verifyCode" is the code kept for the phone; the code is then used up.
 * - password: refuses unless "password" is the password kept for the phone.
 * - keep:     keeps "newPass" (else "password") as the phone's password.
 * - give:     puts a fresh token for the phone in each text field of the reply's param.
 * - logIn:    answers the phone's account (made from the reply's param, with the phone and a fresh
 *             id, when the phone has none) with a fresh log-in token and session id.
 * - token:    refuses unless "token" is the token of the phone's latest log-in; answers its account.
 * The starting account is the param of portal.app.login.json, with "password" beside it. A refusal
 * is the app's error reply with a message that says what was wrong.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

final class Accounts {

    private static final String STARTING = "portal.app.login";

    private final Function<String, JsonObject> data;
    /** phone -> its account (a LoginVO) */
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** every token and session id given -> its phone */
    private final Map<String, String> owners = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** data: a service's data file as loaded. */
    Accounts(Function<String, JsonObject> data) {
        this.data = data;
    }

    /** The code last sent to phone and not yet used, or null. */
    String codeSentTo(String phone) {
        return codes.get(phone);
    }

    /** The answer of a service whose data file (own) names account rules, else null. */
    JsonObject answer(JsonObject own, JsonObject request) {
        if (own == null || !own.has("account")) {
            return null;
        }
        if (accounts.isEmpty()) {
            JsonObject start = data.apply(STARTING);
            JsonObject account = start.getAsJsonObject("param").deepCopy();
            String phone = account.getAsJsonObject("userDTO").get("phone").getAsString();
            accounts.put(phone, account);
            passwords.put(phone, start.get("password").getAsString());
            owners.put(token(account), phone);
            owners.put(account.get("sessionId").getAsString(), phone);
        }
        JsonObject params = request.has("param") && request.get("param").isJsonObject()
                ? request.getAsJsonObject("param") : request;
        String phone = text(params, "phone");
        if (phone == null) {
            phone = owners.get(text(params, "token") != null ? text(params, "token") : text(request, "sessionId"));
        }
        if (phone == null) {
            return refusal("身份已失效，请重新验证");
        }
        JsonObject reply = own.deepCopy();
        reply.remove("account");
        reply.remove("password");
        for (String rule : own.get("account").getAsString().split(" ")) {
            JsonObject account = accounts.get(phone);
            if (rule.equals("send")) {
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                System.out.println("stand-in SMS to " + phone + ": " + codes.get(phone));
            } else if (rule.equals("code")) {
                if (!codes.containsKey(phone) || !codes.get(phone).equals(text(params, "verifyCode"))) {
                    return refusal("验证码错误或已失效");
                }
                codes.remove(phone);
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
                    account.getAsJsonObject("userDTO").addProperty("id", 10001 + accounts.size());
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
            }
        }
        return reply;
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
