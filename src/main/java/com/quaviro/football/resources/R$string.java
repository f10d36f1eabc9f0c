/*
 * Holds fixed int resource ids for three Facebook-related strings; the private constructor blocks
 * instantiation.
 */
package com.quaviro.football.resources;

public final class R$string {
    public static final int facebook_app_id = 2131689553;
    public static final int facebook_client_token = 2131689554;
    public static final int fb_login_protocol_scheme = 2131689555;

    private R$string() {
    }
}
