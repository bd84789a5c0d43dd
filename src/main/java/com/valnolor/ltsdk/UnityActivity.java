/*
 * Hosts the Unity player on Android and bridges it to a union login and payment SDK, a sharing SDK
 * and a voice SDK. Lifecycle events are forwarded to the union SDK. Game requests arrive as String
 * arguments, often JSON, on the private methods, and most of them are posted to the main thread
 * before the SDK is called. Results return through the UnionSDKListener callbacks, which wrap a
 * code and payload with Tool.CreateCallbackInfoJsonStr and send it to the "sdk_listener"
 * GameObject. The flags IsInit, loginCalled and IsShareInit link those callbacks to the request
 * methods, and a screen wake lock is held between onResume and onPause.
 */
package com.valnolor.ltsdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bh.sdk.Interface.LTUnionSDK;
import com.bh.sdk.LTEntity;
import com.bh.sdk.LTProduct;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.UnionSDKListener;
import com.lt.factory.LtsSdkUnionCode;
import com.lt.outinterface.InitListener;
import com.lt.outinterface.LtsSdkInterface;
import com.lt.outinterface.ShareListener;
import com.onevcat.uniwebview.AndroidPlugin;
import com.tools.libproject.data.JJJson;
import com.unity3d.player.UnityPlayer;
import com.yunva.im.sdk.lib.YvLoginInit;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityActivity extends AndroidPlugin{

    private String TAG = "UnityAcitvity";
    /**
     * Name of the Unity GameObject that receives every UnitySendMessage from this class, so a
     * scene object with this exact name must exist to get any callback.
     */
    private final String UnityGameobjectName = "sdk_listener";

    /**
     * Created once in onCreate, acquired in onResume and released in onPause, so the screen stays
     * bright only while the activity is in the foreground.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Set only by the init callback, and true only after a result code of 1; login refuses to open
     * the login view while it is false.
     */
    private boolean IsInit = false;
    /**
     * Becomes true on the main thread when the login view is requested; after that, init results
     * are no longer forwarded to Unity.
     */
    private boolean loginCalled = false;
    /**
     * Written only by the share SDK's init listener; share silently does nothing while it is
     * false.
     */
    private boolean IsShareInit = false;

   @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity must be created by the superclass before PlatformInit passes this activity
        // to LTUnionSDKInit.
        super.onCreate(savedInstanceState);
        // Registers the union SDK listener and then starts SDK init, so the init result is
        // reported through LTUnionSDKInitCallBack rather than returned here.
        PlatformInit("");
        /*初始化语音sdk*/
        YvLoginInit.initApplicationOnCreate(UnionSDKInterface.getInstance().getApplication(),"YOUR_YUNVA_APP_ID");
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held, and
        // ON_AFTER_RELEASE resets the user-activity timer on release, so the screen stays on a
        // little longer after onPause.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        //设置电源，保持屏幕常亮
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "==KeepScreenOn==");
    }

    @Override
    public void onPause() {
        // Every lifecycle hook below notifies the union SDK before calling the superclass
        // implementation.
        UnionSDKInterface.getInstance().onPause();
        super.onPause();
        //设置电源，取消屏幕常亮
        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    @Override
    protected void onStart() {
        UnionSDKInterface.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        UnionSDKInterface.getInstance().onResume();
        super.onResume();
        //设置电源，保持屏幕常亮
        if (wakeLock != null) {
            wakeLock.acquire();
        }
    }
    @Override
    protected void onNewIntent(Intent newIntent) {
        UnionSDKInterface.getInstance().onNewIntent(newIntent);
        super.onNewIntent(newIntent);
    }
    @Override
    protected void onStop() {
        UnionSDKInterface.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        UnionSDKInterface.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        UnionSDKInterface.getInstance().onRestart();
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        UnionSDKInterface.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handed to both the union SDK and the share SDK, because either one may
        // have started the activity that is returning.
        UnionSDKInterface.getInstance().onActivityResult(requestCode, resultCode, data);
        LtsSdkInterface.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        UnionSDKInterface.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        UnionSDKInterface.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first KEYCODE_BACK down event is reported, so holding the key does not send
        // repeated "onAndoridBack" messages.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            UnityPlayer.UnitySendMessage(UnityGameobjectName, "onAndoridBack", "");
        }
        // Returning false marks the key event as not consumed, so the default key handling still
        // runs after the message is sent.
        return false;
    }

    /***
     * SDK 登陆初始化
     * @param initextension 扩展JSON字符串
     */
    private void PlatformInit(final String initextension) {
        Log.d(TAG, "PlatformInit() called with: initextension = [" + initextension + "]");

        // One anonymous listener handles init, login, pay, logout and exit results, and each
        // handler ends by sending a message to Unity.
        LTUnionSDK.getInstance().LTUnionSDKListener(new UnionSDKListener() {
            /*
             * SDK初始化回调通知在SDK初始化回调
             */
            @Override
            public void LTUnionSDKInitCallBack(int code, String msg) {
                Log.d(TAG, "LTUnionSDKInitCallBack() called with: code = [" + code + "], msg = [" + msg + "]");

                // Init, pay and logout results are wrapped from the raw SDK code and message, so
                // Unity receives the SDK's own code in every case.
                String jsonresult = Tool.CreateCallbackInfoJsonStr(code, msg);

                // The flag is cleared before the switch, so any later init callback with a code
                // other than 1 marks the SDK as not initialised again.
                IsInit = false;
                switch (code) {
                    case 1:
                        Log.e("LTUnionSDKInitCallBack", "CODE_INIT_SUCCESS");
                        IsInit = true;
                        break;
                }
                //尚未调用登录时才通知初始化结果
                if (!loginCalled)
                    UnityPlayer.UnitySendMessage(UnityGameobjectName,"onSDKInitResult", jsonresult);
            }

            /*
             * SDK登陆回调通知在SDK登陆结果回调
             */
            @Override
            public void LTUnionSDKLoginCallBack(int code, String msg, LTEntity entity) {
                Log.d(TAG, "LTUnionSDKLoginCallBack() called with: code = [" + code + "], msg = [" + msg + "], entity = [" + entity + "]");

                JSONObject jsonObj = null;
                // The default result carries the SDK code with a null JSON object, and Unity
                // receives it for codes 5, 6, 7 and any other code, or if building the success
                // object fails.
                String jsonresult = Tool.CreateCallbackInfoJsonStr(code, jsonObj);

                switch (code) {
                    case 4:
                        Log.e("LTUnionSDKLoginCallBack", "登陆成功 :" + msg + " userID=" + entity.getUid() + " gameid=" + entity.getGameid() + " Channelid=" + entity.getChannelid());
                        String UID = entity.getUid();
                        String Token = entity.getToken();
                        String gameid = entity.getGameid();
                        String Channelid = entity.getChannelid();

                        try {
                            JSONObject jsonObj1 = new JSONObject();
                            jsonObj1.put("uid", UID);
                            jsonObj1.put("token", Token);
                            jsonObj1.put("gameid", gameid);
                            jsonObj1.put("channelid", Channelid);
                            // On success the payload becomes a JSON object with uid, token, gameid
                            // and channelid taken from the LTEntity, for example
                            // {"uid":"u1","token":"t","gameid":"g","channelid":"c"}.
                            jsonresult = Tool.CreateCallbackInfoJsonStr(4, jsonObj1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 5:
                        Log.e("LTUnionSDKLoginCallBack", "登陆失败:" + msg);
                        break;
                    case 6:
                        Log.e("LTUnionSDKLoginCallBack", "登陆取消:" + msg);
                        break;
                    case 7:
                        Log.e("LTUnionSDKLoginCallBack", "登陆超时:" + msg);
                        break;
                }
                // Sent for every login code, so Unity has to check the code itself to tell success
                // from failure, cancellation or timeout.
                UnityPlayer.UnitySendMessage(UnityGameobjectName,"onLoginResult", jsonresult);
            }

            /*
             * 支付回调通知在SDK支付回调
             */
            @Override
            public void LTUnionSDKPayCallBack(int code, String msg) {
                Log.d(TAG, "LTUnionSDKPayCallBack() called with: code = [" + code + "], msg = [" + msg + "]");

                String jsonresult = Tool.CreateCallbackInfoJsonStr(code, msg);

                switch (code) {
                    case 11:
                        Log.e("LTUnionSDKPayCallBack", "支付成功:" + msg);
                        break;
                    case 12:
                        Log.e("LTUnionSDKPayCallBack", "支付失败:" + msg);
                        break;
                    case 13:
                        Log.e("LTUnionSDKPayCallBack", "支付取消:" + msg);
                        break;
                }

                // Pay codes 11, 12 and 13 are only logged differently; Unity receives the same
                // "onPayFinished" message for all of them and for any other code.
                UnityPlayer.UnitySendMessage(UnityGameobjectName,"onPayFinished", jsonresult);
            }

            /*
             * 注销回调通知在SDK注销回调
             */
            @Override
            public void LTUnionSDKLogoutCallBack(int code, String msg) {
                Log.d(TAG, "LTUnionSDKLogoutCallBack() called with: code = [" + code + "], msg = [" + msg + "]");

                String jsonresult = Tool.CreateCallbackInfoJsonStr(code, msg);

                switch (code) {
                    case 9:
                        Log.e("LTUnionLogoutCallBack", "退出账户成功:" + msg);
                        break;
                    case 10:
                        Log.e("LTUnionLogoutCallBack", "退出账户失败:" + msg);
                        break;
                }
                UnityPlayer.UnitySendMessage(UnityGameobjectName,"onLogoutResult", jsonresult);
            }

            /**
             * 游戏中进行退出操作的回调
             */
            @Override
            public void LTUnionSDKExitgameCallBack(int code, String msg) {
                Log.d(TAG, "LTUnionSDKExitgameCallBack() called with: code = [" + code + "], msg = [" + msg + "]");

                String jsonresult = Tool.CreateCallbackInfoJsonStr(code, msg);

                switch (code) {
                    case 14:
                        Log.e("LTUnionExitgameCallBack", "退出游戏成功:" + msg);
                        // For code 14 the activity is finished and System.exit ends the process,
                        // so the "onExitGameResult" message below is never sent for a successful
                        // exit.
                        UnityActivity.this.finish();
                        //退出时,杀死进程
                        System.exit(0);
                        break;
                    case 15:
                        Log.e("LTUnionExitgameCallBack", "退出游戏失败:" + msg);
                        break;
                }
                // Reached only for code 15 or an unknown exit code.
                UnityPlayer.UnitySendMessage(UnityGameobjectName,"onExitGameResult", jsonresult);
            }

        });
        // Runs after the listener is attached, so the init callback is handled by the listener
        // above.
        LTUnionSDK.getInstance().LTUnionSDKInit(this); // 初始化
    }

    /*
     * 相当于init
    */
    private void shareInit() {
        LtsSdkInterface.getInstance().init(this, new InitListener() {
            @Override
            public void complete(int code, String msg) {
                // The share SDK's success and failure codes are only logged; only this boolean
                // records the outcome.
                IsShareInit = true;
                Log.e(TAG, "code=100  msg" + msg);
            }

            @Override
            public void fail(int code, String msg) {
                IsShareInit = false;
                Log.e(TAG, "code=101  msg" + msg);
            }
        });
    }

    /*
     * 分享
     */
    private void share(final String data) {
        Log.d(TAG, "share() called with: data = [" + data + "]");
        // When sharing is not initialised, nothing is posted and Unity receives no "onShareResult"
        // at all.
        if(IsShareInit)
        {
            Tool.runOnMainThread(UnityActivity.this, new Runnable() {
                @Override
                public void run() {
                    JJJson shareJson = new JJJson(data);
                    // The share fields are read from the JSON keys title, summary, image_url and
                    // appname inside the main-thread runnable, so parsing happens there and not on
                    // the calling thread.
                    String title=shareJson.JsonString("title");//分享标题
                    String summary=shareJson.JsonString("summary");//分享摘要
                    String image_url=shareJson.JsonString("image_url"); //分享内容图的url地址
                    String appname=shareJson.JsonString("appname");//应用名字
                    LtsSdkInterface.getInstance().ShareImage(title,summary, image_url, appname, new ShareListener() {
                        @Override
                        public void fail(int code, String msg) {
                            Log.e(TAG, "code=" + code + "  msg" + msg);
                            // Each share outcome is reported with a fixed LtsSdkUnionCode constant
                            // instead of the listener's own code, which is logged only.
                            String jsonresult = Tool.CreateCallbackInfoJsonStr(LtsSdkUnionCode.LtsSharefalse, msg);
                            UnityPlayer.UnitySendMessage(UnityGameobjectName,"onShareResult", jsonresult);
                        }

                        @Override
                        public void complete(int code, String msg) {
                            Log.e(TAG, "code=" + code + "  msg" + msg);
                            String jsonresult = Tool.CreateCallbackInfoJsonStr(LtsSdkUnionCode.LtsShareSuccess, msg);
                            UnityPlayer.UnitySendMessage(UnityGameobjectName,"onShareResult", jsonresult);
                        }

                        @Override
                        public void cancle(int code, String msg) {
                            Log.e(TAG, "code=" + code + "  msg" + msg);
                            String jsonresult = Tool.CreateCallbackInfoJsonStr(LtsSdkUnionCode.LtsShareCancle, msg);
                            UnityPlayer.UnitySendMessage(UnityGameobjectName,"onShareResult", jsonresult);
                        }
                    });
                }
            });
        }

    }
    /**
     * 登陆
     * @param data 扩展JSON (未使用)
     */
    private void login(String data) {
        Log.d(TAG, "login() called with: data = [" + data + "]");
        // IsInit is checked on the calling thread. The toast and the login view are shown on the
        // main thread, and loginCalled is set only once that request is actually made.
        if(!IsInit){
            Log.d(TAG, "login: SDK还未初始化成功,无法登录");
            Tool.runOnMainThread(UnityActivity.this, new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UnityActivity.this,"网络不稳定",Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        Tool.runOnMainThread(UnityActivity.this, new Runnable() {
            @Override
            public void run() {
                // Set here, inside the runnable, so an init callback that arrives before the view
                // is requested can still notify Unity.
                loginCalled = true;
                LTUnionSDK.getInstance().LTUnionSDKShowLoginView();
            }
        });
    }

    /*
     * 注销
     */
    private void logout(String data) {
        Log.d(TAG, "logout() called with: data = [" + data + "]");
        Tool.runOnMainThread(UnityActivity.this, new Runnable() {
            @Override
            public void run() {
                // The logout result is delivered later through LTUnionSDKLogoutCallBack as
                // "onLogoutResult".
                LTUnionSDK.getInstance().LTUnionSDKLogout();
            }
        });
    }

    /*
     * 支付
     */
    private void pay(final String data) {
        Log.d(TAG, "pay() called with: data = [" + data + "]");
        Tool.runOnMainThread(UnityActivity.this, new Runnable() {
            @Override
            public void run() {
                // Every product field is copied as a string from the matching JSON key, for
                // example "price" to setPrice, with no numeric conversion in this class.
                JJJson PayJson = new JJJson(data);
                LTProduct product = new LTProduct();
                product.setProductId(PayJson.JsonString("productId"));
                product.setProductName(PayJson.JsonString("productName"));
                product.setProductDesc(PayJson.JsonString("productDesc"));
                product.setPrice(PayJson.JsonString("price"));
                product.setCoinNum(PayJson.JsonString("coinNum"));
                product.setBuyNum(PayJson.JsonString("buyNum"));
                product.setCurrency(PayJson.JsonString("currency"));
                product.setRate(PayJson.JsonString("rate"));
                product.setExtension(PayJson.JsonString("extension"));

                // The pay outcome reaches Unity only through LTUnionSDKPayCallBack, which sends
                // "onPayFinished".
                LTUnionSDK.getInstance().LTUnionSDKPay(product);
            }
        });
    }

    /**
     * 显示渠道的用户中心
     * @param data
     */
    private void userCenter(String data) {
        Log.d(TAG, "userCenter() called with: data = [" + data + "]");
        Tool.runOnMainThread(UnityActivity.this, new Runnable() {
            @Override
            public void run() {
                LTUnionSDK.getInstance().LTUnionSDKShowUserCenter();
            }
        });
    }

    /**
     * 数据上报
     * @param data
     */
    private void RoleInfo(final String data)
    {
        Log.d(TAG, "RoleInfo() called with: data = [" + data + "]");
        Tool.runOnMainThread(UnityActivity.this, new Runnable() {
            @Override
            public void run() {
                // The role report is built from ten string keys of the JSON, from sendtype to
                // roleLevelMTime, and is passed in one LTUnionSDKRoleInfo call.
                JJJson RoleJson = new JJJson(data);

                //player role info
                RoleInfo roleinfo = new RoleInfo();
                roleinfo.setSendtype(RoleJson.JsonString("sendtype"));
                roleinfo.setPlayerid(RoleJson.JsonString("playerid"));
                roleinfo.setRolename(RoleJson.JsonString("rolename"));
                roleinfo.setRolelevel(RoleJson.JsonString("rolelevel"));
                roleinfo.setViplevel(RoleJson.JsonString("viplevel"));
                roleinfo.setServerid(RoleJson.JsonString("serverid"));
                roleinfo.setServername(RoleJson.JsonString("servername"));
                roleinfo.setLaborunion(RoleJson.JsonString("laborunion"));
                roleinfo.setRoleCreateTime(RoleJson.JsonString("roleCreateTime"));
                roleinfo.setRoleLevelMTime(RoleJson.JsonString("roleLevelMTime"));
                LTUnionSDK.getInstance().LTUnionSDKRoleInfo(roleinfo);
            }
        });
    }

    /**
     * 关键点数据上报
     * @param type
     */
    private void DataBreakPoint(final String type) {
        Log.d(TAG, "DataBreakPoint() called with: type = [" + type + "]");
        Tool.runOnMainThread(UnityActivity.this, new Runnable() {
            @Override
            public void run() {
                // The type string is passed through unchanged, with an empty second argument.
                LTUnionSDK.getInstance().LTUnionSDKDataBreakpoint(type,"");
            }
        });
    }

    private void ExitGame(String data)
    {
        Log.d(TAG, "ExitGame() called with: " + data);
        Tool.runOnMainThread(UnityActivity.this, new Runnable() {
            @Override
            public void run() {
                // When the union SDK supplies its own exit dialog, the result comes later through
                // LTUnionSDKExitgameCallBack; otherwise Unity is told at once with code 99.
                if(LTUnionSDK.getInstance().LTUnionSDKIsLTExitGame())
                {
                    LTUnionSDK.getInstance().LTUnionSDKShowExitgame();
                }else{
                    //不显示渠道退出界面,则退出游戏
                    /**
                     * UnityPlayer.UnitySendMessage中最有一个String为回调参数,也可以是json封装调用
                     */
                    String jsonresult = Tool.CreateCallbackInfoJsonStr(99, "游戏中退出");
                    // Uses the same "onExitGameResult" method as the SDK exit callback, so Unity
                    // handles both paths in one place.
                    UnityPlayer.UnitySendMessage(UnityGameobjectName,"onExitGameResult", jsonresult);
                }
            }
        });

    }



    private void bugReport(String data) {
    }

    private void queryProducts(String data) {
    }

    private void payWeChat(String order) {
    }

    //register
    private void smsGet(String data) {
    }

    private void smsCommitCode(String data) {
    }

    private void trackAccount(String data) {
    }

    private void register(String data) {
    }

    private void getIdfa(String data) {
        try {
            // The value sent as "onIdfa" is whatever Tool.getMac returns, and "Unknown MAC" is
            // substituted when it is null.
            String id = Tool.getMac();
            if (id == null) {
                id = "Unknown MAC";
            }
            // Colons are removed, so "aa:bb:cc:dd:ee:ff" is sent as "aabbccddeeff", and the
            // substituted value is sent unchanged.
            id = id.replace(":", "");
            UnityPlayer.UnitySendMessage(UnityGameobjectName, "onIdfa", id);
            Log.d(TAG, "getIdfa() returned: " + id);
        }
        catch (Exception e)
        {
            // When an exception is thrown, it is only logged and Unity receives no "onIdfa"
            // message.
            Log.d("getIdfa", e.getMessage());
        }
    }

    private void getGameID(String s) {
        Log.d(TAG, "getGameID: " + UnionSDKInterface.getInstance().getGameID());
        // The game ID is read from the union SDK a second time here for the message, apart from
        // the read used in the log line above.
        UnityPlayer.UnitySendMessage(UnityGameobjectName, "onGameID", UnionSDKInterface.getInstance().getGameID());
    }

    private void getChannelID(String s) {
        // Sends the union SDK's current channel string to Unity as "onChannelID", unchanged.
        UnityPlayer.UnitySendMessage(UnityGameobjectName,"onChannelID", UnionSDKInterface.getInstance().getCurrChannel());
    }

    private void registerUtils() {
    }


    private void createRole(String data) {
    }

    private void custEvent1(String data) {
    }

    private void custEvent2(String data) {
    }

    private void custEvent3(String data) {
    }

    private void custEvent4(String data) {
    }

    private void custEvent5(String data) {
    }
}
