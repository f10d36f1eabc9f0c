// Stand-in for the Unity engine's UnityPlayerActivity: a plain Activity, as the game's launcher extends it.
package com.unity3d.player;

import android.app.Activity;

/**
 * An empty Activity in this stub, whereas Unity's UnityPlayerActivity creates and runs the Unity
 * player view.
 */
public class UnityPlayerActivity extends Activity {
}
