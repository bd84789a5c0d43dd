package com.baidu.gamesdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Baidu game SDK's ad page: it shows no ad and logs the lifecycle it is told of.
 */
public class ActivityAdPage {
    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Context context, Listener listener) {
    }

    public void onResume() {
        Log.d("BDGameSDK", "ad page onResume");
    }

    public void onPause() {
        Log.d("BDGameSDK", "ad page onPause");
    }

    public void onStop() {
        Log.d("BDGameSDK", "ad page onStop");
    }

    public void onDestroy() {
        Log.d("BDGameSDK", "ad page onDestroy");
    }
}
