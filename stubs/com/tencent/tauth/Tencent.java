package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the QQ share SDK. It hands a share to the QQ client (package com.tencent.mobileqq)
 * with startActivityForResult, REQUEST_QQ_SHARE for QQ and REQUEST_QZONE_SHARE for QQ zone, and
 * reads the client's answer from the activity result: RESULT_CANCELED is a cancel, an extra
 * EXTRA_ERROR_CODE (with EXTRA_ERROR_MESSAGE and EXTRA_ERROR_DETAIL) an error, anything else
 * success.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";
    public static final String EXTRA_ERROR_DETAIL = "error_detail";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, REQUEST_QZONE_SHARE);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        send(activity, params, REQUEST_QZONE_SHARE);
    }

    private void send(Activity activity, Bundle params, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(QQ_PACKAGE);
        intent.putExtras(params);
        intent.putExtra(EXTRA_APP_ID, appId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Answers the listener for the SDK's own request codes only, and says whether it did.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE && requestCode != REQUEST_QZONE_SHARE)
            return false;
        if (resultCode == Activity.RESULT_CANCELED)
            listener.onCancel();
        else
            handleResultData(data, listener);
        return true;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
        if (data != null && data.hasExtra(EXTRA_ERROR_CODE))
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, -1),
                    data.getStringExtra(EXTRA_ERROR_MESSAGE), data.getStringExtra(EXTRA_ERROR_DETAIL)));
        else
            listener.onComplete(data == null ? null : data.getExtras());
    }
}
