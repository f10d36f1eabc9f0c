/*
 * Gives the game one entry point to the SDK: lifecycle hooks, login and account screens, binding,
 * Play payment, sharing, the float ball, review and analytics events. Nearly every method forwards
 * at once to GameApp's instance or to a singleton such as AccountManager2, CallbackRegistry,
 * FloatManager or BillingHelper, so the state lives there and not here. Its only field of its own
 * collects Facebook share results. Screens report back later: a bind's result and Facebook share
 * results arrive only when the game forwards its activity results to onActivityResult. login reads
 * the config that setSdkConfig stores, so the config is set before the user logs in.
 */
package com.norlato.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.norlato.game.activity.AgreementActivity;
import com.norlato.game.activity.FacebookLoginActivity;
import com.norlato.game.activity.GoogleLoginActivity;
import com.norlato.game.bean.QGOrderInfo;
import com.norlato.game.bean.QGRoleInfo;
import com.norlato.game.bean.QGUserBindInfo;
import com.norlato.game.bean.QGUserData;
import com.norlato.game.listener.CallBackListener;
import com.norlato.game.listener.LoginEventTraceListener;
import com.norlato.game.listener.QueryGoogleSkuListener;
import com.norlato.game.login.HWLoginActivity;
import com.norlato.game.model.QGUserHolder;
import com.norlato.game.provider.FileProvider;
import com.sdk.login.OrderManager;
import com.torrelia.login.AccountBindHelper;
import com.tds.tapdb.sdk.TapDB;
import com.torrelia.login.AccountManager2;
import com.torrelia.login.AccountUiActions;
import com.torrelia.login.AgreementStore;
import com.torrelia.login.AppsFlyerBridge;
import com.torrelia.login.BillingHelper;
import com.torrelia.login.CallbackRegistry;
import com.torrelia.login.FloatManager;
import com.torrelia.login.LoginEventLogger;
import com.torrelia.login.LoginRouter;
import com.torrelia.login.ReviewHelper;

import org.json.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;

/**
 * The SDK as the game calls it. Results come back through the callbacks the game sets, which
 * CallbackRegistry holds.
 */
public class QuickGameManager {

    private static final String TAG = "GSQuickGameManager";
    /**
     * Built when the class loads; with the constructor private, this is the only instance and
     * getInstance always returns it.
     */
    private static final QuickGameManager INSTANCE = new QuickGameManager();
    /**
     * Package names passed to setPackage in shareFiles, so a share intent is delivered to that one
     * app and no other app is offered.
     */
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String TIKTOK = "com.zhiliaoapp.musically";
    /** The request code of a bind's screen (AccountBindHelper, AccountUiActions). */
    private static final int BIND_REQUEST = 507;

    /** Facebook's share dialog answers through the activity result, which this passes on. */
    private final CallbackManager shareCallbacks = CallbackManager.Factory.create();

    public static QuickGameManager getInstance() {
        return INSTANCE;
    }

    private QuickGameManager() {
    }

    /** Results of a payment. */
    public interface QGPaymentCallback {
        void onPayFailed(String orderId, String orderNo, String extraParam);

        void onPayCancel(String orderId, String orderNo, String extraParam);

        void onPaySuccess(String orderId, String orderNo, String goodsId, String extraParam);
    }

    /** Init, login, logout and Play subscription results. */
    public interface SDKCallback {
        void onInitFinished(boolean success, String msg);

        void onLoginFinished(QGUserData userData, QGUserHolder holder);

        void onLogout();

        void onGooglePlaySub(String productId, String purchaseInfo, boolean refund, boolean refundIncomplete);
    }

    /** Told when the user taps customer service in the SDK's screens. */
    public interface CustomerServiceCallback {
        void onCustomerServiceClicked();
    }

    /** Told when the account's binds change or the user center closes; does nothing unless overridden. */
    public static class QGUserBindCallback {
        public void onexitUserCenter() {
        }

        /**
         * Called from bindUser with a null uid and false when nobody is logged in, and from
         * onActivityResult when request BIND_REQUEST ends.
         */
        public void onBindInfoChanged(String uid, boolean success, QGUserBindInfo bindInfo) {
        }
    }

