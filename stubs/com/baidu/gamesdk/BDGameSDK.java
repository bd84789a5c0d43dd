package com.baidu.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

/**
 * Stand-in for the Baidu game SDK, a sign-in and billing service that is not rebuilt. Init checks
 * the settings; login succeeds with a new account unless a test sets another code; pay answers
 * unpaid (-31) unless a test sets another code; the exit screen confirms at once. A test fires the
 * float window's account switch and a session expiry with fireAccountSwitch and
 * fireSessionInvalid.
 */
public class BDGameSDK {
    private static final String TAG = "BDGameSDK";
    private static int loginResult = 0;
    private static int payResult = -31;
    private static String uid;
    private static String accessToken;
    private static PayOrderInfo lastOrder;
    private static IResponse<Void> changeAccountListener;
    private static IResponse<Void> sessionInvalidListener;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        boolean valid = setting.appId > 0 && setting.appKey != null && !setting.appKey.isEmpty();
        response.onResponse(valid ? 0 : -10, valid ? "init ok" : "bad app id or key", null);
    }

    public static void login(IResponse<Void> response) {
        if (loginResult == 0)
            newAccount();
        response.onResponse(loginResult, "login " + loginResult, null);
    }

    private static void newAccount() {
        uid = String.valueOf(System.nanoTime() & 0xffffff);
        accessToken = UUID.randomUUID().toString();
    }

    public static String getLoginUid() {
        return uid;
    }

    public static String getLoginAccessToken() {
        return accessToken;
    }

    public static void logout() {
        uid = null;
        accessToken = null;
    }

    public static void pay(PayOrderInfo order, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastOrder = order;
        Log.d(TAG, "pay " + order);
        response.onResponse(payResult, "pay " + payResult, order);
    }

    public static void gameExit(Activity activity, OnGameExitListener listener) {
        listener.onGameExit();
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void showFloatView(Activity activity) {
        Log.d(TAG, "showFloatView");
    }

    public static void closeFloatView(Context context) {
        Log.d(TAG, "closeFloatView");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void getAnnouncementInfo(Context context) {
        Log.d(TAG, "getAnnouncementInfo");
    }

    /** For tests: the code the next logins answer (0 success, -20 cancel, -21 failure). */
    public static void setLoginResult(int code) {
        loginResult = code;
    }

    /** For tests: the code the next payments answer (0 paid, -30 cancelled, -31 unpaid). */
    public static void setPayResult(int code) {
        payResult = code;
    }

    /** For tests: the last order handed to pay. */
    public static PayOrderInfo lastOrder() {
        return lastOrder;
    }

    /** For tests: the float window switches the account; 0 logs in a new account. */
    public static void fireAccountSwitch(int code) {
        if (code == 0)
            newAccount();
        changeAccountListener.onResponse(code, "switch " + code, null);
    }

    /** For tests: the session expires. */
    public static void fireSessionInvalid() {
        sessionInvalidListener.onResponse(0, "session invalid", null);
    }
}
