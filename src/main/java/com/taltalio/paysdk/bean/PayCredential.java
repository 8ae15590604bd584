/*
 * Stores raw per-channel credential values of any JSON type, copied from a credential object by
 * parseFromJson. The pairs WX_MIN/UP_WX_MIN and ALI_MIN/UP_ALI_MIN fall back to each other in
 * their getters.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class PayCredential implements Serializable {


    /**
     * Typed as Object because opt returns whatever the JSON held, such as a nested JSONObject or a
     * string; callers must check the type before use.
     */
    private Object WX_APP;
    private Object ALI_APP;
    private Object JKT_APP;
    private Object UP_APP;
    private Object WX_MIN;
    private Object ALI_MIN;
    private Object UP_WX_MIN;
    private Object UP_ALI_MIN;

    public Object getUP_APP() {
        return UP_APP;
    }

    public void setUP_APP(Object UP_APP) {
        this.UP_APP = UP_APP;
    }

    public Object getWX_APP() {
        return WX_APP;
    }

    public void setWX_APP(Object WX_APP) {
        this.WX_APP = WX_APP;
    }

    public Object getALI_APP() {
        return ALI_APP;
    }

    public void setALI_APP(Object ALI_APP) {
        this.ALI_APP = ALI_APP;
    }

    public Object getJKT_APP() {
        return JKT_APP;
    }

    public void setJKT_APP(Object JKT_APP) {
        this.JKT_APP = JKT_APP;
    }

    public Object getWX_MIN() {
        // Prefers WX_MIN and falls back to UP_WX_MIN. If only UP_WX_MIN was set, this getter and
        // getUP_WX_MIN both return it; the result is null only when both are null.
        if (WX_MIN != null) {
            return WX_MIN;
        }
        return UP_WX_MIN;
    }

    public void setWX_MIN(Object WX_MIN) {
        this.WX_MIN = WX_MIN;
    }

    public Object getALI_MIN() {
        if (ALI_MIN != null) {
            return ALI_MIN;
        }
        return UP_ALI_MIN;
    }

    public void setALI_MIN(Object ALI_MIN) {
        this.ALI_MIN = ALI_MIN;
    }

    public Object getUP_WX_MIN() {
        // Same fallback as getWX_MIN with the preference reversed: when both are set, this returns
        // UP_WX_MIN while getWX_MIN returns WX_MIN.
        if(UP_WX_MIN != null)
            return UP_WX_MIN;
        return WX_MIN;
    }

    public void setUP_WX_MIN(Object UP_WX_MIN) {
        this.UP_WX_MIN = UP_WX_MIN;
    }

    public Object getUP_ALI_MIN() {
        if(UP_ALI_MIN != null){
            return UP_ALI_MIN;
        }
        return ALI_MIN;
    }

    public void setUP_ALI_MIN(Object UP_ALI_MIN) {
        this.UP_ALI_MIN = UP_ALI_MIN;
    }

    /**
     * 解析JSON
     */
    public void parseFromJson(JSONObject jsonObject) {
        // Assigns all eight slots from the object, so a key absent from it resets that slot to
        // null; a null object changes nothing.
        if (jsonObject != null) {
            WX_APP = jsonObject.opt("WX_APP");
            ALI_APP = jsonObject.opt("ALI_APP");
            ALI_MIN = jsonObject.opt("ALI_MIN");
            JKT_APP = jsonObject.opt("JKT_APP");
            UP_APP = jsonObject.opt("UP_APP");
            WX_MIN = jsonObject.opt("WX_MIN");
            UP_WX_MIN = jsonObject.opt("UP_WX_MIN");
            UP_ALI_MIN = jsonObject.opt("UP_ALI_MIN");
        }
    }
}
