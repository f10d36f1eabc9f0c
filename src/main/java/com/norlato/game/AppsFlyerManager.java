/*
 * Hands an AppsFlyer conversion listener straight to the AppsFlyerBridge singleton; this class
 * stores nothing.
 */
package com.norlato.game;

import com.appsflyer.AppsFlyerConversionListener;
import com.torrelia.login.AppsFlyerBridge;

public class AppsFlyerManager {


    public static void setConversionListener(AppsFlyerConversionListener listener){
        AppsFlyerBridge.getInstance().setConversionListener(listener);
    }


}
