// Stand-in for the QooApp OpenSDK: hears how an init, login or logout ended.
package com.qooapp.opensdk.common;

public interface QooAppCallback {
    void onSuccess(String response);

    void onError(String error);
}
