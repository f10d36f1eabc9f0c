/*
 * A single, eagerly created holder of public boolean switches that other SDK code reads directly
 * as fields. Three switches start true: Google login, Facebook login and Google billing. Every
 * other switch starts false.
 */
package com.torrelia.login;

/**
 * The SDK's local switches (the server's are in InitData.productConfig). The code only reads them;
 * the SDK's init sets each from the manifest's meta-data of the field's name (GameApp.readSettings).
 */
public final class AppConfig {

    /**
     * Created with the class, so getInstance always returns this same object and there is never a
     * second set of switches.
     */
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private AppConfig() {
    }

    // login types the server offers are shown only where these allow them
    public boolean googleLogin = true;
    public boolean facebookLogin = true;
    public boolean isHideEmailLogin;
    public boolean emailVerifyEnabled;

    // login screen
    public boolean hasLogo;
    public boolean useLoginFragment;
    public boolean useLoginFragmentV2;
    public boolean immersiveEnabled;

    // user center and float menu
    public boolean hideLogout;
    public boolean switchAccountMode;
    public boolean showUid;
    public boolean hideTrashAccount;
    public boolean showBoundText;
    public boolean showFloatMenu;
    public boolean menuEnabled;

    // consent
    public boolean dmaOptionEnabled;
    public boolean dmaBannerEnabled;

    // payment
    public boolean googleBillingEnabled = true;
    public boolean isSandbox;
}
