package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Yunva voice SDK: its start-up only logs.
 */
public class YvLoginInit {
    public static void initApplicationOnCreate(Application application, String appId) {
        Log.d("YvLoginInit", "voice SDK started for " + appId);
    }
}
