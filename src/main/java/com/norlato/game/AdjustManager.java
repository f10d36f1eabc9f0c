/*
 * Keeps one process-wide InitCallback in a static field: setInitCallback replaces it, and
 * getInitCallback returns it, or null until set.
 */
package com.norlato.game;

public class AdjustManager {

    private static InitCallback initCallback;


    public interface InitCallback{
        void onInitFinish();
    }


    public static InitCallback getInitCallback() {
        return initCallback;
    }

    public static void setInitCallback(InitCallback initCallback){
        AdjustManager.initCallback = initCallback;
    }

}
