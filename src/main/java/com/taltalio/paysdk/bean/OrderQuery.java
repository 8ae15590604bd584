/*
 * Wraps a query reply: a status string and one OrderCharge built from the reply's result object.
 * parse fills both from either JSON text or an already parsed JSONObject.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class OrderQuery implements Serializable {


    private String status;
    private OrderCharge result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderCharge getResult() {
        return result;
    }

    public void setResult(OrderCharge result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "Order{" +
                "status='" + status + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * 解析JSON
     */
    public void parse(Object json) {
        // An input that is null, or is neither a String nor a JSONObject, leaves both fields
        // unchanged.
        if (json != null) {
            JSONObject jsonObject = null;
            try {
                if (json instanceof String) {
                    jsonObject = new JSONObject((String) json);
                } else if (json instanceof JSONObject) {
                    jsonObject = (JSONObject) json;
                }

                if (jsonObject != null) {
                    status = jsonObject.optString("status");
                    // A new OrderCharge replaces the old one even when the reply has no result
                    // object; optJSONObject then gives null, and the charge keeps all of its
                    // fields null.
                    result = new OrderCharge();
                    result.parse(jsonObject.optJSONObject("result"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