    // ---- set-up and lifecycle

    public void onCreate(Activity activity) {
        // Both GameApp and FloatManager take the game's activity here, so the game calls this from
        // its activity's onCreate.
        GameApp.getInstance().onCreate(activity);
        FloatManager.INSTANCE.initOffsetY(activity);
    }

    /**
     * login reads showServicesAndPrivacyPolicy from the config stored here, so set it before
     * calling login.
     */
    public void setSdkConfig(SDKConfig config) {
        GameApp.getInstance().setConfig(config);
    }

    public void setLoginEventTraceListener(LoginEventTraceListener listener) {
        CallbackRegistry.INSTANCE.setLoginEventTraceListener(listener);
    }

    public void setCustomerServiceCallback(CustomerServiceCallback callback) {
        CallbackRegistry.INSTANCE.setCustomerServiceCallback(callback);
    }

    /**
     * pay hands a non-null callback to the same registry setter, so a callback passed to pay
     * becomes the payment callback for later payments too.
     */
    public void setPaymentCallback(QGPaymentCallback callback) {
        CallbackRegistry.INSTANCE.setPaymentCallback(callback);
    }

    public void setUserBindCallback(QGUserBindCallback callback) {
        CallbackRegistry.INSTANCE.setUserBindCallback(callback);
    }

    public void init(Activity activity, String productCode, SDKCallback callback) {
        GameApp.getInstance().init(activity, productCode, callback);
    }

    /**
     * Taken from AccountManager2's channelCode, not from SDKConfig.
     */
    public String getChannelId() {
        return AccountManager2.INSTANCE.channelCode();
    }

    /**
     * onStart, onStop, onDestroy and onRequestPermissionsResult only log, with the activity's
     * class name or the request code.
     */
    public void onStart(Activity activity) {
        Log.d(TAG, "onStart " + activity.getLocalClassName());
    }

    /**
     * Paired with onPause: the game calls both from its activity's matching hooks so GameApp and
     * FloatManager see each resume and pause.
     */
    public void onResume(Activity activity) {
        GameApp.getInstance().onResume(activity);
        FloatManager.INSTANCE.onResume(activity);
    }

