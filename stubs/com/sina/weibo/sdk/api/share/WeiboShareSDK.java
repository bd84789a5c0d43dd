package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Stand-in for the Weibo share SDK. Its IWeiboShareAPI asks the PackageManager for the Weibo
 * client (package com.sina.weibo) and starts it with the message. The client answers by starting
 * the app's WBShareActivity with the extras EXTRA_ERR_CODE and EXTRA_ERR_MSG.
 */
public class WeiboShareSDK {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String EXTRA_ERR_CODE = "wb_err_code";
    public static final String EXTRA_ERR_MSG = "wb_err_msg";

    public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                // Only logs and reports success, whereas the Weibo SDK's registerApp registers the
                // app key with the installed Weibo client.
                Log.d("WeiboShareSDK", "registered " + appKey);
                return true;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                return getWeiboAppSupportAPI() != -1;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                try {
                    return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    return -1;
                }
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return isWeiboAppInstalled();
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                WeiboMultiMessage message = request.multiMessage;
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
                        .putExtra("appKey", appKey).putExtra("transaction", request.transaction);
                if (message.textObject != null)
                    intent.putExtra("title", message.textObject.title).putExtra("text", message.textObject.text);
                if (message.imageObject != null)
                    intent.putExtra("imageData", message.imageObject.imageData);
                if (message.mediaObject != null)
                    intent.putExtra("identify", message.mediaObject.identify)
                            .putExtra("webTitle", message.mediaObject.title)
                            .putExtra("description", message.mediaObject.description)
                            .putExtra("actionUrl", message.mediaObject.actionUrl)
                            .putExtra("defaultText", message.mediaObject.defaultText)
                            .putExtra("thumbData", message.mediaObject.thumbData);
                // Always returns true: with no Weibo client installed, startActivity throws
                // ActivityNotFoundException instead.
                activity.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
                    return false;
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
