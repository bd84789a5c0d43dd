package com.valnolor.ltsdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Helpers of UnityActivity: the JSON text Unity receives, the UI thread, and the MAC address.
 */
public class Tool {

    /**
     * Builds {"code":code,"data":data}. data is a message string or a JSONObject; null stays JSON
     * null.
     */
    public static String CreateCallbackInfoJsonStr(int code, Object data) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("data", data == null ? JSONObject.NULL : data);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void runOnMainThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * The hardware address of the first non-loopback interface that has one, as lower-case hex
     * pairs joined by ':', or null when there is none.
     */
    public static String getMac() throws SocketException {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = ni.getHardwareAddress();
            if (ni.isLoopback() || mac == null || mac.length == 0)
                continue;
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0)
                    sb.append(':');
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
        return null;
    }
}
