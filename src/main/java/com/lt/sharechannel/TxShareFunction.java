/*
 * Performs QQ chat and Qzone shares through the Tencent SDK. reinit reads the app id from
 * ShareSDKFactory and creates the Tencent instance once. init also registers an activity-result
 * adapter on LtsSdkInterface, so that returned results are routed to qqShareListener. share stores
 * the caller's listener, then picks one of six Bundle builders by the style flag and the ShareInfo
 * type. Each builder calls a Tencent API with qqShareListener, which passes the outcome on to the
 * most recently stored listener with codes from LtsSdkUnionCode.
 */
package com.lt.sharechannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lt.factory.LtsSdkUnionCode;
import com.lt.factory.ShareSDKFactory;
import com.lt.innerinterface.ActivityCallbackAdapter;
import com.lt.innerinterface.ShareInfo;
import com.lt.outinterface.LtsSdkInterface;
import com.lt.outinterface.ShareListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class TxShareFunction {
    private static final String TAG = "ltShareSDK_LOG";
    private static TxShareFunction instance;
    /**
     * Read again by reinit only while it is null or empty; once a non-empty id is cached it never
     * changes.
     */
    private String mAppid;
    /**
     * Created only once, with the app id and activity of the first reinit; later activities or ids
     * do not recreate it.
     */
    private Tencent mTencent;
    /**
     * Overwritten by every share call, so a result arriving late from an earlier share is reported
     * to the newest listener.
     */
    private ShareListener shareListener;

    /**
     * Each SDK outcome maps to one ShareListener method. For onError the UiError code is appended
     * to the message, so errorCode 5 becomes "error. codo=5".
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            shareListener.cancle(LtsSdkUnionCode.LtsShareCancle, "cancel");
        }

        @Override
        public void onComplete(Object msg) {
            shareListener.complete(LtsSdkUnionCode.LtsShareSuccess, "success.");
        }

        @Override
        public void onError(UiError msg) {
            shareListener.fail(LtsSdkUnionCode.LtsSharefalse, "error. codo=" + msg.errorCode);
        }

    };

    private TxShareFunction() {
    }

    public static TxShareFunction getInstance() {
        if (instance == null) {
            instance = new TxShareFunction();
        }
        return instance;
    }

    // 获取QQ appid
    private void GetParamFromManifest(Activity activity) {
        mAppid=ShareSDKFactory.getInstance(activity).getShareTxMAppid();
    }

    // 初始化ShareSDK分享
    public void init(Activity activity) {
        // reinit runs first so that mAppid and mTencent are set before the adapter can pass
        // results on.
        reinit(activity);

        Log.e(TAG, "mAppid=" + mAppid);
        // 设置监听
        LtsSdkInterface.getInstance().setActivityCallBackListener(new ActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Every activity result, whatever its request code, is offered to the Tencent SDK
                // with the shared listener.
                Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
                // For this one request code and the three result codes below, the data is also
                // passed to handleResultData with the same listener.
                if (requestCode == 10100) {
                    if (resultCode == 10103
                            || resultCode == 10104
                            || resultCode == 11103) {
                        Tencent.handleResultData(data, qqShareListener);
                    }
                }

            }
        });
    }

    // Tencent为空就初始化
    private void reinit(Activity activity) {
        // 获取参数
        if (mAppid == null || mAppid.equals(""))
            GetParamFromManifest(activity);
        // Guarded by a null check alone, so the first activity passed in stays bound to the
        // instance.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, activity);
        }
    }

    // QQ分享运行函数
    public void share(Activity activity, ShareInfo info, ShareListener shareListener, boolean ShareStyle) {
        // Makes sure the id and the Tencent instance exist even when share is reached without an
        // earlier init.
        reinit(activity);
        // Stored before the dispatch so that the callbacks of this share reach this listener.
        this.shareListener = shareListener;
        String title = info.getTitle();
        String Summary = info.getDesc();
        String Target_url = info.getWeblk();

        String imageUrl = info.getImg();
        // The ShareInfo icon is used only as the image fallback for the QQ chat web share.
        String thumbUrl = info.getIcon();

        String appname = info.getAppname();
        // If no Tencent instance exists, nothing is sent and the listener is never called.
        if (mTencent != null) {
            // true goes to the shareToQQ builders; false goes to the Qzone builders.
            if (ShareStyle) {// 分享到qq
                switch (info.getType()) {
                    case txt:
                        shareTxtToQQ(activity, Summary);
                        break;
                    case web:
                        shareWebToQQ(activity, title, Summary, Target_url, imageUrl, thumbUrl, appname);
                        break;
                    case img:
                        shareImgToQQ(activity, imageUrl, appname);
                        break;
                    // Any other type is ignored, and no listener callback follows.
                    default:
                        break;
                }

            } else {
                // 分享到qq空间
                switch (info.getType()) {
                    case txt:
                        shareTxtToQZ(activity, Summary);
                        break;
                    case web:
                        // The Qzone web share does not use the thumb URL or the app name.
                        shareWebToQZ(activity, title, Summary, Target_url, imageUrl);
                        break;
                    case img:
                        // Sends the description as the summary; the title is not sent.
                        shareImgToQZ(activity, imageUrl, Summary);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // 分享文字到qq
    private void shareTxtToQQ(Activity activity, String Summary) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);//用于区分分享文字或图像
        params.putString("summary", Summary);
        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    // 分享图像到qq
    private void shareImgToQQ(Activity activity, String imageUrl, String appName) {
        final Bundle params = new Bundle();
        // The key is left out entirely when the name is null or empty.
        if (appName != null && !appName.equals("")) {
            params.putString("appName", appName);
        }
        params.putString("imageLocalUrl", imageUrl);
        params.putInt("req_type", 5);
        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    // 分享网页到qq
    private void shareWebToQQ(Activity activity, String title, String Summary, String Target_url, String imageUrl, String ThumbUrl, String appname) {
        final Bundle params = new Bundle();
        if (appname != null && !appname.equals("")) {
            params.putString("appName", appname);
        }
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", Summary);
        params.putString("targetUrl", Target_url);
        // When imageUrl is null or empty the thumb URL is sent instead, even if it too is null.
        if (imageUrl != null && !imageUrl.equals("")) {
            params.putString("imageUrl", imageUrl);
        } else {
            params.putString("imageUrl", ThumbUrl);
        }
        mTencent.shareToQQ(activity, params, qqShareListener);
    }

    // 分享文字到qq空间
    private void shareTxtToQZ(Activity activity, String Summary) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", Summary);
        // Text to Qzone is sent with publishToQzone, whereas the web case below uses shareToQzone.
        mTencent.publishToQzone(activity, params, qqShareListener);
    }

    // 分享图片到qq空间
    private void shareImgToQZ(Activity activity, String url, String summary) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", summary);//分享描述
        ArrayList<String> imageArrlist = new ArrayList<>();
        // Qzone takes a list of images, so the single URL is wrapped; a null URL gives a
        // one-element list holding null.
        imageArrlist.add(url);
        params.putStringArrayList("imageUrl", imageArrlist);
        mTencent.publishToQzone(activity, params, qqShareListener);
    }

    // 分享网页到qq空间
    private void shareWebToQZ(Activity activity, String title, String Summary, String Target_url, String imageUrl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);//图文类型
        params.putString("title", title);//分享标题
        if (title != null || !"".equals(title)) {
            params.putString("summary", Summary);//分享描述
        }
        params.putString("targetUrl", Target_url);//目标网页链接
        ArrayList<String> imageArrlist = new ArrayList<>();
        imageArrlist.add(imageUrl);
        params.putStringArrayList("imageUrl", imageArrlist);//图片链接
        // Unlike the text and image Qzone cases, which call publishToQzone, this one calls
        // shareToQzone.
        mTencent.shareToQzone(activity, params, qqShareListener);
    }
}
