/*
 * Robolectric tests that drive the share SDK the way the game does. Each test runs init on a bare
 * activity, then a ShareText, ShareImage or ShareWeb call opens the channel dialog, one item is
 * tapped, and a QQ, Weibo or WeChat answer is faked. The tests check the intent sent to the
 * channel and the "code message" entries the ShareListener records. Settings come from the Bundle
 * that UnityHost.settings returns, so a test that removes a channel id must do so before init.
 * Item order differs by share kind: index 2 is WeChat in ShareText's list but Weibo in
 * ShareImage's.
 */
package com.lt.outinterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.eltelio.lxjjx.wxapi.WXEntryActivity;
import com.lt.chanelsharecback.WBShareActivity;
import com.lt.factory.ImageUtil;
import com.lt.factory.ResourceLoader;
import com.lt.innerinterface.ShareInfo;
import com.lt.innerinterface.ShareType;
import com.lt.sharechannel.TxShareFunction;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.valnolor.ltsdk.UnityHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LtsSdkInterfaceTest {
    private Activity activity;
    private ShadowActivity shadow;
    /**
     * JUnit makes a new test object for each test, so this list starts empty every time. All three
     * listener methods record alike, so only the code (200, 201, 202) tells success, failure and
     * cancel apart.
     */
    private final List<String> answers = new ArrayList<>();
    private final ShareListener listener = new ShareListener() {
        @Override
        public void complete(int errorcode, String msg) {
            answers.add(errorcode + " " + msg);
        }

        @Override
        public void cancle(int errorcode, String msg) {
            answers.add(errorcode + " " + msg);
        }

        @Override
        public void fail(int errorcode, String msg) {
            answers.add(errorcode + " " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        UnityHost.prepare();
        // setup drives the activity to resumed, so dialogs and activity starts are recorded on its
        // shadow.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * The assertion right after init requires InitListener.complete with 100 to have run exactly
     * once before init returned.
     */
    private void init() {
        final List<String> result = new ArrayList<>();
        LtsSdkInterface.getInstance().init(activity, new InitListener() {
            @Override
            public void complete(int errorcode, String msg) {
                result.add("complete " + errorcode);
            }

            @Override
            public void fail(int errorcode, String msg) {
                result.add("fail " + errorcode);
            }
        });
        assertEquals("[complete 100]", result.toString());
    }

    private static GridView grid() {
        // The share dialog must be the latest one shown; with no dialog, this throws.
        return ShadowDialog.getLatestDialog().findViewById(ResourceLoader.getIdByName("id", "lt_gridview"));
    }

    /** The labels of the share dialog's items, in their order. */
    private static List<String> labels() {
        List<String> labels = new ArrayList<>();
        GridView grid = grid();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Views come from the adapter rather than from laid-out children, so every item is
            // read even if the grid was never measured.
            View item = grid.getAdapter().getView(i, null, grid);
            labels.add(((TextView) item.findViewById(ResourceLoader.getIdByName("id", "lt_textView"))).getText().toString());
        }
        return labels;
    }

    /** Taps the share dialog's item at the index, as a player lifts a finger from it. */
    public static void tap(int index) {
        GridView grid = grid();
        // The view is a fresh one from the adapter, so the tap works only if the adapter sets up
        // the button's touch handling on each view it returns.
        View item = grid.getAdapter().getView(index, null, grid);
        item.findViewById(ResourceLoader.getIdByName("id", "lt_imageButton"))
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private void installWeibo() {
        PackageInfo weibo = new PackageInfo();
        // A package under Weibo's name makes the client count as installed; without it, a Weibo
        // share only warns, as the last test shows.
        weibo.packageName = WeiboShareSDK.WEIBO_PACKAGE;
        weibo.versionCode = 3;
        shadowOf(activity.getPackageManager()).installPackage(weibo);
    }

    private void answerQQ(int resultCode, Intent data) {
        Intent sent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Tencent.QQ_PACKAGE, sent.getPackage());
        // Always reports under REQUEST_QZONE_SHARE, whatever request code was sent.
        LtsSdkInterface.getInstance().onActivityResult(Tencent.REQUEST_QZONE_SHARE, resultCode, data);
    }

    private void answerWeChat(int errCode) {
        // Creating WXEntryActivity with these extras makes it report the answer, so the listener's
        // message is "wx".
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode)
                .putExtra(WXAPIFactory.EXTRA_ERR_STR, "wx")).create();
    }

    private void answerWeibo(int errCode) {
        Robolectric.buildActivity(WBShareActivity.class, new Intent().putExtra(WeiboShareSDK.EXTRA_ERR_CODE, errCode)
                .putExtra(WeiboShareSDK.EXTRA_ERR_MSG, "wb")).create();
    }

    @Test
    public void initCompletesAndWritesTheIconFiles() {
        init();
        assertTrue(new File(ImageUtil.getInstance().getIconImagepath()).isFile());
        assertTrue(new File(ImageUtil.getInstance().getThumbImgPath()).isFile());
    }

    @Test
    public void shareTextThroughQQZone() {
        init();
        LtsSdkInterface.getInstance().ShareText("Hi", "Come play", listener);
        // Text offers no plain QQ item, and Weibo is listed even before its client is installed.
        assertEquals("[QQ空间, 新浪微博, 微信, 朋友圈]", labels().toString());
        tap(0);
        // The dialog is closed once an item is tapped.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent sent = shadow.peekNextStartedActivityForResult().intent;
        // QZone gets type 3, and the second argument of ShareText travels as summary.
        assertEquals(3, sent.getIntExtra("req_type", 0));
        assertEquals("Come play", sent.getStringExtra("summary"));
        answerQQ(Activity.RESULT_OK, new Intent());
        assertEquals("[200 success.]", answers.toString());
    }

    @Test
    public void shareImageThroughWeibo() {
        init();
        installWeibo();
        String image = ImageUtil.getInstance().getIconImagepath();
        LtsSdkInterface.getInstance().ShareImage("Hi", "Come play", image, "lxjjx", listener);
        // Image sharing adds QQ at the front, so index 2 is now Weibo.
        assertEquals("[QQ, QQ空间, 新浪微博, 微信, 朋友圈]", labels().toString());
        tap(2);
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(WeiboShareSDK.WEIBO_PACKAGE, sent.getPackage());
        assertEquals("Come play", sent.getStringExtra("text"));
        assertNotNull(sent.getByteArrayExtra("imageData"));
        answerWeibo(0);
        assertEquals("[200 wb]", answers.toString());
    }

    @Test
    public void shareWebThroughMomentsFallsBackToTheIconThumbnail() {
        init();
        // The image and thumbnail arguments are empty; index 4 is Moments in this list.
        LtsSdkInterface.getInstance().ShareWeb("Hi", "Come play", "", "", "https://example.org/game", listener);
        tap(4);
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(WXAPIFactory.WX_PACKAGE, sent.getPackage());
        // Scene 1 is Moments, while the WeChat item in the text test sends scene 0.
        assertEquals(1, sent.getIntExtra("scene", -1));
        assertEquals("https://example.org/game", sent.getStringExtra("webpageUrl"));
        // Thumbnail bytes are sent even though none were given, taken from the icon written at
        // init.
        assertNotNull(sent.getByteArrayExtra("thumbData"));
        answerWeChat(0);
        assertEquals("[200 wx]", answers.toString());
    }

    @Test
    public void noChannelConfiguredShowsNoDialog() {
        Bundle metaData = UnityHost.settings();
        // Removed before init, which reads the settings; with no channel id left, neither share
        // opens a dialog.
        metaData.remove("ShareTxMAppid");
        metaData.remove("ShareWbMAppkey");
        metaData.remove("ShareWxMAppid");
        init();
        LtsSdkInterface.getInstance().ShareImage("Hi", "Come play", "", "lxjjx", listener);
        LtsSdkInterface.getInstance().ShareText("Hi", "Come play", listener);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aChannelWithoutAnIdIsNotOffered() {
        UnityHost.settings().remove("ShareWbMAppkey");
        init();
        LtsSdkInterface.getInstance().ShareImage("Hi", "Come play", "", "lxjjx", listener);
        assertEquals("[QQ, QQ空间, 微信, 朋友圈]", labels().toString());
    }

    @Test
    public void qqAnswersMapToShareCodes() {
        init();
        // Three shares to QZone queue three requests; each answerQQ consumes one, and the answers
        // arrive in that order.
        for (int i = 0; i < 3; i++) {
            LtsSdkInterface.getInstance().ShareText("Hi", "Come play", listener);
            tap(0);
        }
        answerQQ(Activity.RESULT_OK, new Intent());
        answerQQ(Activity.RESULT_CANCELED, null);
        // RESULT_OK with an error code in its extras counts as a failure, with the code in the
        // message.
        answerQQ(Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_ERROR_CODE, -6));
        assertEquals("[200 success., 202 cancel, 201 error. codo=-6]", answers.toString());
    }

    @Test
    public void qqAndQZoneTakeTheirOwnBranch() {
        init();
        String image = ImageUtil.getInstance().getIconImagepath();
        LtsSdkInterface.getInstance().ShareImage("Hi", "Come play", image, "lxjjx", listener);
        tap(0);
        // A QQ image share sends type 5 with the local path and the app name, while QZone below
        // gets the path in a list.
        ShadowActivity.IntentForResult qq = shadow.getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_QQ_SHARE, qq.requestCode);
        assertEquals(5, qq.intent.getIntExtra("req_type", 0));
        assertEquals(image, qq.intent.getStringExtra("imageLocalUrl"));
        assertEquals("lxjjx", qq.intent.getStringExtra("appName"));
        tap(1);
        ShadowActivity.IntentForResult qzone = shadow.getNextStartedActivityForResult();
        assertEquals(Tencent.REQUEST_QZONE_SHARE, qzone.requestCode);
        assertEquals(3, qzone.intent.getIntExtra("req_type", 0));
        assertEquals("[" + image + "]", qzone.intent.getStringArrayListExtra("imageUrl").toString());
        ShareInfo text = new ShareInfo(ShareType.txt);
        text.setDesc("Come play");
        // Called directly with the flag true, a text share goes out under the QQ request code.
        TxShareFunction.getInstance().share(activity, text, listener, true);
        assertEquals(Tencent.REQUEST_QQ_SHARE, shadow.getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void weChatAnswersMapToShareCodesAndTheFlagPicksTheScene() {
        init();
        LtsSdkInterface.getInstance().ShareText("Hi", "Come play", listener);
        tap(2);
        assertEquals(0, shadow.getNextStartedActivity().getIntExtra("scene", -1));
        answerWeChat(0);
        // WeChat -2 maps to cancel (202), and -4 maps to failure (201).
        answerWeChat(-2);
        answerWeChat(-4);
        assertEquals("[200 wx, 202 wx, 201 wx]", answers.toString());
    }

    @Test
    public void weiboAnswersMapToShareCodes() {
        init();
        installWeibo();
        LtsSdkInterface.getInstance().ShareText("Hi", "Come play", listener);
        tap(1);
        answerWeibo(0);
        // Weibo 1 maps to cancel (202), and 2 maps to failure (201).
        answerWeibo(1);
        answerWeibo(2);
        assertEquals("[200 wb, 202 wb, 201 wb]", answers.toString());
    }

    @Test
    public void weiboWithoutItsClientWarnsAndSendsNothing() {
        init();
        LtsSdkInterface.getInstance().ShareText("Hi", "Come play", listener);
        tap(1);
        // Without the client, the tap only shows a toast and starts nothing.
        assertEquals("未安装微博客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }
}
