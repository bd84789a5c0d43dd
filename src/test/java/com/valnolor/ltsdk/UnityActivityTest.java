/*
 * Drives UnityActivity through UnityHost as Unity does, calling its methods by name and reading
 * what it sends back to sdk_listener, while BDGameSDK and UnionServer answer with the codes and
 * delays each test sets. setUp makes Baidu login succeed, Baidu pay answer -31 and the server
 * answer at once, then starts the activity; tearDown brings back a server that a test stopped.
 * Because await returns any matching message already received, tests clear UnityPlayer.messages
 * before a call whose answer must be new.
 */
package com.valnolor.ltsdk;

import static com.valnolor.ltsdk.UnityHost.await;
import static com.valnolor.ltsdk.UnityHost.call;
import static com.valnolor.ltsdk.UnityHost.last;
import static com.valnolor.ltsdk.UnityHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.baidu.gamesdk.BDGameSDK;
import com.bh.server.UnionServer;
import com.eltelio.lxjjx.wxapi.WXEntryActivity;
import com.lt.factory.ImageUtil;
import com.lt.innerinterface.ActivityCallbackAdapter;
import com.lt.outinterface.LtsSdkInterface;
import com.lt.outinterface.LtsSdkInterfaceTest;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Map;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    /**
     * A price of 6 whole units, which pay hands to Baidu as 600 cents at ratio 1, with the
     * extension passed as ext.
     */
    private static final String PRODUCT = "{\"productId\":\"gem60\",\"productName\":\"60 gems\",\"price\":\"6\",\"extension\":\"note\"}";
    private ActivityController<UnityActivity> controller;
    private UnityActivity activity;

    @Before
    public void setUp() throws Exception {
        BDGameSDK.setLoginResult(0);
        BDGameSDK.setPayResult(-31);
        // With no delay, login and order requests are answered at once; one test raises it to 4000
        // ms to get the slow-answer code.
        UnionServer.setDelayMillis(0);
        controller = UnityHost.start();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // start does nothing while the server runs, so this only restarts a server a test stopped.
        UnionServer.start(UnityHost.settings().getString("LTUnionServer"));
    }

    /**
     * A repeated login reads the newest onLoginResult, so callers clear the messages first when
     * the new answer may come late.
     */
    private JSONObject login() throws Exception {
        call(activity, "login", "");
        return new JSONObject(await("onLoginResult"));
    }

    @Test
    public void startInitialisesTheUnionAndBaidu() {
        assertEquals("{\"code\":1,\"data\":\"\"}", last("onSDKInitResult"));
    }

    @Test
    public void loginSendsTheUserTheUnionServerConfirmed() throws Exception {
        JSONObject result = login();
        // Code 4 is a login the union server confirmed; gameid and channelid are the ids getGameID
        // and getChannelID report.
        assertEquals(4, result.getInt("code"));
        JSONObject user = result.getJSONObject("data");
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("token").isEmpty());
        assertEquals("1001", user.getString("gameid"));
        assertEquals("2001", user.getString("channelid"));
    }

    @Test
    public void loginFailuresReachUnityWithTheirCodes() throws Exception {
        // Baidu cancel (-20) becomes 6, Baidu failure (-21) becomes 5, and a Baidu success with no
        // union server to confirm it also becomes 5.
        BDGameSDK.setLoginResult(-20);
        assertEquals(6, login().getInt("code"));
        BDGameSDK.setLoginResult(-21);
        assertEquals(5, login().getInt("code"));
        BDGameSDK.setLoginResult(0);
        UnionServer.stop();
        assertEquals(5, login().getInt("code"));
        UnionServer.start(UnityHost.settings().getString("LTUnionServer"));
        // With the server slow to answer the result is 7; the clear makes await wait for this
        // answer instead of reading the earlier 5.
        UnionServer.setDelayMillis(4000);
        UnityPlayer.messages.clear();
        assertEquals(7, login().getInt("code"));
    }

    @Test
    public void initResultGatesLoginAndStopsOnceLoginWasCalled() throws Exception {
        // prepare empties the SDK classes' static state and restarts the server; without appKey
        // the Baidu init fails, so the new activity reports init code 2.
        UnityHost.prepare();
        UnityHost.settings().remove("appKey");
        activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        assertEquals(2, new JSONObject(last("onSDKInitResult")).getInt("code"));
        Executors.newSingleThreadExecutor().submit(() -> {
            call(activity, "login", "");
            return null;
        }).get();
        // Once settle has run the main looper's work, the refused login has shown a toast and sent
        // no onLoginResult.
        settle();
        assertEquals("网络不稳定", ShadowToast.getTextOfLatestToast());
        assertNull(last("onLoginResult"));

        // A later union init callback with 1 reports success and lets login through; after login
        // has been called, a repeated callback sends no init result.
        com.bh.sdk.Interface.LTUnionSDK.getInstance().LTUnionSDKInitCallBack(1, "");
        assertEquals("{\"code\":1,\"data\":\"\"}", last("onSDKInitResult"));
        login();
        UnityPlayer.messages.clear();
        com.bh.sdk.Interface.LTUnionSDK.getInstance().LTUnionSDKInitCallBack(1, "");
        assertNull(last("onSDKInitResult"));
    }

    @Test
    public void logoutReachesUnity() throws Exception {
        login();
        call(activity, "logout", "");
        assertEquals("{\"code\":9,\"data\":\"\"}", await("onLogoutResult"));
    }

    @Test
    public void payGetsAUnionOrderAndBaiduAnswersUnpaid() throws Exception {
        login();
        call(activity, "pay", PRODUCT);
        // Baidu's -31, unpaid, comes back as 12.
        assertEquals(12, new JSONObject(await("onPayFinished")).getInt("code"));
        String order = BDGameSDK.lastOrder().toString();
        // The order carries the union order id, the product name, 6 units as 600 cents, ratio 1,
        // the extension and the Baidu uid as cpUid.
        assertTrue(order, order.matches("order=\\d+ product=60 gems cents=600 ratio=1 ext=note cpUid=\\d+"));
    }

    @Test
    public void payMapsBaiduAnswersAndFailsWithoutAnOrder() throws Exception {
        // No login is needed here: Baidu 0 gives 11 and -30, cancelled, gives 13.
        BDGameSDK.setPayResult(0);
        call(activity, "pay", PRODUCT);
        assertEquals(11, new JSONObject(await("onPayFinished")).getInt("code"));
        UnityPlayer.messages.clear();
        BDGameSDK.setPayResult(-30);
        call(activity, "pay", PRODUCT);
        assertEquals(13, new JSONObject(await("onPayFinished")).getInt("code"));
        UnityPlayer.messages.clear();
        // With the server down there is no union order, so pay reports 12 although Baidu is set to
        // answer 0.
        UnionServer.stop();
        BDGameSDK.setPayResult(0);
        call(activity, "pay", PRODUCT);
        assertEquals(12, new JSONObject(await("onPayFinished")).getInt("code"));
    }

    @Test
    public void dataBreakPointReachesTheUnionServer() throws Exception {
        // breakpoints is static and outlives a test, so it is emptied; settle lets the request
        // reach the server before the list is read.
        UnionServer.breakpoints.clear();
        call(activity, "DataBreakPoint", "3");
        settle();
        Map<String, String> point = UnionServer.breakpoints.get(0);
        assertEquals("3", point.get("type"));
        assertEquals("1001", point.get("gameid"));
        assertEquals("2001", point.get("channelid"));
    }

    @Test
    public void exitGameFinishesAndExitsTheProcess() throws Exception {
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything, so this manager can be installed and later replaced;
        // checkExit turns System.exit into a SecurityException carrying the status, here 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            call(activity, "ExitGame", "");
            fail("the process did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareGoesThroughTheDialogToUnityOnlyAfterShareInit() throws Exception {
        String share = "{\"title\":\"Hi\",\"summary\":\"Come\",\"image_url\":\"%s\",\"appname\":\"lxjjx\"}";
        // Before shareInit, share opens no dialog.
        call(activity, "share", String.format(share, ""));
        assertNull(ShadowDialog.getLatestDialog());

        call(activity, "shareInit", "");
        call(activity, "share", String.format(share, ImageUtil.getInstance().getIconImagepath()));
        LtsSdkInterfaceTest.tap(3);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXAPIFactory.WX_PACKAGE, sent.getPackage());
        // Creating WXEntryActivity with error code 0 and text ok delivers the share answer, which
        // reaches Unity as code 200 with the text as data.
        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra(WXAPIFactory.EXTRA_ERR_CODE, 0).putExtra(WXAPIFactory.EXTRA_ERR_STR, "ok")).create();
        assertEquals("{\"code\":200,\"data\":\"ok\"}", last("onShareResult"));
    }

    @Test
    public void getIdfaSendsTheMacWithoutColons() throws Exception {
        call(activity, "getIdfa", "");
        String mac = Tool.getMac();
        // The MAC without colons, so aa:bb:cc:dd:ee:ff gives aabbccddeeff, or Unknown MAC when
        // Tool.getMac gives null.
        assertEquals(mac == null ? "Unknown MAC" : mac.replace(":", ""), last("onIdfa"));
        assertTrue(last("onIdfa").matches("[0-9a-f]{12}|Unknown MAC"));
    }

    @Test
    public void gameAndChannelIdsComeFromTheSettings() throws Exception {
        call(activity, "getGameID", "");
        call(activity, "getChannelID", "");
        assertEquals("1001", last("onGameID"));
        assertEquals("2001", last("onChannelID"));
    }

    @Test
    public void backKeyReachesUnityOncePerPress() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is not consumed, so the system still handles back, and it sends
        // onAndoridBack with empty data; a repeat (repeat count 1) sends nothing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, down));
        assertEquals("", last("onAndoridBack"));
        UnityPlayer.messages.clear();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(down, 0, 1));
        assertNull(last("onAndoridBack"));
    }

    @Test
    public void lifecycleReachesBaiduAndTheShareSdk() throws Exception {
        final int[] result = new int[1];
        LtsSdkInterface.getInstance().setActivityCallBackListener(new ActivityCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                result[0] = requestCode;
            }
        });
        // onActivityResult reaches the listener set on LtsSdkInterface, and the resumed activity
        // holds a wake lock that pause releases and resume takes again.
        activity.onActivityResult(42, Activity.RESULT_OK, null);
        assertEquals(42, result[0]);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Clearing drops the log lines of setUp's start, so only this test's pause, resume, pause,
        // stop and destroy are counted.
        ShadowLog.clear();
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause().stop().destroy();
        StringBuilder baidu = new StringBuilder();
        // Each pause and resume reaches the ad page, then analytics, then the SDK; stop and
        // destroy reach only the ad page, and destroy ends by closing the float view.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BDGameSDK"))
            baidu.append(item.msg).append(';');
        assertEquals("ad page onPause;analytics onPause;onPause;ad page onResume;analytics onResume;onResume;"
                + "ad page onPause;analytics onPause;onPause;ad page onStop;ad page onDestroy;closeFloatView;", baidu.toString());
    }

    @Test
    public void baiduAccountSwitchLogsInAndSessionExpiryLogsOut() throws Exception {
        String uid = login().getJSONObject("data").getString("uid");
        UnityPlayer.messages.clear();
        // Code 0 makes a new Baidu account with a new token; the union server gives each token its
        // own uid, so the new onLoginResult carries another uid.
        BDGameSDK.fireAccountSwitch(0);
        JSONObject switched = new JSONObject(await("onLoginResult"));
        assertEquals(4, switched.getInt("code"));
        assertFalse(uid.equals(switched.getJSONObject("data").getString("uid")));
        call(activity, "pay", PRODUCT);
        await("onPayFinished");
        // Pay after the switch sends the new Baidu uid as cpUid.
        assertTrue(BDGameSDK.lastOrder().toString().endsWith(" cpUid=" + BDGameSDK.getLoginUid()));
        BDGameSDK.fireSessionInvalid();
        // The logout, code 9, is already there when fireSessionInvalid returns, so last suffices
        // without await.
        assertEquals("{\"code\":9,\"data\":\"\"}", last("onLogoutResult"));
    }
}
