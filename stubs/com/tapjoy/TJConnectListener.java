// Stand-in for the Tapjoy SDK: hears how connect ended.
package com.tapjoy;

public abstract class TJConnectListener {
    public abstract void onConnectSuccess();

    public abstract void onConnectFailure(int code, String message);
}
