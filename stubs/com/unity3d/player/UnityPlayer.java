// Stand-in for the Unity engine's UnityPlayer: UnitySendMessage logs one line per message and keeps the messages for a reader.
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    private static final List<String> MESSAGES = new ArrayList<>();

    /** Unity would call method on the game object; here each message is logged and kept as "object.method(param)". */
    public static void UnitySendMessage(String gameObject, String method, String param) {
        String line = gameObject + "." + method + "(" + param + ")";
        // the parameter may hold a login token, which QuickUnityPlayerProxyActivity keeps out of the log too
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + method);
        synchronized (MESSAGES) {
            MESSAGES.add(line);
        }
    }

    /** The messages sent so far, oldest first. */
    public static List<String> messages() {
        synchronized (MESSAGES) {
            return new ArrayList<>(MESSAGES);
        }
    }

    public static void clearMessages() {
        synchronized (MESSAGES) {
            MESSAGES.clear();
        }
    }
}
