// Stand-in for Google Play Games Services v2: the class InitData probes for Play Games (never called).
package com.google.android.gms.games;

public final class Games {
    private Games() {
    }
}