    public void onPause(Activity activity) {
        GameApp.getInstance().onPause(activity);
        FloatManager.INSTANCE.onPause(activity);
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop " + activity.getLocalClassName());
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy " + activity.getLocalClassName());
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    /**
     * The game forwards every activity result here; without it, Facebook share callbacks and this
     * method's bind report never run.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
        // Every result goes to shareCallbacks first, whatever its request code, so a share
        // dialog's callback fires without the game knowing that dialog's request code.
        shareCallbacks.onActivityResult(requestCode, resultCode, data);
        // Only BIND_REQUEST reports a bind, and success needs both RESULT_OK and AccountManager2's
        // bindFlag: RESULT_CANCELED with bindFlag true still reports false, as does RESULT_OK with
        // bindFlag false.
        if (requestCode == BIND_REQUEST) {
            // a bind bindUser started from the game's activity has ended
            AccountManager2 account = AccountManager2.INSTANCE;
            // With nobody logged in by the time the screen ends, uid is null rather than a
            // NullPointerException.
            String uid = account.getUserData() == null ? null : account.getUserData().getUid();
            CallbackRegistry.INSTANCE.getUserBindCallback().onBindInfoChanged(uid,
                    resultCode == Activity.RESULT_OK && account.bindFlag(), account.userBindInfo());
        }
    }

    // ---- account

    /**
     * Opens the login screen (which first tries the stored session); where the game asks for the
     * agreement page, that page comes first until the user agreed.
     */
    public void login(Activity activity) {
        // Logged before the branch, so a login start is recorded whether the agreement page or the
        // login screen opens.
        LoginEventLogger.logLoginStart();
        // The agreement store is read only when the config asks for the agreement page: option on
        // and not yet agreed opens AgreementActivity, anything else opens HWLoginActivity.
        if (GameApp.getInstance().getConfig().showServicesAndPrivacyPolicy()
                && !AgreementStore.INSTANCE.isAgreed(activity)) {
            AgreementActivity.AgreementLauncher.start(activity);
        } else {
            HWLoginActivity.start(activity, true);
        }
    }

    public void freeLogin(Activity activity, boolean autoLogin) {
        GameApp.getInstance().freeLogin(activity, autoLogin);
    }

    /** The Facebook login screen: the stored session first, else Facebook's sign-in. */
    public void facebookLogin(Activity activity) {
        FacebookLoginActivity.Companion.launch(activity);
    }

    /** The Google login screen: the stored session first, else Google's sign-in. */
    public void googleLogin(Activity activity) {
        GoogleLoginActivity.Companion.launch(activity);
    }

    public void logout(Activity activity) {
        GameApp.getInstance().logout(activity);
    }

    /** The logged-in user, or null. */
    public QGUserData getUser() {
        return GameApp.getInstance().getUser();
    }

    public void submitRoleInfo(QGRoleInfo roleInfo) {
        GameApp.getInstance().submitRoleInfo(roleInfo);
    }

    /** The country the server reported: {"countryCode": ...}. */
    public Map<String, String> getCountryInfo() {
        return GameApp.getInstance().getCountryInfo();
    }

    /** The user center, once the SDK's init succeeded; it closes at once when nobody is logged in. */
    public void enterUserCenter(Activity activity) {
        AccountUiActions.AccountUiHelper.INSTANCE.openUserCenter(LoginRouter.INSTANCE, activity);
    }

    /** The delete-account pages. */
    public void UserTrash(Activity activity) {
        GameApp.getInstance().openTrashAccount(activity);
    }

    /**
     * Binds the logged-in account to a login type (userInfo: its code, "13" e-mail, "6" Facebook,
     * ...): the bind callback hears the account's binds, at once where it is bound already, else
     * when the bind's screen ends (onActivityResult, request 507). Without a login it hears a
     * failure.
     */
    public void bindUser(String userInfo) {
        // No bind screen opens here; the failure report carries AccountManager2's current
        // userBindInfo, whatever it holds with nobody logged in.
        if (AccountManager2.INSTANCE.getUserData() == null) {
            CallbackRegistry.INSTANCE.getUserBindCallback().onBindInfoChanged(null, false, AccountManager2.INSTANCE.userBindInfo());
            return;
        }
        AccountBindHelper.INSTANCE.launchBindForType(userInfo);
    }

    // ---- payment

    /** Opens the Play payment screen for the order; the result comes to the callback (kept as the payment callback). */
    public void pay(Activity activity, QGOrderInfo orderInfo, QGRoleInfo roleInfo, QGPaymentCallback callback) {
        // A null callback keeps the registered payment callback, so one set earlier with
        // setPaymentCallback hears this payment.
        if (callback != null) {
            CallbackRegistry.INSTANCE.setPaymentCallback(callback);
        }
        // Order and role go to OrderManager before openBillingPage, so the billing page opens with
        // this payment's order and role rather than a previous one's.
        OrderManager.instance.setOrderInfo(orderInfo);
        OrderManager.instance.setRoleInfo(roleInfo);
        BillingHelper.INSTANCE.openBillingPage(activity);
    }

    /** The store's details of the products, in-app ones and subscriptions. */
    public void queryGoogleSku(List<String> skuList, QueryGoogleSkuListener listener) {
        BillingHelper.INSTANCE.querySkuDetails(skuList, listener);
    }

    // ---- share, float ball, review

    /** Shares the role's post to Facebook (GameApp.shareToFacebook); the result is only logged. */
    public void callFacebookSharePost(Activity activity, String serverId, String roleId) {
        GameApp.getInstance().shareToFacebook(activity, serverId, roleId);
    }

    /** Shares the link through Facebook's share dialog, which tells callback how it ended. */
    public void facebookSharePost(Activity activity, String url, FacebookCallback<Sharer.Result> callback) {
        // A new dialog per call, but its callback is registered on the shared shareCallbacks,
        // which learns the result only through onActivityResult.
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(shareCallbacks, callback);
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build());
    }

