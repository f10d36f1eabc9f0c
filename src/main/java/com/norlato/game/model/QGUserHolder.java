/*
 * Carries how a login ended as a mutable stateCode/msg pair, and toString renders it as JSON
 * object text, falling back to plain key:value text if building the JSON throws.
 */
package com.norlato.game.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How a login ended: stateCode 1 success, 2 cancel, 3 error, with a message for the error.
 */
public class QGUserHolder {

    private int stateCode;
    private String msg;

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The game hears this text on a failed login: {"stateCode":3,"msg":"..."}. */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("stateCode", stateCode);
            // A null msg leaves the key out, because org.json's put with a null value removes the
            // mapping; the result is then just {"stateCode":3}.
            json.put("msg", msg);
        } catch (JSONException e) {
            return "stateCode:" + stateCode + ",msg:" + msg;
        }
        return json.toString();
    }
}
