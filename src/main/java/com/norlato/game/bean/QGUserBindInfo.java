/*
 * Holds one public boolean per login type and turns them into JSON text in toString, so the text
 * the game receives is whatever toString builds. All flags start false, and this class never sets
 * them itself.
 */
package com.norlato.game.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which login types the account is bound to; the game hears it as JSON.
 */
public class QGUserBindInfo {

    public boolean isBindEmail;
    public boolean isBindGoogle;
    public boolean isBindFacebook;
    public boolean isBindApple;
    public boolean isBindNaver;
    public boolean isBindTwitter;
    public boolean isBindLine;
    public boolean isBindVk;
    public boolean isBindPlay;
    public boolean isBindTapTap;
    public boolean isBindTikTok;
    public boolean isBindKaKao;

    @Override
    public String toString() {
        // Each key is the field's own name, so all twelve keys are always present. For example,
        // with only isBindGoogle set, isBindGoogle is true and the other eleven are false.
        JSONObject json = new JSONObject();
        try {
            json.put("isBindEmail", isBindEmail);
            json.put("isBindGoogle", isBindGoogle);
            json.put("isBindFacebook", isBindFacebook);
            json.put("isBindApple", isBindApple);
            json.put("isBindNaver", isBindNaver);
            json.put("isBindTwitter", isBindTwitter);
            json.put("isBindLine", isBindLine);
            json.put("isBindVk", isBindVk);
            json.put("isBindPlay", isBindPlay);
            json.put("isBindTapTap", isBindTapTap);
            json.put("isBindTikTok", isBindTikTok);
            json.put("isBindKaKao", isBindKaKao);
        } catch (JSONException e) {
            // If a put throws, the result is Object's default text, not JSON.
            return super.toString();
        }
        return json.toString();
    }
}