    /** Shares the image through Facebook's share dialog, which tells callback how it ended. */
    public void facebookShareBitmap(Activity activity, Bitmap bitmap, FacebookCallback<Sharer.Result> callback) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(shareCallbacks, callback);
        // The bitmap goes as a single SharePhoto inside SharePhotoContent; the result takes the
        // same route as for facebookSharePost.
        dialog.show(new SharePhotoContent.Builder().addPhoto(new SharePhoto.Builder().setBitmap(bitmap).build()).build());
    }

    /**
     * All four share methods go through shareFiles; the type chooses images or video, and a single
     * path is wrapped in a one-element list.
     */
    public void shareToInstagram(Activity activity, String imgPath) {
        shareFiles(activity, INSTAGRAM, "image/*", Collections.singletonList(imgPath));
    }

    public void shareToTikTok(Activity activity, String imgPath) {
        shareFiles(activity, TIKTOK, "image/*", Collections.singletonList(imgPath));
    }

    public void shareToTikTok(Activity activity, ArrayList<String> imgPaths) {
        shareFiles(activity, TIKTOK, "image/*", imgPaths);
    }

    public void shareVideoToTiktok(Activity activity, String videoPath) {
        shareFiles(activity, TIKTOK, "video/*", Collections.singletonList(videoPath));
    }

    /**
     * Opens the app's share screen with the files as content URIs of the SDK's FileProvider, which
     * the app may read. A path outside the provider's folders throws, as does an app that isn't
     * installed; QuickUnityPlayerProxyActivity logs both.
     */
    private void shareFiles(Activity activity, String app, String type, List<String> paths) {
        // Each path becomes a content URI under the authority packageName + ".fileprovider", so
        // the provider must be declared with that authority; raw file paths are never handed to
        // the other app.
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        }
        // One URI is sent with ACTION_SEND and a single stream; any other count uses
        // ACTION_SEND_MULTIPLE with the list. For example, shareToTikTok with three paths sends
        // one intent carrying three URIs, and an empty list also takes the multiple branch.
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // setPackage limits delivery to the target app, and FLAG_GRANT_READ_URI_PERMISSION lets
        // that app read the content URIs; without the flag it could not open them.
        intent.setType(type).setPackage(app).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /**
     * Shows the float ball where the server's product config allows it (isShowFloat); a tap on it
     * opens the user center.
     */
    public void showFloatView(Activity activity) {
        // With isShowFloat false, no listener is set and the ball isn't shown.
        if (!AccountManager2.INSTANCE.getAccountConfig().getProductConfig().isShowFloat()) {
            Log.d(TAG, "float ball off in the product config");
            return;
        }
        // The tap opens the user center on GameApp's activity as read at tap time, which need not
        // be the activity passed here.
        FloatManager.INSTANCE.setClickListenerOnly(v -> enterUserCenter(GameApp.getInstance().getActivity()));
        AccountUiActions.AccountUiHelper.INSTANCE.showUserCenterMenu(LoginRouter.INSTANCE, activity);
        FloatManager.INSTANCE.show(activity);
    }

    public void closeFloatView(Activity activity) {
        FloatManager.INSTANCE.close();
    }

    /** Play's in-app review; listener hears when the flow has ended, however it ended. */
    public void openReview(Activity activity, CallBackListener listener) {
        ReviewHelper.INSTANCE.requestReview(activity, listener);
    }

    // ---- analytics

    public String getAppsFlyerId(Context context) {
        // Both AppsFlyer calls go through AppsFlyerBridge's single instance.
        return AppsFlyerBridge.getInstance().getAppsFlyerId(context);
    }

    public void appsFlyerEvent(String eventName, Map<String, Object> values) {
        AppsFlyerBridge.getInstance().trackEvent(eventName, values);
    }

    /**
     * A new AppEventsLogger from GameApp's context on every call; nothing is cached.
     */
    private AppEventsLogger facebookLogger() {
        return AppEventsLogger.newLogger(GameApp.getInstance().getContext());
    }

    public void logEvent(String eventName, double valueToSum, Bundle params) {
        facebookLogger().logEvent(eventName, valueToSum, params);
    }

    public void logFbPurchase(double amount, String currency, Bundle params) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 9.99 is logged as 9.99
        // and not as its binary expansion. Currency.getInstance throws IllegalArgumentException
        // for a code that isn't an ISO 4217 code, e.g. "usd" instead of "USD".
        facebookLogger().logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency), params);
    }

    /** Facebook's standard checkout event; the last number is its value to sum. */
    public void logInitiateCheckoutEvent(String currency, String contentType, String contentId, int numItems,
                                         boolean paymentInfoAvailable, String orderId, double loginTime) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, numItems);
        // The boolean is stored as 1 for true and 0 for false.
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, paymentInfoAvailable ? 1 : 0);
        params.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderId);
        facebookLogger().logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, loginTime, params);
    }

    /**
     * The overloads without params pass null, which adjustEvent treats as no callback parameters.
     */
    public void trackAdjustEvent(String token) {
        trackAdjustEvent(token, null);
    }

    public void trackAdjustEvent(String token, Map<String, String> params) {
        Adjust.trackEvent(adjustEvent(token, params));
    }

    public void trackAdjustEvent(String token, String currency, double revenue, String orderId) {
        trackAdjustEvent(token, currency, revenue, orderId, null);
    }

    public void trackAdjustEvent(String token, String currency, double revenue, String orderId, Map<String, String> params) {
        AdjustEvent event = adjustEvent(token, params);
        // Revenue and currency are set together on the event built by adjustEvent, so the callback
        // parameters and the revenue travel in one trackEvent call.
        event.setRevenue(revenue, currency);
        event.setOrderId(orderId);
        Adjust.trackEvent(event);
    }

    /**
     * Shared by the trackAdjustEvent overloads: one event per token, with each map entry copied as
     * a callback parameter; null or empty params add none.
     */
    private static AdjustEvent adjustEvent(String token, Map<String, String> params) {
        AdjustEvent event = new AdjustEvent(token);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                event.addCallbackParameter(e.getKey(), e.getValue());
            }
        }
        return event;
    }

    public void trackAdjustAdRevenue(String source, double revenue, String currency, int impressionsCount, String adRevenueUnit,
                                     String adRevenueNetwork, String adRevenuePlacement, Map<String, String> params) {
        // Copies params the same way as adjustEvent, but onto an AdjustAdRevenue that is sent with
        // trackAdRevenue instead of trackEvent.
        AdjustAdRevenue adRevenue = new AdjustAdRevenue(source);
        adRevenue.setRevenue(revenue, currency);
        adRevenue.setAdImpressionsCount(impressionsCount);
        adRevenue.setAdRevenueUnit(adRevenueUnit);
        adRevenue.setAdRevenueNetwork(adRevenueNetwork);
        adRevenue.setAdRevenuePlacement(adRevenuePlacement);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                adRevenue.addCallbackParameter(e.getKey(), e.getValue());
            }
        }
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * The tapDB methods pass their arguments straight to TapDB's static methods of the same name;
     * nothing is checked or changed here.
     */
    public void tapDBRegisterStaticProperties(JSONObject properties) {
        TapDB.registerStaticProperties(properties);
    }

    public void tapDBUnregisterStaticProperty(String key) {
        TapDB.unregisterStaticProperty(key);
    }

    public void tapDBClearStaticProperties() {
        TapDB.clearStaticProperties();
    }

    public void tapDBDeviceInitialize(JSONObject properties) {
        TapDB.deviceInitialize(properties);
    }

    public void tapDBDeviceAdd(JSONObject properties) {
        TapDB.deviceAdd(properties);
    }

    public void tapDBDeviceUpdate(JSONObject properties) {
        TapDB.deviceUpdate(properties);
    }

    public void tapDBUserInitialize(JSONObject properties) {
        TapDB.userInitialize(properties);
    }

    public void tapDBUserAdd(JSONObject properties) {
        TapDB.userAdd(properties);
    }

    public void tapDBUserUpdate(JSONObject properties) {
        TapDB.userUpdate(properties);
    }

    public void tapDBTrackEvent(String eventName, JSONObject properties) {
        TapDB.trackEvent(eventName, properties);
    }
}
