/*
 * Part of the backend stand-in (BackendStandIn): replies shaped by the request where they go on to
 * an outside SDK or come from another gateway than the portal.
 * - Payment orders follow the order asked for: a data file's "channels" holds each pay channel's
 *   payment data (fields of the pay SDK's PayBean: credential, directUrl, ...). The order (the
 *   reply's param, else its result) takes the charge, channel and amount the request names
 *   ("chargeNo", "channel" or "channelId", "money" or "amount") as "chargeNo", "channel" and
 *   "amount", then that channel's payment data, in whose texts {field} stands for the order's
 *   field. A channel without payment data gets none.
 * - The insurance gateway (HsaClient's requests carry "encType") answers an error in its own
 *   HsaResponse shape: a numeric code, type "error", message, success false. Its encrypted
 *   requests (encData) and replies (data sent as encData) use the gateway's SM4: ECB with PKCS7
 *   padding, as hex, under the data key that HsaClientProperties.getEncKey makes (the app secret
 *   encrypted so under the app id, as upper-case hex), each key cut or zero-padded to 16 bytes.
 * - GET requests: the query's params count as the request's params.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.Map;

final class Shapes {

    private static final Gson GSON = new Gson();

    private Shapes() {
    }

    /** Puts the params of a URL query (may be null) into the request. */
    static JsonObject withQuery(JsonObject request, String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (!kv[0].isEmpty() && !request.has(kv[0])) {
                    request.addProperty(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
        }
        return request;
    }

    /** The reply as it goes back to the request (see the header). */
    static JsonObject follow(JsonObject reply, JsonObject request) {
        if (request.has("encType") && reply.has("respCode") && !BackendStandIn.SUCCESS.equals(reply.get("respCode").getAsString())) {
            JsonObject error = new JsonObject();
            error.addProperty("code", Integer.parseInt(reply.get("respCode").getAsString()));
            error.addProperty("type", "error");
            error.add("message", reply.get("respMsg"));
            error.addProperty("success", false);
            return error;
        }
        JsonElement channels = reply.remove("channels");
        JsonObject params = request.has("param") && request.get("param").isJsonObject() ? request.getAsJsonObject("param") : request;
        JsonElement order = reply.has("param") ? reply.get("param") : reply.get("result");
        if (channels == null || order == null || !order.isJsonObject()) {
            return reply;
        }
        for (String[] field : new String[][]{{"chargeNo", "chargeNo"}, {"channel", "channel"}, {"channelId", "channel"},
                {"money", "amount"}, {"amount", "amount"}}) {
            if (params.has(field[0])) {
                order.getAsJsonObject().add(field[1], params.get(field[0]));
            }
        }
        JsonElement channel = order.getAsJsonObject().get("channel");
        JsonElement data = channel == null ? null : channels.getAsJsonObject().get(channel.getAsString());
        if (data != null) {
            String text = GSON.toJson(data);
            for (Map.Entry<String, JsonElement> e : order.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    text = text.replace("{" + e.getKey() + "}", e.getValue().getAsString());
                }
            }
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                order.getAsJsonObject().add(e.getKey(), e.getValue());
            }
        }
        return reply;
    }

    /** The insurance gateway's encData of text (encrypt), or the text of encData (see the header). */
    static String sm4(boolean encrypt, String secret, String appId, String data) throws Exception {
        byte[] key = HexFormat.of().withUpperCase().formatHex(sm4(true, appId.getBytes(StandardCharsets.UTF_8),
                secret.getBytes(StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
        return encrypt ? HexFormat.of().formatHex(sm4(true, key, data.getBytes(StandardCharsets.UTF_8)))
                : new String(sm4(false, key, HexFormat.of().parseHex(data)), StandardCharsets.UTF_8);
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] data) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(encrypt, new KeyParameter(Arrays.copyOf(key, 16)));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int n = cipher.processBytes(data, 0, data.length, out, 0);
        return Arrays.copyOf(out, n + cipher.doFinal(out, n));
    }
}
