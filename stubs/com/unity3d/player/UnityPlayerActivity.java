package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's activity; the engine itself is not rebuilt.
 */
public class UnityPlayerActivity extends Activity {
}
