/*
 * Maps a VideoView to the MediaPlayer behind it through one static call.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.media.MediaPlayer;
import android.widget.VideoView;

/**
 * Gets a VideoView's player; how is not in the source, so it throws.
 */
final class PlayerFactory {

    static MediaPlayer createPlayer(VideoView view) {
        throw new UnsupportedOperationException();
    }
}
