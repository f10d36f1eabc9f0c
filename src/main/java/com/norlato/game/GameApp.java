package com.norlato.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.gamesdk.login.ConsentManager;
import com.norlato.game.activity.DMAOptionActivity;
import com.norlato.game.bean.QGRoleInfo;
import com.norlato.game.bean.QGUserData;
import com.norlato.game.dma.DMAOptionUI2Activity;
import com.norlato.game.firebase.HWFirebaseManager;
import com.norlato.game.http.SDKHttpUtils;
import com.norlato.game.http.bean.InitData;
import com.norlato.game.http.bean.UserData;
import com.norlato.game.listener.GooglePurchaseCallback;
import com.norlato.game.model.QGUserHolder;
import com.norlato.game.switchaccount.SwitchAccountActivity;
import com.norlato.game.user.activity.TrashAccountActivity;
import com.sdk.login.UserStore;
import com.tds.tapdb.sdk.TapDB;
import com.torrelia.login.AIHelpInitializer;
import com.torrelia.login.AccountApi;
import com.torrelia.login.AccountManager;
import com.torrelia.login.AccountManager2;
import com.torrelia.login.AdManager;
import com.torrelia.login.AdMobInitializer;
import com.torrelia.login.ActionEvent;
import com.torrelia.login.AgreementStore;
import com.torrelia.login.AppConfig;
import com.torrelia.login.AppsFlyerBridge;
import com.torrelia.login.BillingHelper;
import com.torrelia.login.CallbackRegistry;
import com.torrelia.login.CodedException;
import com.torrelia.login.ConfigReader;
import com.torrelia.login.EventBus;
import com.torrelia.login.FloatManager;
import com.torrelia.login.HeartbeatHelper;
import com.torrelia.login.HelpshiftHelper;
import com.torrelia.login.IronSourceManager2;
import com.torrelia.login.KochavaTracker;
import com.torrelia.login.LoginEventLogger;
import com.torrelia.login.MetaAdInitializer;
import com.torrelia.login.PurchaseConfig;
import com.torrelia.login.ResponseCallback;
import com.torrelia.login.ServerConfig;
import com.torrelia.login.TalkingDataInitializer;
import com.torrelia.login.TapLoginManager;
import com.torrelia.login.TapjoyConnector;
import com.torrelia.login.ThirdLoginHelper;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's core behind QuickGameManager: the app context and the activity on top, the game's
 * config, init, the login result, logout and the role.
 */
public class GameApp {

    private static final String TAG = "GSGameApp";
    private static final GameApp INSTANCE = new GameApp();

    /** The role id the logged-in account reported last (logout clears it); the user center shows it. */
    public static String roleId;

    /** Web pages from the settings of these names: the user center's gift row, the float menu's web page item. */
    public static String giftUrl;
    public static String webPageUrl;

    private Context context;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private SDKConfig config = new SDKConfig.Builder().build();

    public static GameApp getInstance() {
        return INSTANCE;
    }

    private GameApp() {
    }

    /** Called from the game activity's onCreate: keeps the app context and follows the activity on top. */
    public void onCreate(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (context == activity.getApplicationContext()) {
            return;
        }
        context = activity.getApplicationContext();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NotNull Activity a, Bundle savedInstanceState) {
                GameApp.this.activity = new WeakReference<>(a);
            }

            @Override
            public void onActivityStarted(@NotNull Activity a) {
            }

            @Override
            public void onActivityResumed(@NotNull Activity a) {
                GameApp.this.activity = new WeakReference<>(a);
            }

            @Override
            public void onActivityPaused(@NotNull Activity a) {
            }

