/*
 * Singleton entry point of the sharing SDK. init stores the host Activity, configures
 * ResourceLoader and ImageUtil, and reports success at once. ShareText, ShareImage and ShareWeb
 * each build a ShareInfo of one type and pass it to Share, but only when the factory reports that
 * sharing is supported. Share builds the list of supported platform items and shows them in a
 * Lt_Dialog. Each item's click dismisses the dialog, initializes that platform's sharer with the
 * stored activity and starts the share. The lifecycle methods forward to whichever adapter was
 * last registered, which is how QQ activity results reach the Tencent SDK.
 */
package com.lt.outinterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.lt.factory.ImageUtil;
import com.lt.factory.LtsSdkUnionCode;
import com.lt.factory.ResourceLoader;
import com.lt.factory.ShareSDKFactory;
import com.lt.innerinterface.ActivityCallbackAdapter;
import com.lt.innerinterface.ShareInfo;
import com.lt.innerinterface.ShareType;
import com.lt.share.TxSharer;
import com.lt.share.WbSharer;
import com.lt.share.WxSharer;
import com.lt.sharedialog.Lt_Dialog;
import com.lt.sharedialog.Lt_ItemClickListener;
import com.lt.sharedialog.Lt_itemNode;

import java.util.ArrayList;

public class LtsSdkInterface {
    private static final String TAG = "LtsSdkInterface_LOG";
    /**
     * Created on the first getInstance call and never reset in this class.
     */
    private static LtsSdkInterface instance;
    /**
     * Holds at most one adapter; each setActivityCallBackListener call replaces it, and every
     * lifecycle forwarder does nothing while it is null.
     */
    private ActivityCallbackAdapter activityListener;
    /**
     * Set only by init and read by isSupportShare, the dialog and every item click handler, so
     * init must run before any share call.
     */
    private Activity activity;
    /**
     * Holds the dialog most recently created by Share; the click handlers read this field when
     * clicked, so they dismiss whichever dialog is current at that moment.
     */
    private Lt_Dialog dialog;

    private LtsSdkInterface() {
    }

