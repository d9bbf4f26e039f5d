// Stand-in for the KLSDK sign-in and billing SDK, which is not to be had here.
package com.mxsdk.model.data;

import java.util.LinkedHashMap;
import java.util.Map;

/** The player's role, as setExtData takes it. */
public class RoleData {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setScene_Id(String value) {
        fields.put("scene_Id", value);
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

    public void setZoneid(String value) {
        fields.put("zoneid", value);
    }

    public void setZonename(String value) {
        fields.put("zonename", value);
    }

    public void setBalance(String value) {
        fields.put("balance", value);
    }

    public void setVip(String value) {
        fields.put("vip", value);
    }

    public void setPartyname(String value) {
        fields.put("partyname", value);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
