/*
 * Holds the reply to a payment request: the channel, the charge numbers, the text fields
 * directUrl, qrcode, url and html, and a PayCredential. Two parseFromJson overloads fill it from
 * JSON text or from a JSONObject. Both use the same key list and both rebuild the credential, so a
 * change to one must be copied to the other. clear empties the object for reuse.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBean implements Serializable {

    private String channel;
    private String directUrl;
    /**
     * The only nested field. Every parse with a non-null object replaces it with a new
     * PayCredential, even when the credential key is absent.
     */
    private PayCredential credential;
    private String chargeNo;
    private String outChargeNo;
    private String qrcode;
    private String url;
    private String html;
    private String optional;
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public PayCredential getCredential() {
        return credential;
    }

    public void setCredential(PayCredential credential) {
        this.credential = credential;
    }

    public String getChargeNo() {
        return chargeNo;
    }

    public void setChargeNo(String chargeNo) {
        this.chargeNo = chargeNo;
    }

    public String getOutChargeNo() {
        return outChargeNo;
    }

    public void setOutChargeNo(String outChargeNo) {
        this.outChargeNo = outChargeNo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getOptional() {
        return optional;
    }

    public void setOptional(String optional) {
        this.optional = optional;
    }

    @Override
    public String toString() {
        // Prints nine fields; version is not included. PayCredential defines no toString, so the
        // credential appears in the default class-and-hash form.
        return "PayBean{" +
                "channel='" + channel + '\'' +
                ", directUrl='" + directUrl + '\'' +
                ", credential=" + credential +
                ", chargeNo='" + chargeNo + '\'' +
                ", outChargeNo='" + outChargeNo + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", url='" + url + '\'' +
                ", html='" + html + '\'' +
                ", optional='" + optional + '\'' +
                '}';
    }

    /**
     * Nulls every field except version, so a reused instance keeps the previous version until the
     * next parse overwrites it.
     */
    public void clear() {
        channel = null;
        directUrl = null;
        credential = null;
        chargeNo = null;
        outChargeNo = null;
        qrcode = null;
        url = null;
        html = null;
        optional = null;
    }

    /**
     * 解析JSON
     */
    public void parseFromJson(String msg) {
        // On malformed text the JSONException is printed and swallowed, jsonObject stays null, and
        // every field keeps its previous value.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            channel = jsonObject.optString("channel");
            directUrl = jsonObject.optString("directUrl");
            chargeNo = jsonObject.optString("chargeNo");
            outChargeNo = jsonObject.optString("outChargeNo");
            qrcode = jsonObject.optString("qrcode");
            url = jsonObject.optString("url");
            html = jsonObject.optString("html");
            optional = jsonObject.optString("optional");
            version = jsonObject.optString("version");
            credential = new PayCredential();
            // optJSONObject yields null when credential is absent or is not an object.
            // PayCredential.parseFromJson then does nothing, leaving all eight of its slots null.
            credential.parseFromJson(jsonObject.optJSONObject("credential"));

        }
    }
    /**
     * 解析JSON
     */
    public void parseFromJson(JSONObject jsonObject) {
        // Uses the same mapping as the String overload, minus the text-parsing step; a null
        // argument leaves every field unchanged.
        if (jsonObject != null) {
            channel = jsonObject.optString("channel");
            directUrl = jsonObject.optString("directUrl");
            chargeNo = jsonObject.optString("chargeNo");
            outChargeNo = jsonObject.optString("outChargeNo");
            qrcode = jsonObject.optString("qrcode");
            url = jsonObject.optString("url");
            html = jsonObject.optString("html");
            optional = jsonObject.optString("optional");
            version = jsonObject.optString("version");
            credential = new PayCredential();
            credential.parseFromJson(jsonObject.optJSONObject("credential"));
        }
    }
}
