/*
 * Wraps a payment reply as a status string plus a PayBean taken from the reply's result object.
 * parseFromJson fills both from JSON text or a JSONObject, and clear nulls both.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBeanPro implements Serializable{

    private PayBean result;
    private String status;

    public PayBean getResult() {
        return result;
    }

    public void setResult(PayBean result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "PayBeanPro{" +
                "result=" + result +
                ", status='" + status + '\'' +
                '}';
    }

    public void clear(){
        result = null;
        status = null;
    }

    /**
     * 解析JSON
     */
    public void parseFromJson( Object json) {
        // A null or other-typed argument matches neither branch, so nothing changes. Only a
        // JSONException from parsing text is caught, after which both fields keep their old
        // values.
        JSONObject jsonObject = null;
        try {
            if (json instanceof String) {
                jsonObject = new JSONObject((String) json);
            } else if (json instanceof JSONObject) {
                jsonObject = (JSONObject) json;
            }

            if (jsonObject != null) {
                status = jsonObject.optString("status");
                // A fresh PayBean replaces the old result; if the result object is missing, the
                // new bean has all fields null.
                result = new PayBean();
                result.parseFromJson(jsonObject.optJSONObject("result"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