            @Override
            public void onActivityStopped(@NotNull Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity a, @NotNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity a) {
            }
        });
    }

    public Context getContext() {
        return context;
    }

    /** The activity on top, or the game activity. */
    public Activity getActivity() {
        return activity.get();
    }

    public SDKConfig getConfig() {
        return config;
    }

    public void setConfig(SDKConfig config) {
        this.config = config;
    }

    /** Fetches the product's init data and tells the game through callback.onInitFinished. */
    public void init(Activity activity, String productCode, QuickGameManager.SDKCallback callback) {
        onCreate(activity);
        readSettings(context);
        AccountManager2.INSTANCE.setProductCode(productCode);
        CallbackRegistry.INSTANCE.setSdkCallback(callback);
        AccountApi.INSTANCE.fetchInitData(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                AccountManager2.INSTANCE.getAccountConfig().checkLoginTypes();
                TapLoginManager.initSdk(context); // TapTap's login SDK, where its client id is set
                startAds(context);
                startTrackers(context);
                startSupport(context);
                CallbackRegistry.INSTANCE.getSdkCallback().onInitFinished(true, "success");
            }

            @Override
            public void onFailed(@NotNull CodedException error) {
                Log.w(TAG, "init failed: " + error);
                CallbackRegistry.INSTANCE.getSdkCallback().onInitFinished(false, error.getErrorMessage());
            }
        });
    }

    /**
     * The settings the code reads and the game sets no Java for, each under its field's name: AppConfig's
     * switches (one absent keeps its default), giftUrl, webPageUrl and the Play publicKey.
     */
    private void readSettings(Context context) {
        for (Field field : AppConfig.class.getFields()) {
            if (ConfigReader.INSTANCE.getString(context, field.getName()) != null) {
                try {
                    field.setBoolean(AppConfig.getInstance(), ConfigReader.INSTANCE.getBoolean(context, field.getName()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        giftUrl = ConfigReader.INSTANCE.getString(context, "giftUrl");
        webPageUrl = ConfigReader.INSTANCE.getString(context, "webPageUrl");
        PurchaseConfig.INSTANCE.setPublicKey(ConfigReader.INSTANCE.getString(context, "publicKey"));
    }

    /**
     * Starts the ad networks whose settings the app carries: AppLovin (Applovin_Enable), AdMob (its
     * application id) and Tapjoy (Tapjoy_SDK_KEY) read their own; IronSource starts with an app key,
     * and Meta Audience Network, whose ads come only through the IronSource or AppLovin mediation,
     * with either of those.
     */
    private void startAds(Context context) {
        boolean ironSource = !TextUtils.isEmpty(ConfigReader.INSTANCE.getString(context, "IronSource_AppKey"));
        AdManager.INSTANCE.init(context);
        AdMobInitializer.INSTANCE.initialize(context);
        TapjoyConnector.INSTANCE.connect(getActivity());
        if (ironSource || ConfigReader.INSTANCE.getBoolean(context, "Applovin_Enable")) {
            MetaAdInitializer.INSTANCE.initMetaAds(getActivity());
        }
        if (ironSource) {
            try {
                IronSourceManager2.INSTANCE.init(context);
            } catch (ReflectiveOperationException | LinkageError e) {
                // IronSource itself is up by now; ad quality cannot start (README, "Ad quality")
                Log.w(TAG, "ad quality failed to start: " + e, e);
            }
        }
    }

    /** The trackers whose settings the manifest has; Firebase and the stored consent always. */
    private void startTrackers(Context context) {
        AppsFlyerBridge.getInstance().init(context);
        KochavaTracker.INSTANCE.init(context);
        TalkingDataInitializer.INSTANCE.init(context);
        String tapClientId = ConfigReader.INSTANCE.getString(context, "TapTap_Client_ID");
        if (!TextUtils.isEmpty(tapClientId)) {
            TapDB.init(context, tapClientId, AccountManager2.INSTANCE.channelCode(), null);
        }
        String adjustToken = ConfigReader.INSTANCE.getString(context, "Adjust_AppToken");
        if (!TextUtils.isEmpty(adjustToken)) {
            Adjust.onCreate(new AdjustConfig(context, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION));
            if (AdjustManager.getInitCallback() != null) {
                AdjustManager.getInitCallback().onInitFinish();
            }
        }
        HWFirebaseManager.getInstance().init(context);
        ConsentManager.instance().init(context);
        askConsent(context, getActivity());
    }

    /**
     * First run in a DMA country: the consent screen AppConfig names, as the user center offers it
     * (the first one until answered, had_show; the banner one until its choice is stored).
     */
    private void askConsent(Context context, Activity activity) {
        InitData initData = AccountManager2.INSTANCE.getAccountConfig();
        if (activity == null || !ConfigReader.INSTANCE.isDmaCountry(initData.getCountryCode())) {
            return;
        }
        if (AppConfig.getInstance().dmaOptionEnabled) {
            if (!AgreementStore.INSTANCE.getBoolean(context, "SDK_DMA_OPTION", "had_show", false)) {
                DMAOptionActivity.start(activity);
            }
        } else if (AppConfig.getInstance().dmaBannerEnabled && initData.getProductConfig().getComoBanner()
                && AgreementStore.INSTANCE.getInt(context, "SDK_DMA_OPTION", "firebase", -1) == -1) {
            DMAOptionUI2Activity.start(activity);
        }
    }

    /** Customer service: Helpshift where its HS_* settings are set, AIHelp where its AIHelp_* ones are. */
    private void startSupport(Context context) {
        HelpshiftHelper.INSTANCE.initialize((Application) context.getApplicationContext());
        String aiHelpKey = ConfigReader.INSTANCE.readString(context, "AIHelp_AppKey");
        if (!TextUtils.isEmpty(aiHelpKey)) {
            AIHelpInitializer.INSTANCE.init(context, aiHelpKey, ConfigReader.INSTANCE.readString(context, "AIHelp_Domain"),
                    ConfigReader.INSTANCE.readString(context, "AIHelp_AppId"));
        }
    }

    /**
     * Logs in without the login view: again with the stored session when autoLogin allows it,
     * else as a new guest.
     */
    public void freeLogin(Activity activity, boolean autoLogin) {
        LoginEventLogger.logFreeLoginStart();
        AccountManager.LocalToken local = AccountManager.getInstance().getLocalToken();
        if (autoLogin && !config.noAutoLogin() && local != null && !TextUtils.isEmpty(local.getRawToken())) {
            LoginEventLogger.logAutoLoginStart();
            AccountApi.INSTANCE.loginByToken(local.getRawToken(), new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    LoginEventLogger.logAutoLoginSuccess();
                    loginResult(1, null);
                }

                @Override
                public void onFailed(@NotNull CodedException error) {
                    LoginEventLogger.logAutoLoginFailed(error.getErrorMessage());
                    // the server refused the stored session: the next free login makes a guest; with no
                    // answer it stays for the next try
                    if (error.getCode() != SDKHttpUtils.NO_ANSWER) {
                        AccountManager.getInstance().clearSession();
                    }
                    loginResult(3, error.getErrorMessage());
                }
            });
        } else {
            LoginEventLogger.logGuestLoginStart();
            AccountApi.INSTANCE.loginAsGuest(new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    LoginEventLogger.logGuestLoginSuccess();
                    loginResult(1, null);
                }

                @Override
                public void onFailed(@NotNull CodedException error) {
                    LoginEventLogger.logGuestLoginFailed(error.getErrorMessage());
                    loginResult(3, error.getErrorMessage());
                }
            });
        }
    }

    private void loginResult(int stateCode, String msg) {
        QGUserHolder holder = new QGUserHolder();
        holder.setStateCode(stateCode);
        holder.setMsg(msg);
        onLoginFinished(holder);
    }

    /**
     * Every login ends here: stateCode 1 hands the logged-in user to the game and starts the
     * heartbeat; 2 (cancel) and 3 (error) hand over only the holder.
     */
    public void onLoginFinished(QGUserHolder holder) {
        QGUserData user = null;
        if (holder.getStateCode() == 1) {
            user = getUser();
            LoginEventLogger.logLoginSuccess();
            if (user != null) {
                HelpshiftHelper.INSTANCE.login(user.getUid(), user.getUserName());
                KochavaTracker.INSTANCE.setIdentity(user.getUid(), user.getUserName(), user.getOpenType());
            }
            BillingHelper.INSTANCE.initBillingOnce(getActivity());
            HeartbeatHelper.INSTANCE.stopHeartbeat();
            HeartbeatHelper.INSTANCE.startHeartbeat();
        } else if (holder.getStateCode() == 2) {
            LoginEventLogger.logLoginCancel();
        } else {
            LoginEventLogger.logLoginFailed(holder.getMsg());
        }
        CallbackRegistry.INSTANCE.getSdkCallback().onLoginFinished(user, holder);
    }

    /** The logged-in user as the game sees it, or null. */
    public QGUserData getUser() {
        UserData data = UserStore.instance.getCurrentUser();
        if (data == null) {
            return null;
        }
        return new QGUserData(data.getUid(), data.getDisplayUid(), data.getUsername(),
                UserStore.instance.getAuthToken(), data.getOpenType(), data.isGuest());
    }

    /**
     * Ends the session on the server and here: the sign-in provider's session of the user's login
     * type ends, the stored session and role id are forgotten, the heartbeat stops, open SDK screens close
     * (action.logout) and the game hears onLogout.
     */
    public void logout(Activity activity) {
        AccountApi.INSTANCE.logout(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d(TAG, "logout done on the server");
            }

            @Override
            public void onFailed(@NotNull CodedException error) {
                Log.w(TAG, "logout on the server failed: " + error);
            }
        });
        UserData user = UserStore.instance.getCurrentUser();
        if (activity != null && user != null && user.getOpenType() != null) {
            ThirdLoginHelper.INSTANCE.logout(activity, user.getOpenType());
        }
        UserStore.instance.clear();
        roleId = null;
        AccountManager.getInstance().clearSession();
        HeartbeatHelper.INSTANCE.stopHeartbeat();
        HelpshiftHelper.INSTANCE.logout();
        FloatManager.INSTANCE.reset();
        EventBus.getDefault().post(new ActionEvent("action.logout"));
        CallbackRegistry.INSTANCE.getSdkCallback().onLogout();
    }

    // ---- the account pages

    /** The delete-account pages (confirm, then the deletion). */
    public void openTrashAccount(Activity activity) {
        TrashAccountActivity.start(activity);
    }

    /** The switch-account screen: another account logs in in place of this one. */
    public void switchAccount(Activity activity) {
        SwitchAccountActivity.launch(activity);
    }

    /**
     * The password changed: the server ended the account's sessions, so the SDK logs out here too
     * and the game hears onLogout; the next login takes the new password.
     */
    public void handlePasswordChanged(Activity activity) {
        logout(activity);
    }

    /** An SDK page opened over the activity, or the activity (an SDK page) closed: noted in the log. */
    public void onPageChanged(Activity activity) {
        Log.d(TAG, "page changed at " + activity.getLocalClassName());
    }

    /** Holds the game's role (for the user center and sharing) and reports it to the server. */
    public void submitRoleInfo(QGRoleInfo role) {
        roleId = role.getRoleId();
        AgreementStore.INSTANCE.putValue(context, "FB_info", "roleId", role.getRoleId());
        AgreementStore.INSTANCE.putValue(context, "FB_info", "serverId", role.getServerId());
        AccountApi.INSTANCE.submitRoleInfo(role, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.d(TAG, "role reported");
            }

            @Override
            public void onFailed(@NotNull CodedException error) {
                Log.w(TAG, "role report failed: " + error);
            }
        });
    }

    /**
     * Shares the role's post, the game server's page for this server and role, to Facebook; the
     * result is only logged.
     */
    public void shareToFacebook(Activity activity, String serverId, String roleId) {
        String url = Uri.parse(ServerConfig.INSTANCE.getBaseUrl() + "/secent/fbShare").buildUpon()
                .appendQueryParameter("productCode", AccountManager2.INSTANCE.getProductCode())
                .appendQueryParameter("serverId", serverId == null ? "" : serverId)
                .appendQueryParameter("roleId", roleId == null ? "" : roleId)
                .build().toString();
        QuickGameManager.getInstance().facebookSharePost(activity, url, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.d(TAG, "role post shared: " + result.getPostId());
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "role post share cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.w(TAG, "role post share failed: " + error.getMessage());
            }
        });
    }

    /** The game's payment callbacks as the payment screens read them; CallbackRegistry holds them. */
    public static final Callbacks callbacks = new Callbacks();

    public static final class Callbacks {
        public QuickGameManager.QGPaymentCallback getPaymentCallback() {
            return CallbackRegistry.INSTANCE.getPaymentCallback();
        }

        public GooglePurchaseCallback getGooglePurchaseCallback() {
            return CallbackRegistry.INSTANCE.getGooglePurchaseCallback();
        }
    }

    /** The country the server reported at init. */
    public Map<String, String> getCountryInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("countryCode", AccountManager2.INSTANCE.getAccountConfig().getCountryCode());
        return info;
    }

    public void onResume(Activity activity) {
        this.activity = new WeakReference<>(activity);
        HeartbeatHelper.INSTANCE.resume();
        IronSourceManager2.INSTANCE.onResume(activity);
    }

    public void onPause(Activity activity) {
        HeartbeatHelper.INSTANCE.pause();
        IronSourceManager2.INSTANCE.onPause(activity);
    }
}