    public static LtsSdkInterface getInstance() {
        if (instance == null)
            instance = new LtsSdkInterface();
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param context  上下文（Activity）
     * @param listener InitListener
     */
    public void init(Activity context, InitListener listener) {
        activity = context;
        ResourceLoader.setContext(activity);
        // The second argument is passed to ImageUtil unchanged.
        ImageUtil.getInstance().setParam(context,32f);
        // Success is reported before init returns; this method never calls fail.
        listener.complete(LtsSdkUnionCode.LtsInitSuccess, "初始化成功");
    }

    /**
     * 获取上下文对象（activity）
     *
     * @return 上下文对象（Activity）
     */
    public Context getContent() {
        // Returns null until init has been called.
        return activity;
    }

    /**
     * 分享文字
     *
     * @param title         标题    （QQ平台不可用）
     * @param description   文本内容
     * @param shareListener 分享动态监听
     */
    public void ShareText(String title, String description, ShareListener shareListener) {
        // When sharing is unsupported the call does nothing, and shareListener is never invoked.
        if (isSupportShare()) {
            // The txt type makes setShareItem leave out the QQ chat item, while the Qzone item is
            // still offered.
            ShareInfo shareInfo = new ShareInfo(ShareType.txt);
            shareInfo.setTitle(title);
            shareInfo.setDesc(description);
            Share(shareInfo, shareListener);
        }
    }

    /**
     * 分享图片
     *
     * @param title         标题     （QQ平台不可用）
     * @param description   文本内容   （QQ平台不可用）
     * @param image_url     图片链接
     * @param application_name      应用名称（QQ平台使用）
     * @param shareListener 分享动态监听
     */
    public void ShareImage(String title, String description, String image_url, String application_name, ShareListener shareListener) {
        if (isSupportShare()) {
            ShareInfo shareInfo = new ShareInfo(ShareType.img);
            shareInfo.setTitle(title);
            shareInfo.setImg(image_url);
            shareInfo.setDesc(description);
            // On the QQ side the app name is read only by the QQ chat image and web shares, and it
            // is skipped there when null or empty.
            shareInfo.setAppName(application_name);

            Share(shareInfo, shareListener);
        }
    }

    /**
     * 分享网页
     *
     * @param title         标题
     * @param description   文本内容
     * @param image_url     缩略图片网络链接
     * @param thumblink     指定缩略图的网络链接
     * @param target_url    目标网页网络链接
     * @param shareListener 分享动态监听
     */
    public void ShareWeb(String title, String description, String image_url, String thumblink, String target_url, ShareListener shareListener) {
        if (isSupportShare()) {
            ShareInfo shareInfo = new ShareInfo(ShareType.web);
            shareInfo.setTitle(title);
            shareInfo.setImg(image_url);
            shareInfo.setDesc(description);
            shareInfo.setWeb(target_url);
            shareInfo.setThumblink(thumblink);
            // The QQ web share uses image_url when it is non-empty and falls back to the ShareInfo
            // icon otherwise.
            Share(shareInfo, shareListener);
        }
    }

    //检测是否支持分享
    private boolean isSupportShare() {
        return ShareSDKFactory.getInstance(activity).isSuportShare();
    }

    @SuppressLint("InflateParams")
    //分享函数
    private void Share(ShareInfo shareInfo, ShareListener shareListener) {
        Log.i("TAG","开始分享LtsSdkInterface");
        Log.i(TAG, "app名称 = " + shareInfo.getAppname() +"  ,Image_url=" + shareInfo.getImg()+
                "  ,Summary=" + shareInfo.getDesc()+ "  ,Target_url=" + shareInfo.getWeblk()+
                "   ,Title=" + shareInfo.getTitle()+ "  ,Bitmap" + shareInfo.getImgBitmap());
        // Each item in the list wraps a click handler that holds this shareInfo and listener.
        ArrayList<Lt_itemNode> arr = setShareItem(shareInfo, shareListener);
        // With no supported platform only an error is logged; no dialog appears and the listener
        // is never called.
        if (arr.size() < 1) {
            Log.e(TAG, "无分享渠道支持");
        } else {
            // A new dialog is built for every share, and the previous one is no longer referenced
            // from this field.
            dialog = new Lt_Dialog(activity);
            dialog.show();
            // The items are attached after show, using the stored activity and the list built
            // above.
            dialog.reShape(activity, arr);
        }
    }


    //生成分享图标
    private ArrayList<Lt_itemNode> setShareItem(final ShareInfo shareInfo, final ShareListener shareListener) {
        // Items are added in the order QQ, Qzone, Weibo, WeChat, Moments, and each group depends
        // on its own factory support check. For example, a txt share with all three platforms
        // supported gives four items.
        ArrayList<Lt_itemNode> arr = new ArrayList<>();
        // 添加qq相关平台
        if (ShareSDKFactory.getInstance(activity).isSuppotrTX()) {
            // The if covers only the next statement, so Qzone is added for every type.
            if (shareInfo.getType() != ShareType.txt)//判断分享类型，若为文字分享则不显示
                arr.add(new Lt_itemNode(ResourceLoader.getIdByName("string", "lts_QQ"), ResourceLoader.getIdByName("drawable", "lt_logo_qq"), new Lt_ItemClickListener() {
                    @Override
                    public void onclick() {
                        // Each handler dismisses the dialog first, then runs the sharer's init on
                        // every click, which for QQ registers the activity-result adapter again.
                        dialog.dismiss();
                        TxSharer.getInstance().init(activity);//执行初始化
                        // true selects the QQ chat branch in TxShareFunction, and false (used by
                        // the Qzone item) selects the Qzone branch.
                        TxSharer.getInstance().share(shareInfo, shareListener, true);//开始分享
                    }
                }));
            arr.add(new Lt_itemNode(ResourceLoader.getIdByName("string", "lts_QZONE"), ResourceLoader.getIdByName("drawable", "lt_logo_qzone"), new Lt_ItemClickListener() {
                @Override
                public void onclick() {
                    dialog.dismiss();
                    TxSharer.getInstance().init(activity);
                    TxSharer.getInstance().share(shareInfo, shareListener, false);
                }
            }));
        }
        // 添加微博相关平台
        if (ShareSDKFactory.getInstance(activity).isSuppotrWB()) {
            arr.add(new Lt_itemNode(ResourceLoader.getIdByName("string", "lts_WB"), ResourceLoader.getIdByName("drawable", "lt_logo_sinaweibo"), new Lt_ItemClickListener() {
                @Override
                public void onclick() {
                    dialog.dismiss();
                    WbSharer.getInstance().init(activity);
                    // Weibo always receives false as the style flag.
                    WbSharer.getInstance().share(shareInfo, shareListener, false);

                }
            }));
        }
        // 添加微信相关平台
        if (ShareSDKFactory.getInstance(activity).isSuppotrWX()) {
            arr.add(new Lt_itemNode(ResourceLoader.getIdByName("string", "lts_WX"), ResourceLoader.getIdByName("drawable", "lt_logo_wechat"), new Lt_ItemClickListener() {
                @Override
                public void onclick() {
                    dialog.dismiss();
                    WxSharer.getInstance().init(activity);
                    // The WeChat and Moments items differ only in this flag: false here, true for
                    // Moments.
                    WxSharer.getInstance().share(shareInfo, shareListener, false);
                }
            }));
            arr.add(new Lt_itemNode(ResourceLoader.getIdByName("string", "lts_PY"), ResourceLoader.getIdByName("drawable", "lt_logo_wechatmoments"), new Lt_ItemClickListener() {
                @Override
                public void onclick() {
                    dialog.dismiss();
                    WxSharer.getInstance().init(activity);
                    WxSharer.getInstance().share(shareInfo, shareListener, true);
                }
            }));
        }

        return arr;
    }

    // 设置activity相关监听
    public void setActivityCallBackListener(ActivityCallbackAdapter listener) {
        // Replaces the previous adapter; TxShareFunction.init calls this to route activity results
        // to the QQ SDK.
        activityListener = listener;
    }

    /**
     * Activity相关监听
     */
    public void onPause() {
        // The host Activity must call each of these forwarders from its matching callback, or the
        // registered adapter never sees the event.
        if (activityListener != null)
            activityListener.onPause();
    }

    public void onStart() {
        if (activityListener != null)
            activityListener.onStart();
    }

    public void onResume() {
        if (activityListener != null)
            activityListener.onResume();
    }

    public void onRestart() {
        if (activityListener != null)
            activityListener.onRestart();
    }

    public void onBackPressed() {
        if (activityListener != null)
            activityListener.onBackPressed();
    }

    public void onNewIntent(Intent newIntent) {
        if (activityListener != null)
            activityListener.onNewIntent(newIntent);
    }

    public void onStop() {
        if (activityListener != null)
            activityListener.onStop();
    }

    public void onDestroy() {
        if (activityListener != null)
            activityListener.onDestroy();
    }

    /**
     * QQ share results reach qqShareListener only through this forwarder, so the host's
     * onActivityResult must call it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityListener != null)
            activityListener.onActivityResult(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityListener != null)
            activityListener.onSaveInstanceState(outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityListener != null)
            activityListener.onConfigurationChanged(newConfig);
    }
}
