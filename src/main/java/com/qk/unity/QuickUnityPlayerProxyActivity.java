/*
 * Connects a Unity game to a native game-services SDK (QuickGameManager), rewarded-video ads,
 * Google Play SKU queries and several analytics services. Unity calls the public request methods;
 * most of them store their arguments in a Message sent to mHandler, so handleMessage makes the SDK
 * call on the looper thread of the thread that built the activity, whatever thread Unity called
 * from. Results come back through PayCallback, SdkCallback, ShareCallback, UserBindCallback, the
 * ad listener and the SKU listener, and these report through callUnityFunc, which uses
 * UnitySendMessage to reach the game object named by setUnityGameObjectName. onCreate must run
 * first, because it fetches sdk and registers the payment callback; doInit then starts SDK init.
 * An init result that arrives before the game object name is set is held in initState and
 * mInitMsg, and setUnityGameObjectName sends it later.
 */
package com.qk.unity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.norlato.game.IronSourceManager;
import com.norlato.game.QuickGameManager;
import com.norlato.game.SDKConfig;
import com.norlato.game.bean.QGOrderInfo;
import com.norlato.game.bean.QGRoleInfo;
import com.norlato.game.bean.QGUserBindInfo;
import com.norlato.game.bean.QGUserData;
import com.norlato.game.firebase.HWFirebaseManager;
import com.norlato.game.listener.CallBackListener;
import com.norlato.game.listener.LoginEventTraceListener;
import com.norlato.game.listener.QueryGoogleSkuListener;
import com.norlato.game.model.QGUserHolder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickUnityPlayerProxyActivity extends UnityPlayerActivity implements Handler.Callback{

    private static final String TAG = "Unity";

    /**
     * Message codes for mHandler. Each request method posts one, and handleMessage switches on
     * msg.what, so the values only need to be distinct within this handler.
     */
    private final static int MSG_LOGIN = 1;

    private final static int MSG_LOGOUT = 2;

    private final static int MSG_PAY = 3;

    private final static int MSG_ROLEINFO = 4;

    private final static int MSG_SHARE = 5;

    private final static int MSG_USERCENTER = 6;

    private final static int MSG_USER_REMOVE = 7;

    /**
     * Login variants use a separate 101-103 range. Only MSG_LOGIN at 1 shares its range with the
     * account and payment codes.
     */
    private final static int MSG_FREE_LOGIN = 101;

    private final static int MSG_GOOGLE_LOGIN = 102;

    private final static int MSG_FACEBOOK_LOGIN = 103;

    private static final int MSG_GO_CHAT = 301;

    /**
     * Codes 201-209 cover sharing, the floating view and user binding. Each one that handleMessage
     * handles reads its payload from msg.obj.
     */
    private static final int MSG_SHARE_URL = 201;

    private static final int MSG_SHARE_IMG = 202;

    private static final int MSG_SHOW_FLOAT = 203;

    private static final int MSG_CLOSE_FLOAT = 204;

    private static final int MSG_SHARE_TIKTOK = 205;

    private static final int MSG_SHARE_TIKTOK2 = 206;

    private static final int MSG_SHARE_TIKTOK3 = 207;

    private static final int MSG_SHARE_INS = 208;

    private static final int MSG_BIND_USER = 209;


    /**
     * INIT_DEFAULT means no init result is waiting to be sent. The other two values record an init
     * outcome that arrived while gameObjectName was still empty.
     */
    private static final int  INIT_DEFAULT = 0;
    private static final int  INIT_FAILED = -1;
    private static final int  INIT_SUCCESS = 1;

    /**
     * Written by SdkCallback.onInitFinished only when Unity has not yet named its game object.
     * setUnityGameObjectName reads it once and resets it to INIT_DEFAULT.
     */
    private int initState = INIT_DEFAULT;
    /**
     * Failure text stored together with INIT_FAILED, so the delayed onInitFailed message carries
     * the same msg that an immediate report would have sent.
     */
    private String mInitMsg = "";

    /**
     * Built when the activity object is created, so it is tied to that thread's looper, normally
     * the main thread. With this activity as its Callback, every request posted here runs in
     * handleMessage on that thread.
     */
    Handler mHandler = new Handler(this);

    /**
     * Target of every UnitySendMessage. While it is null or empty, callUnityFunc drops each
     * callback after logging it.
     */
    private String gameObjectName;

    /**
     * Stays null until onCreate. requestShowFloat and requestCloseFloat check for that; the other
     * request methods assume onCreate has already run.
     */
    private QuickGameManager sdk = null;

    /**
     * Holds the user data from the most recent login whose state code was 1.
     */
    private QGUserData mUserData = null;

    /**
     * Result of the class lookup in onCreate. It decides whether requestGoChatActivity posts
     * anything and which line requestCustomInit logs.
     */
    private boolean haveCustomServiceSDK;

    /**
     * One instance, registered with the SDK in onCreate and also passed to each sdk.pay call from
     * handleMessage.
     */
    private PayCallback paymentCallback;


    /**
     * Turns each payment outcome into a JSON object with orderId, orderNo and extraParam, and
     * sends it to the Unity method of the same name.
     */
    class PayCallback implements QuickGameManager.QGPaymentCallback {

        @Override
        public void onPayFailed(String orderId, String orderNo, String extraParam) {
            Log.d(TAG, "onPayFailed");
            JSONObject jsonobj = new JSONObject();
            try {
                // ""+orderId turns a null id into the text "null", so the key is always present.
                // orderNo and extraParam go in unchanged, and org.json leaves a key out when its
                // value is null.
                jsonobj.put("orderId", ""+orderId);
                jsonobj.put("orderNo", orderNo);
                jsonobj.put("extraParam", extraParam);
            } catch (Exception e) {

            }


            callUnityFunc("onPayFailed", jsonobj.toString());
        }

        @Override
        public void onPayCancel(String orderId, String orderNo, String extraParam) {
            Log.d(TAG, "onPayCancel");
            JSONObject jsonobj = new JSONObject();
            try {
                jsonobj.put("orderId", ""+orderId);

                // All three values are prefixed with "" here, so every key is present in the
                // cancel payload even when an argument is null.
                jsonobj.put("extraParam", ""+extraParam);
                jsonobj.put("orderNo", ""+orderNo);
            } catch (Exception e) {

            }
            callUnityFunc("onPayCancel", jsonobj.toString());
        }

        @Override
        public void onPaySuccess(String orderId, String orderNo, String googleOrderInfo, String extraParam) {
            Log.d(TAG, "onPaySuccess");
            JSONObject jsonobj = new JSONObject();
            try {
                // Values go in unchanged, so a null value drops its key. googleOrderInfo is not
                // included in what Unity receives.
                jsonobj.put("orderId", orderId);
                jsonobj.put("orderNo", orderNo);
                jsonobj.put("extraParam", extraParam);
            } catch (Exception e) {

            }
            callUnityFunc("onPaySuccess", jsonobj.toString());
        }
    }

    /**
     * Applies manifest meta-data settings to the SDK and registers the login-trace listener. It
     * dereferences sdk, so onCreate calls it only after assigning sdk.
     */
    private void sdkConfig() {
        //获取appsflyer Meta-data元素配置参数
        if (ConfigHelper.getMetaBoolean(this, "AF_DEBUG")) {
            AppsFlyerLib.getInstance().setDebugLog(true);
        }

        //SDKConfig

        Log.d(TAG, "doInit");
        // The SDKConfig is built and set only when the AF_Purchase_MORE meta value is non-empty.
        // Otherwise setSdkConfig is never called from here.
        if (!TextUtils.isEmpty(ConfigHelper.getMetaString(QuickUnityPlayerProxyActivity.this,"AF_Purchase_MORE"))){
            SDKConfig config = new SDKConfig.Builder()
                    .setMoreAppsFlyerPurchaseEvent(ConfigHelper.getMetaString(this, "AF_Purchase_MORE")) // 设置自定义支付事件
                    .build();
            //设置SDK功能配置
            sdk.setSdkConfig(config);
        }

        // Each login trace event goes to Unity as {"name": ..., "msg": ...}; a null msg becomes
        // "null". Events fired before gameObjectName is set are dropped by callUnityFunc.
        sdk.setLoginEventTraceListener(new LoginEventTraceListener() {
            @Override
            public void onEvent(LoginEvent event, String msg) {
                Log.d(TAG, "LoginEventTrace=" + event.name());
                JSONObject json = new JSONObject();
                try {
                    json.put("name", ""+event.name());
                    json.put("msg", ""+msg);
                } catch (Exception e) {
                }
                callUnityFunc("callLoginTraceEventToGame", json.toString());
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the Unity player exists. sdk is then fetched and given the
        // activity before sdkConfig uses it.
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        sdk = QuickGameManager.getInstance();
        sdk.onCreate(QuickUnityPlayerProxyActivity.this);
        sdkConfig();
        try {
            // Class.forName checks whether the customer-service plugin is on the classpath. If the
            // lookup throws, the catch sets the flag false. If the lookup succeeds but registering
            // the callback throws, the catch also resets the flag that was just set to true.
            Class.forName("com.qk.plugin.customservice.QKCustomService");
            haveCustomServiceSDK = true;
            sdk.setCustomerServiceCallback(new QuickGameManager.CustomerServiceCallback() {
                @Override
                public void onCustomerServiceClicked() {
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "haveCustomService " + haveCustomServiceSDK);
            haveCustomServiceSDK = false;
        }


        // Created before any pay request can be handled, because MSG_PAY passes this same field to
        // sdk.pay.
        paymentCallback = new PayCallback();
        sdk.setPaymentCallback(paymentCallback);

        //set IronSourceManager Ad callback


        IronSourceManager.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
            // Ad events reach Unity as onAdVideoDone with a code string: "0" rewarded, "1"
            // unavailable, "2" show failed, "3" available, "4" clicked. Opened and closed events
            // are only logged.
            @Override
            public void onAdAvailable(AdInfo adInfo) {
                Log.d(TAG, "+++> ad onAdAvailable");
                callUnityFunc("onAdVideoDone","3");
            }

            @Override
            public void onAdUnavailable() {
                Log.d(TAG, "+++> ad onAdUnavailable");
                callUnityFunc("onAdVideoDone","1");
            }

            @Override
            public void onAdOpened(AdInfo adInfo) {
                Log.d(TAG, "+++> ad opened");
            }

            @Override
            public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                Log.d(TAG, "+++> ad onAdShowFailed");
                callUnityFunc("onAdVideoDone","2");
            }

            @Override
            public void onAdClicked(Placement placement, AdInfo adInfo) {
                Log.d(TAG, "+++> ad clicked");
                callUnityFunc("onAdVideoDone","4");
            }

            @Override
            public void onAdRewarded(Placement placement, AdInfo adInfo) {
                Log.d(TAG, "+++> ad onAdRewarded");
                callUnityFunc("onAdVideoDone","0");
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                Log.d(TAG, "+++> ad closed");
            }
        });


    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart");
        // The SDK receives the start event before the Unity base class does.
        sdk.onStart(this);
        super.onResume();
        this.onWindowFocusChanged(true);
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        sdk.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d(TAG, "onPause");
        sdk.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        sdk.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        sdk.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        // The SDK sees the permission result first; super still receives it afterwards, so Unity's
        // own handling is kept.
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // The SDK gets first look at every activity result, then the Unity base class receives the
        // same arguments.
        sdk.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void adShow(final int type) {
        //0 展示激励视频,1 展示插屏
        runOnUiThread(new Runnable() {
            public void run() {
                if(type == 0){
                    IronSourceManager.showRewardedVideo();
                }else if(type == 1) {
                    IronSourceManager.showInterstitialAd();
                }
            }
        });
    }

    public void requestLogin() {
        Log.d(TAG, "requestLogin");
        // Posting the message makes the SDK call run on mHandler's thread. This method returns at
        // once, and SdkCallback.onLoginFinished is where this class reports login outcomes to
        // Unity.
        mHandler.sendEmptyMessage(MSG_LOGIN);
    }

    public void requestFacebookLogin() {
        Log.d(TAG, "requestFacebookLogin");
        mHandler.sendEmptyMessage(MSG_FACEBOOK_LOGIN);
    }

    public void requestFreeLogin() {
        Log.d(TAG, "requestFreeLogin");
        mHandler.sendEmptyMessage(MSG_FREE_LOGIN);
    }

    public void requestGoogleLogin() {
        Log.d(TAG, "requestGoogleLogin");
        mHandler.sendEmptyMessage(MSG_GOOGLE_LOGIN);
    }

    public void requestLogout() {
        Log.d(TAG, "requestLogout");
        mHandler.sendEmptyMessage(MSG_LOGOUT);
    }

    /**
     * Builds the order and role objects on the caller's thread, then hands both to handleMessage.
     * orderOrderDescription becomes the product order id, language becomes the suggested currency,
     * and extra becomes the callback URL.
     */
    public void requestPay(String orderSubject, String orderOrderDescription, String extrasParams, String amount, String goodsId, String skuType, String language, String extra,
                           String roleId, String roleLevel, String roleName, String serverName, String vipLevel){
        Log.d(TAG, "requestPay");

        QGOrderInfo order = new QGOrderInfo();
        order.setOrderSubject(orderSubject);
        order.setProductOrderId(orderOrderDescription);
        // "4.99" becomes 4.99. A null or non-numeric amount throws here, before any message is
        // posted, so no payment starts.
        order.setAmount(Double.parseDouble(amount));
        order.setSuggestCurrency(language);
        order.setGoodsId(goodsId);
        if (!TextUtils.isEmpty(extrasParams))
            order.setExtrasParams(extrasParams);
        if (!TextUtils.isEmpty(extra))
            order.setCallbackURL(extra);
        // An empty or null skuType falls back to "inapp". Empty extrasParams or extra leave their
        // fields unset.
        if (TextUtils.isEmpty(skuType)) {
            order.setSkuType("inapp");
        } else {
            order.setSkuType(skuType);
        }

        QGRoleInfo info = new QGRoleInfo();
        info.setRoleId(roleId);
        info.setRoleLevel(roleLevel);
        info.setRoleName(roleName);
        info.setServerName(serverName);
        info.setVipLevel(vipLevel);

        Message msg = mHandler.obtainMessage(MSG_PAY);
        // The keys "orderInfo" and "roleInfo" must match the ones handleMessage reads back in the
        // MSG_PAY case.
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderInfo", order);
        data.put("roleInfo", info);
        msg.obj = data;
        msg.sendToTarget();
    }

    public void requestShare(String serverId, String roleId) {
        Log.d(TAG, "requestShare 1");
        Message msg = mHandler.obtainMessage(MSG_SHARE);
        // The map keys "serverId" and "roleId" must match the MSG_SHARE case in handleMessage.
        HashMap<String, String> shareValues = new HashMap<>();
        shareValues.put("serverId", serverId);
        shareValues.put("roleId", roleId);
        msg.obj = shareValues;
        msg.sendToTarget();
    }

    public void requestShareUrl(String url, String message) {
        Log.d(TAG, "requestShareUrl");
        Message msg = mHandler.obtainMessage(MSG_SHARE_URL);
        // Only the url string goes into the message; handleMessage passes it to facebookSharePost
        // with a new ShareCallback.
        msg.obj = url;
        msg.sendToTarget();
    }

    public void requestShareImg(String filePath, String message) {
        Log.d(TAG, "requestShareImg " + filePath);
        // The image is decoded on the caller's thread, and only the finished Bitmap is posted.
        // filePath is first treated as a Uri and opened through the content resolver.
        Uri uri = Uri.parse(filePath);
        Bitmap bitmap = null;
        try {
            // ImageDecoder is used on API 28 and above; older versions use
            // MediaStore.Images.Media.getBitmap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), uri));

            } else {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            }
        } catch (IOException e) {
            // When the resolver path fails with an IOException, for example on a plain path it
            // cannot open, an existing file is decoded directly. Otherwise the request ends with
            // only a warning.
            if (new File(filePath).exists()) {
                bitmap = BitmapFactory.decodeFile(filePath);
            } else {
                Log.w(TAG, "requestShareImg IOException " + e.getMessage());
                return;
            }
        }
        // decodeFile returns null for data it cannot decode, and that case also ends here without
        // posting.
        if (bitmap == null) {
            Log.w(TAG, "requestShareImg error: file not exist");
            return;
        }
        Message msg = mHandler.obtainMessage(MSG_SHARE_IMG);
        msg.obj = bitmap;
        msg.sendToTarget();
    }

    public void requestShowFloat(){
        Log.d(TAG, "requestShowFloat");
        // Before onCreate there is no SDK to show the view, so nothing is posted.
        if (sdk == null){
            return;
        }
        mHandler.sendEmptyMessage(MSG_SHOW_FLOAT);
    }

    public void requestCloseFloat(){
        Log.d(TAG, "requestCloseFloat");
        if (sdk == null){
            return;
        }
        mHandler.sendEmptyMessage(MSG_CLOSE_FLOAT);
    }

    public void requestShareToIns(String imgPath) {
        Log.d(TAG, "requestShareToIns:" + imgPath);
        Message msg = mHandler.obtainMessage(MSG_SHARE_INS);
        msg.obj = imgPath;
        msg.sendToTarget();
    }

    public void requestShareToTikTok(String imgPath) {
        Log.d(TAG, "requestShareToTikTok:" + imgPath);
        // The path string is passed through unchanged; the TikTok share cases catch and log any
        // exception the SDK throws.
        Message msg = mHandler.obtainMessage(MSG_SHARE_TIKTOK);
        msg.obj = imgPath;
        msg.sendToTarget();
    }

    public void requestShareToTikTok2(String imgPath) {
        Log.d(TAG, "requestShareToTikTok2:" + imgPath);
        // imgPath here is a comma-separated list of paths, split in the MSG_SHARE_TIKTOK2 case of
        // handleMessage.
        Message msg = mHandler.obtainMessage(MSG_SHARE_TIKTOK2);
        msg.obj = imgPath;
        msg.sendToTarget();
    }

    public void requestShareToTikTokVideo(String videoPath) {
        Log.d(TAG, "requestShareToTikTokVideo:" + videoPath);
        Message msg = mHandler.obtainMessage(MSG_SHARE_TIKTOK3);
        msg.obj = videoPath;
        msg.sendToTarget();
    }

    public void requestUpdateRole(String serverName, String zoneId, String roleName, String roleId, String roleVip, String roleLv) {
        Log.d(TAG, "requestUpdateRole");
        // zoneId becomes the server id, roleLv the level and roleVip the VIP level. Only msg.obj
        // carries data to handleMessage.
        QGRoleInfo info = new QGRoleInfo();
        info.setRoleId(roleId);
        info.setRoleLevel(roleLv);
        info.setRoleName(roleName);
        info.setServerName(serverName);
        info.setVipLevel(roleVip);
        info.setServerId(zoneId);

        Message msg = mHandler.obtainMessage(MSG_ROLEINFO);
        msg.arg1 = 0;
        msg.obj = info;
        msg.sendToTarget();
    }

    public void requestUserCenter() {
        Log.d(TAG, "requestUserCenter");
        mHandler.sendEmptyMessage(MSG_USERCENTER);
    }

    public void requestUserTrash() {
        Log.d(TAG, "requestUserTrash");
        mHandler.sendEmptyMessage(MSG_USER_REMOVE);
    }

    public void setUnityGameObjectName(String value) {
        // Stores the target first, so the callUnityFunc calls below can reach it.
        gameObjectName = value;
        Log.d(TAG, "gameObjectName=" + gameObjectName);

        JSONObject jsonObj;
        // Sends an init result that arrived earlier: INIT_FAILED sends {"msg": mInitMsg} to
        // onInitFailed, INIT_SUCCESS sends "{}" to onInitSuccess, and INIT_DEFAULT sends nothing.
        switch (initState){
            case INIT_FAILED:
                Log.d(TAG, "onInitFailed");
                jsonObj = new JSONObject();
                try {
                    jsonObj.put("msg", this.mInitMsg);
                } catch (Exception e){
                    e.printStackTrace();
                }
                callUnityFunc("onInitFailed", jsonObj.toString());
                break;
            case INIT_SUCCESS:
                Log.d(TAG, "onInitSuccess");
                jsonObj = new JSONObject();
                callUnityFunc("onInitSuccess", jsonObj.toString());
                break;
            default:
                break;
        }
        // 重置状态
        initState = INIT_DEFAULT ;
    }

    /**
     * Needs onCreate to have set sdk. The init outcome arrives through SdkCallback.onInitFinished.
     */
    public void doInit() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        SdkCallback sdkCallback = new SdkCallback();

        String productCode= "";
        try {
            String cpc = getMeta(this, "QKproductCode");
            Log.d(TAG, "QKproductCode=" + cpc);
            // Drops the first two characters of the meta value: "ab123" becomes "123". If the key
            // is missing, getMeta returns null or "1", the exception is caught, and init still
            // runs with productCode "".
            productCode = cpc.substring(2);
        } catch(Exception ce){
            ce.printStackTrace();
            Log.e(TAG, "get ProductCode exception: " + ce.getMessage());
        }
        
        Log.d(TAG, "productCode=" + productCode);
        sdk.init(this, productCode, sdkCallback);
    }

    /**
     * Receives init, login, logout and subscription events and reports each to Unity. Only the
     * init result can be held for later when the game object name is unknown.
     */
    private class SdkCallback implements QuickGameManager.SDKCallback {

        @Override
        public void onInitFinished(boolean state, String msg) {
            // With the name already known, the result goes to Unity now. Otherwise it is stored
            // for setUnityGameObjectName.
            if (state) {
                Log.d(TAG, "channelId:" + sdk.getChannelId() + "INIT_SUCCESS->");
                if (!TextUtils.isEmpty(gameObjectName)){
                    callUnityFunc("onInitSuccess",new JSONObject().toString());
                } else {
                    initState = INIT_SUCCESS;
                }
            } else {
                Log.d(TAG, "INIT_FAILED->");
                if (!TextUtils.isEmpty(gameObjectName)){
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("msg", msg);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    callUnityFunc("onInitFailed", jsonObj.toString());
                } else {
                    initState = INIT_FAILED;
                    mInitMsg = msg;
                }
            }
        }

        @Override
        public void onLoginFinished(QGUserData userData, QGUserHolder holder) {
            Log.d(TAG, "onLoginFinished");
                // State code 1 is success and 2 is cancel. Any other value counts as failure.
                // Cancel and failure both send onLoginFailed with holder.toString(); only their
                // log lines differ.
                if (holder.getStateCode() == 1) {
                    Log.d(TAG, "LOGIN_SUCCESS>uid:" + userData.getUid() + " displayUid>:" + userData.getdisplayUid() );
                    JSONObject jsonobj = new JSONObject();
                    try {
                        // mUserData is set inside the try, before the puts, so it is recorded even
                        // if building the JSON fails.
                        mUserData = userData;
                        jsonobj.put("userName", userData.getUserName());
                        jsonobj.put("userId", userData.getUid());
                        jsonobj.put("userToken", userData.getToken());
                        jsonobj.put("openType", userData.getOpenType());
                        jsonobj.put("isGuest", userData.isGuest());
                        jsonobj.put("msg", "success");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callUnityFunc("onLoginSuccess", jsonobj.toString());
                    // After each successful login the floating view is requested, which posts
                    // MSG_SHOW_FLOAT through mHandler.
                    requestShowFloat();

                } else if (holder.getStateCode() == 2) {
                    Log.d(TAG, "onLoginCancel");
                    callUnityFunc("onLoginFailed", holder.toString());
                } else {
                    Log.d(TAG, "onLoginFailed");
                    callUnityFunc("onLoginFailed", holder.toString());
                }
        }

        @Override
        public void onLogout() {
            Log.d(TAG, "onLogoutSuccess");
            // Logout sends the plain text "success", not JSON, unlike the other callbacks.
            callUnityFunc("onLogoutSuccess","success");
        }
        //play subscription callback
        @Override
        public void onGooglePlaySub(String productId,String purchaseInfo,boolean refund, boolean refundIncomplete) {
            Log.d(TAG,"google 订阅 回调");
            JSONObject jsonobj = new JSONObject();
            try {
                jsonobj.put("productId", productId);
                jsonobj.put("orderId", purchaseInfo);
                callUnityFunc("onSubsSkuCallback", jsonobj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new instance is registered just before each bindUser call. The boolean decides whether
     * Unity gets onBindSuccess or onBindFailed, with the bind info's toString as payload.
     */
    private class UserBindCallback extends QuickGameManager.QGUserBindCallback {

        @Override
        public void onexitUserCenter() {

        }

        @Override
        public void onBindInfoChanged(String s, boolean b, QGUserBindInfo qgUserBindInfo) {
            callUnityFunc(b?"onBindSuccess":"onBindFailed", qgUserBindInfo.toString());
        }
    }

    /**
     * Each share request gets its own instance. Every outcome reaches Unity with an empty string,
     * so Unity can tell only success, cancel or error apart.
     */
    private class ShareCallback implements FacebookCallback<Sharer.Result> {
        @Override
        public void onSuccess(Sharer.Result result) {
            callUnityFunc("onShareSuccess", "");
        }

        @Override
        public void onCancel() {
            callUnityFunc("onShareCancel", "");
        }

        @Override
        public void onError(FacebookException error) {
            callUnityFunc("onShareFailed", "");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case casts msg.obj to the type its request method stored. Codes with no case fall
        // through to default and do nothing.
        switch (msg.what) {
            
            case MSG_LOGIN:
                Log.d(TAG, "login");
                sdk.login(QuickUnityPlayerProxyActivity.this);
                break;
            case MSG_FREE_LOGIN:
                Log.d(TAG, "freeLogin");
                sdk.freeLogin(QuickUnityPlayerProxyActivity.this,true);
                break;
            case MSG_FACEBOOK_LOGIN:
                Log.d(TAG, "facebookLogin");
                sdk.facebookLogin(QuickUnityPlayerProxyActivity.this);
                break;
            case MSG_GOOGLE_LOGIN:
                Log.d(TAG, "googleLogin");
                sdk.googleLogin(QuickUnityPlayerProxyActivity.this);
                break;
            case MSG_LOGOUT:
                Log.d(TAG, "logout");
                sdk.logout(QuickUnityPlayerProxyActivity.this);
                break;
            case MSG_PAY:
                Log.d(TAG, "pay");
                // Unchecked cast; requestPay builds this map with exactly these two keys.
                HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
                QGOrderInfo orderInfo = (QGOrderInfo) data.get("orderInfo");
                QGRoleInfo roleInfo = (QGRoleInfo) data.get("roleInfo");
                sdk.pay(QuickUnityPlayerProxyActivity.this, orderInfo, roleInfo, paymentCallback);
                break;
            case MSG_ROLEINFO:
                Log.d(TAG, "update role info");
                QGRoleInfo info = (QGRoleInfo) msg.obj;
                sdk.submitRoleInfo(info);
                break;
            case MSG_SHARE:
                HashMap<String, String> shareValues = (HashMap<String, String>) msg.obj;
                String serverId = shareValues.get("serverId");
                String roleId = shareValues.get("roleId");
                sdk.callFacebookSharePost(QuickUnityPlayerProxyActivity.this, serverId, roleId);
                break;
            case MSG_USERCENTER:
                sdk.enterUserCenter(QuickUnityPlayerProxyActivity.this);
                break;
            case MSG_USER_REMOVE:
                Log.d(TAG, "UserTrash");
                sdk.UserTrash(QuickUnityPlayerProxyActivity.this);
                break;
            case MSG_SHARE_URL: {
                String url = (String) msg.obj;
                sdk.facebookSharePost(QuickUnityPlayerProxyActivity.this, url, new ShareCallback());
                break;
            }
            case MSG_SHARE_IMG: {
                Bitmap bitmap = (Bitmap) msg.obj;
                sdk.facebookShareBitmap(QuickUnityPlayerProxyActivity.this, bitmap, new ShareCallback());
                break;
            }
            case MSG_SHOW_FLOAT:{
                Log.d(TAG, "show float");
                sdk.showFloatView(QuickUnityPlayerProxyActivity.this);
                break;
            }
            case MSG_CLOSE_FLOAT:{
                Log.d(TAG, "close float");
                // this and QuickUnityPlayerProxyActivity.this are the same object here, because
                // handleMessage is not inside an inner class.
                sdk.closeFloatView(this);
                break;
            }

            case MSG_SHARE_INS: {
                // The share and bind cases catch every exception and log it, so an SDK error does
                // not escape into the looper.
                try {
                    String imgPath = (String)msg.obj;
                    sdk.shareToInstagram(QuickUnityPlayerProxyActivity.this, imgPath);
                } catch (Exception e) {
                    Log.e(TAG, "shareToInstagram " + e.getMessage());
                }
                break;
            }
            case MSG_SHARE_TIKTOK: {
                try {
                    String imgPath = (String)msg.obj;
                    sdk.shareToTikTok(QuickUnityPlayerProxyActivity.this, imgPath);
                } catch (Exception e) {
                    Log.e(TAG, "shareToTikTok " + e.getMessage());
                }
                break;
            }
            case MSG_SHARE_TIKTOK2: {
                try {
                    String imgPath = (String) msg.obj;
                    // Split without trimming: "a.png, b.png" gives "a.png" and " b.png". A null
                    // string throws here and is logged by the catch.
                    List<String> list = Arrays.asList(imgPath.split(","));
                    sdk.shareToTikTok(QuickUnityPlayerProxyActivity.this, new ArrayList<>(list));
                } catch (Exception e) {
                    Log.e(TAG, "shareToTikTok " + e.getMessage());
                }
                break;
            }
            case MSG_SHARE_TIKTOK3: {
                try {
                    String imgPath = (String)msg.obj;
                    sdk.shareVideoToTiktok(QuickUnityPlayerProxyActivity.this, imgPath);
                } catch (Exception e) {
                    Log.e(TAG, "shareToTikTok " + e.getMessage());
                }
                break;
            }

            case MSG_BIND_USER:{
                try {
                    // The callback is registered before bindUser so the bind result has a
                    // receiver.
                    sdk.setUserBindCallback(new UserBindCallback());
                    String bindInfo = (String)msg.obj;
                    sdk.bindUser(bindInfo);
                } catch (Exception e) {
                    Log.e(TAG, "bindUser " + e.getMessage());
                }
                break;
            }
            default:
        }

        // Returning false makes Handler also call its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    //------------------自定义Unity导出接口--------------------



    public String getMeta(Context context,String metaKey){
        // Returns "1" when the application has no meta-data bundle or the lookup throws. With a
        // bundle but no such key, getString gives null, and a non-string meta value also reads as
        // null.
        String msg = "1";
        try{
            Bundle metaData =  context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA
            ).metaData;

            if(null != metaData)
            {
                msg = metaData.getString(metaKey);
                if(!TextUtils.isEmpty(msg))
                    Log.d(TAG, "" + msg);
            }
            else
            {
                Log.d(TAG, "codeErro");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return msg;
    }

    public void requestCustomInit(String uid, String loginTime, String userLevel, String userAttrs, String eventName,String eventValue
                                , String userParams, String zoneId, String vipLevel, String extParams){
        Log.d(TAG, haveCustomServiceSDK ? "requestCustomInit" : "not found custom service sdk");
    }

    public void requestGoChatActivity(){
        // Relies on the class check done in onCreate; when the plugin class was not found, nothing
        // is posted.
        if(!haveCustomServiceSDK ){
            Log.d(TAG, "not found custom service sdk");
            return;
        }
        Log.d(TAG, "requestGoChatActivity");
        mHandler.obtainMessage(MSG_GO_CHAT).sendToTarget();
    }

    public void requestBindUser(String userInfo){
        Log.d(TAG, "requestBindUser:" + userInfo);
        // The bind info string is posted as is. Unity learns the outcome from onBindSuccess or
        // onBindFailed, sent by UserBindCallback.
        Message msg = mHandler.obtainMessage(MSG_BIND_USER);
        msg.obj = userInfo;
        msg.sendToTarget();
    }

    public String requestAppsFlyerId(){
        // Runs on the caller's thread, not through mHandler, so it returns a value directly. It
        // needs sdk, which is set in onCreate.
        return sdk.getAppsFlyerId(this);
    }


    public String requestCountryInfo(){
        // Runs on the caller's thread and returns the SDK's country data as a JSON object string.
        return new JSONObject(sdk.getCountryInfo()).toString();
    }


    public void requestFacebookInitiatedCheckout(String currency,String contentType,String contentId,int numItems,
                                 boolean paymentInfoAvailable,String orderId,double loginTime){
        Log.d(TAG, "facebook requestFacebookInitiatedCheckout report  :" + contentType + "," + orderId + "," + loginTime);
        // Arguments go straight to the SDK on the caller's thread; nothing is reported back to
        // Unity.
        sdk.logInitiateCheckoutEvent(currency,contentType,contentId,numItems,paymentInfoAvailable,orderId,loginTime);
    }

    public void doReview() {
        // The finish callback is empty, so Unity gets no message when the review flow ends.
        sdk.openReview(this, new CallBackListener() {
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获得当前用户ID
     */
    public String getUserId(){
        Log.d(TAG, "getUserId");
        // Reads the singleton directly, not the sdk field. It returns "" when no user is logged
        // in.
        if(QuickGameManager.getInstance().getUser()==null){
            return "";
        }else {
            return QuickGameManager.getInstance().getUser().getUid();
        }
    }


    //------------------SDK自定义Unity导出接口--------------------


    /**
     * 向firebase 上报事件
     * @param eventName  event key
     * @param extras key-value  json 格式的字符串
     */
    public  void requestFirebaseEvent(String eventName, String extras){
        Log.d(TAG, "firebase report:" + eventName + "," + extras);
        // extras is converted by ConfigHelper.toEventParams before logging. This event goes
        // through the Firebase manager singleton, not through sdk.
        HWFirebaseManager.getInstance().logCustomEvent(eventName,ConfigHelper.toEventParams(extras));
    }

    /**
     * 向Facebook 上报事件
     * @param eventName  event key
     * @param extras json 格式的字符串
     */
    public  void requestFacebookEvent(String eventName, double valueToSum, String extras){
        Log.d(TAG, "facebook report:" + eventName + "," + valueToSum + "," + extras);
        // Uses the same ConfigHelper.toEventParams conversion as the Firebase event. valueToSum is
        // passed through unchanged.
        sdk.logEvent(eventName,valueToSum,ConfigHelper.toEventParams(extras));
    }

    /**
     * 上报 purchase event
     */
    public  void requestFacebookPurchase(double amount, String currency, String extras){
        Log.d(TAG, "facebook purchase report:" + amount + "," + currency + "," + extras);
        sdk.logFbPurchase(amount, currency, ConfigHelper.toEventParams(extras));
    }

    /**
     * 向AppsFlyer 上报事件
     * @param eventName  event key
     * @param extras json 格式的字符串
     */
    public  void requestAppsFlyerEvent(String eventName, String extras){
        Log.d(TAG, "af report:" + eventName + "," + extras);
        // The AppsFlyer path uses its own converter, toAppsFlyerParams, not toEventParams.
        sdk.appsFlyerEvent(eventName,ConfigHelper.toAppsFlyerParams(extras));
    }


    /**
     * Adjust SDK 上报支付事件
     * @param token Adjust事件标识
     * @param currency 币种
     * @param revenue  收益
     * @param orderId 订单号
     */
    public void requestAdjustEvent(String token,String currency,String revenue,String orderId){
        Log.d(TAG, "adj report pay event:" + token);
        // Unity picks an overload of requestAdjustEvent by argument count: 1 token, 2 token and
        // extras, 4 payment, 5 payment and extras. revenue "0.99" becomes 0.99, and a null or
        // non-numeric value throws before any event is sent.
        sdk.trackAdjustEvent(token,currency,Double.parseDouble(revenue),orderId);
    }

    /**
     * Adjust SDK 自定义事件
     * @param token Adjust事件标识
     */
    public void requestAdjustEvent(String token){
        Log.d(TAG, "adj report:" + token);
        sdk.trackAdjustEvent(token);
    }

    /**
     * Adjust SDK 自定义事件，带参数
     * @param token Adjust事件标识
     * @param extras json 格式的字符串
     */
    public void requestAdjustEvent(String token,String extras){
        Log.d(TAG, "adj report:" + token);
        // extras goes through ConfigHelper.toAdjustParams, the same converter the five-argument
        // payment overload uses.
        sdk.trackAdjustEvent(token,ConfigHelper.toAdjustParams(extras));
    }

    /**
     * Adjust SDK 上报支付事件，带参数
     * @param token Adjust事件标识
     * @param currency 币种
     * @param revenue  收益
     * @param orderId 订单号
     * @param extras json 格式的字符串
     */
    public void requestAdjustEvent(String token,String currency,String revenue,String orderId,String extras){
        Log.d(TAG, "adj report pay event:" + token);
        sdk.trackAdjustEvent(token,currency,Double.parseDouble(revenue),orderId,ConfigHelper.toAdjustParams(extras));
    }


    /**
     * Adjust SDK 上报广告收益
     * @param source  广告源
     * @param revenue  收益收入
     * @param currency 币种
     * @param extras json 格式的字符串
     */
    public void requestAdjustAdRevenue(String source,String revenue,String currency,int precision, String type,
                                                String network, String networkId, String extras){
        Log.d(TAG, "adj report AdRevenue:" + source);
        Log.d(TAG, "adj report impressionsCount:" + precision);
        Log.d(TAG, "adj report adRevenuePlacement:" + networkId);
        Log.d(TAG, "adj report callbackParams:" + extras);
        // Only revenue is converted, to a double; all other arguments reach the SDK in the order
        // received.
        sdk.trackAdjustAdRevenue(source,Double.parseDouble(revenue),currency,precision,type,network,networkId,ConfigHelper.toAdjustParams(extras));
    }



    /**
     * 注册 TapDB 全局参数
     * @param extras json 格式的字符串
     */
    public void requestTapDBRegisterStaticProperties(String extras){
        try{
            // If extras is malformed or null, the exception is logged as a warning and the SDK is
            // not called. The other TapDB methods that take JSON behave the same way.
            JSONObject data = new JSONObject(extras);
            sdk.tapDBRegisterStaticProperties(data);
        } catch (Exception e) {
            Log.w(TAG, "requestTapDBRegisterStaticProperties " + e.getMessage());
        }
    }

    /**
     * tapDBRegisterStaticProperties取消全局参数某个字段。
     * @param key 字段名
     */
    public void requestTapDBUnregisterStaticProperty(String key){
        // The key is passed without any checks.
        sdk.tapDBUnregisterStaticProperty(key);

    }

    /**
     * 清除所有的全局参数
     */
    public void requestTapDBClearStaticProperties(){
        sdk.tapDBClearStaticProperties();
    }

    /**
     * TapDB 设备初始化
     */
    public void requestTapDBDeviceInitialize(String extras){
        try{
            JSONObject data = new JSONObject(extras);
            sdk.tapDBDeviceInitialize(data);
        } catch (Exception e) {
            Log.w(TAG, "tapDBDeviceInitialize " + e.getMessage());
        }

    }

    /**
     * TapDB 设备属性 add
     */
    public void requestTapDBDeviceAdd(String extras){
        try{
            JSONObject data = new JSONObject(extras);
            sdk.tapDBDeviceAdd(data);
        } catch (Exception e) {
            Log.w(TAG, "tapDBDeviceAdd " + e.getMessage());
        }
    }

    /**
     * 更新 TapDB 设备信息
     */
    public void requestTapDBDeviceUpdate(String extras){
        try{
            JSONObject data = new JSONObject(extras);
            sdk.tapDBDeviceUpdate(data);
        } catch (Exception e) {
            Log.w(TAG, "tapDBDeviceUpdate " + e.getMessage());
        }
    }

    /**
     * TapDB 用户初始化
     */
    public void requestTapDBUserInitialize(String extras){
        try{
            JSONObject data = new JSONObject(extras);
            sdk.tapDBUserInitialize(data);
        } catch (Exception e) {
            Log.w(TAG, "tapDBUserInitialize " + e.getMessage());
        }
    }

    /**
     * TapDB 用户属性 add
     */
    public void requestTapDBUserAdd(String extras){
        try{
            JSONObject data = new JSONObject(extras);
            sdk.tapDBUserAdd(data);
        } catch (Exception e) {
            Log.w(TAG, "tapDBUserAdd " + e.getMessage());
        }
    }

    /**
     * 更新 TapDB 用户属性
     */
    public void requestTapDBUserUpdate(String extras){
        try{
            JSONObject data = new JSONObject(extras);
            sdk.tapDBUserUpdate(data);
        } catch (Exception e) {
            Log.w(TAG, "tapDBUserUpdate " + e.getMessage());
        }
    }



    /**
     * 给TapDb上报事件
     * @param name  event name
     * @param values JSON格式
     */
    public void requestTapDBTrackEvent(String name,String values){
        Log.d(TAG, "requestTapDBTrackEvent " + name + " / " + values);
        try{
            JSONObject data = new JSONObject();
            // Empty or null values give an empty JSONObject, so "" tracks the event with {}.
            if(!TextUtils.isEmpty(values)){
                data = new JSONObject(values);
            }
            sdk.tapDBTrackEvent(name,data);
        } catch (Exception e) {
            // Malformed values such as "{bad" still track the event, with null properties. An
            // exception thrown by the first tapDBTrackEvent call also leads here.
            sdk.tapDBTrackEvent(name,null);
        }
    }


    /**
     * 谷歌代码商品Code，多个以逗号分割
     */
    public void requestQueryGoogleSku(String code) {
        // An empty code answers at once with "". Otherwise the codes are split on commas with no
        // trimming. The result is a JSON array of each SkuDetails' original JSON, or "" when the list
        // is null or empty.
        Log.d(TAG, "requestQueryGoogleSkuDetail " + code);
        if (TextUtils.isEmpty(code)) {
            callUnityFunc("onQueryGoogleSkuResult", "");
            return;
        }
        List<String> list = Arrays.asList(code.split(","));
        // The listener may run later on another thread; callUnityFunc moves the report onto the UI
        // thread either way.
        sdk.queryGoogleSku(list, new QueryGoogleSkuListener() {
            @Override
            public void onResult(List<SkuDetails> skuDetails) {
                String data = "";
                if (skuDetails != null && !skuDetails.isEmpty()) {
                    JSONArray array = new JSONArray();
                    for (SkuDetails detail: skuDetails) {
                        // Each element is the original JSON as a string, so Unity gets an array of
                        // strings, for example ["{\"productId\":...}"], not nested objects.
                        array.put(detail.getOriginalJson());
                    }
                    data = array.toString();
                }
                callUnityFunc("onQueryGoogleSkuResult", data);
            }
        });
    }

    public void callUnityFunc(final String func, final String param) {
        // Messages sent while no game object is named are not queued; only the init result is
        // held, by SdkCallback.
        if (TextUtils.isEmpty(gameObjectName)) {
            Log.d(TAG, "gameObject is null, please set gameObject first");
            return;
        } else {
            Log.d(TAG, "callUnityFunc " + func);
            // 登录成功的参数含有用户token，不写入日志
            if(!TextUtils.isEmpty(param) && !"onLoginSuccess".equals(func))
                Log.d(TAG, "callUnityFunc param " + param);
        }
        // UnitySendMessage is always called from the UI thread; runOnUiThread runs it at once when
        // the caller is already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // gameObjectName is read when the Runnable runs, so a name set between posting and
                // running is the one that receives the message.
                UnityPlayer.UnitySendMessage(gameObjectName, func, param);
            }
        });
    }


}
