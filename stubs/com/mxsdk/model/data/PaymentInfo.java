// Stand-in for the KLSDK sign-in and billing SDK, which is not to be had here.
package com.mxsdk.model.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** One order, as payment takes it. */
public class PaymentInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setAppid(int value) {
        fields.put("appid", String.valueOf(value));
    }

    public void setAppKey(String value) {
        fields.put("appKey", value);
    }

    public void setAgent(String value) {
        fields.put("agent", value);
    }

    public void setAmount(String value) {
        fields.put("amount", value);
    }

    public void setBillno(String value) {
        fields.put("billno", value);
    }

    public void setExtrainfo(String value) {
        fields.put("extrainfo", value);
    }

    public void setSubject(String value) {
        fields.put("subject", value);
    }

    public void setRoleid(String value) {
        fields.put("roleid", value);
    }

    public void setRolename(String value) {
        fields.put("rolename", value);
    }

    public void setRolelevel(String value) {
        fields.put("rolelevel", value);
    }

    public void setServerid(String value) {
        fields.put("serverid", value);
    }

    public void setUid(String value) {
        fields.put("uid", value);
    }

    public String getBillno() {
        return fields.get("billno");
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
