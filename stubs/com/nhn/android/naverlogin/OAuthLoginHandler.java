// Stand-in for the Naver login SDK: hears whether a login succeeded.
package com.nhn.android.naverlogin;

/**
 * A plain abstract class here, whereas the Naver SDK's OAuthLoginHandler extends
 * android.os.Handler.
 */
public abstract class OAuthLoginHandler {
    public abstract void run(boolean success);
}
