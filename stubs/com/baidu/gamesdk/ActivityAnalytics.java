package com.baidu.gamesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu game SDK's analytics: it logs the lifecycle it is told of.
 */
public class ActivityAnalytics {
    public ActivityAnalytics(Context context) {
    }

    public void onResume() {
        Log.d("BDGameSDK", "analytics onResume");
    }

    public void onPause() {
        Log.d("BDGameSDK", "analytics onPause");
    }
}
