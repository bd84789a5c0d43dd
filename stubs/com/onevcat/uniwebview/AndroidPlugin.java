package com.onevcat.uniwebview;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Stand-in for the UniWebView Unity plug-in's activity.
 */
public class AndroidPlugin extends UnityPlayerActivity {
}
