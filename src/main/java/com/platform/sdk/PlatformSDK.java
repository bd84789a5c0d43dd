/*
 * Bridges the LTUnionSDK union layer to the Baidu game SDK through one lazily created shared
 * instance. initSDK must come first: its two-argument form stores the activity and reads appId and
 * appKey, then configures and starts Baidu and forwards activity lifecycle events. On a successful
 * init it also installs the account-switch and session-expiry listeners. login, pay, logout and
 * exitgame each call Baidu and translate its result codes into the union layer's numeric callback
 * codes. The uid recorded on login or account switch is shared state that pay sends as the player
 * id.
 */
package com.platform.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.bh.sdk.ActivityCallbackAdapter;
import com.bh.sdk.Interface.LTUnionSDK;
import com.bh.sdk.LTEntity;
import com.bh.sdk.LTProduct;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.SDKConfigData;
import com.bh.sdk.UnionSDKInterface;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PlatformSDK {

	private static final String TAG = "UnionSDKLog.baidu";

	private String uid;

	private ActivityAnalytics mActivityAnalytics;
	private ActivityAdPage mActivityAdPage;
	private BDGameSDKSetting mBDGameSDKSetting;

	LTEntity entity;
	RoleInfo roleinfo;
	Activity activity;

	private int appId;
	private String appKey;

	private PlatformSDK() {
	}

	private static PlatformSDK instance;

	public static PlatformSDK getInstance() {
		if (instance == null)
			instance = new PlatformSDK();
		return instance;
	}

	private void parseSDKParams(final SDKConfigData params) {

		appId = params.getInt("appId");
		appKey = params.getString("appKey");
	}

	public void initSDK(final Activity context, final SDKConfigData params) {
		this.activity = context;
		// Parameters must be parsed before the setting is built, since the one-argument initSDK
		// reads appId and appKey; calling that form alone leaves them at 0 and null.
		parseSDKParams(params);
		initSDK(context);
	}

	public void initSDK(final Activity context) {
		// The setting doubles as a once-only flag: after the first call, later calls do nothing,
		// whatever result the first init reported.
		if (mBDGameSDKSetting == null) {
			mBDGameSDKSetting = new BDGameSDKSetting();
			mBDGameSDKSetting.setAppKey(appKey);
			mBDGameSDKSetting.setAppID(appId);
			mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

			// 0 means landscape; anything else is treated as portrait
			if (UnionSDKInterface.getInstance().getScreenOrientation() == 0) {
				mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
			} else {
				mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
			}

			mActivityAnalytics = new ActivityAnalytics(context);
			mActivityAdPage = new ActivityAdPage(context,
					new ActivityAdPage.Listener() {
						@Override
						public void onClose() {
						}
					});
			// The host's lifecycle events reach the ad page, analytics and Baidu through this
			// adapter, and the floating view is closed on destroy.
			LTUnionSDK.getInstance().LTsetActivityCallback(new ActivityCallbackAdapter() {

				@Override
				public void onStop() {
					if (mActivityAdPage != null)
						mActivityAdPage.onStop();
				}

				@Override
				public void onResume() {
					if (mActivityAdPage != null)
						mActivityAdPage.onResume();
					if (mActivityAnalytics != null)
						mActivityAnalytics.onResume();
					BDGameSDK.onResume(context);
				}

				@Override
				public void onPause() {
					if (mActivityAdPage != null)
						mActivityAdPage.onPause();
					if (mActivityAnalytics != null)
						mActivityAnalytics.onPause();
					BDGameSDK.onPause(context);
				}

				@Override
				public void onDestroy() {
					if (mActivityAdPage != null)
						mActivityAdPage.onDestroy();
					BDGameSDK.closeFloatView(context);
				}

				@Override
				public void onBackPressed() {
				}
			});

			BDGameSDK.init(context, mBDGameSDKSetting,
					new IResponse<Void>() {

						@Override
						public void onResponse(int resultCode,
								String resultDesc, Void extraData) {

							switch (resultCode) {
							case 0:
								// 初始化 成功
								LTUnionSDK.getInstance().LTUnionSDKInitCallBack(1,
										"");
								// The account-switch and session listeners are installed only
								// after a successful init.
								initaccetswich();
								setSessionInvalidListener();
								BDGameSDK.getAnnouncementInfo(context);
								break;
							case -10:
								// 初始化 失败
								Log.e("BaiduSDK", "INIT_FAIL");
								// falls through: reported as every other failure
							default:
								// Every nonzero code, including -10, maps to union code 2 with
								// Baidu's description.
								LTUnionSDK.getInstance().LTUnionSDKInitCallBack(2,
										resultDesc);
								break;
							}
						}
					});
		}
	}

	public void login(final Activity context) {

		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,Void extraInfo) {
				switch (resultCode) {
				case 0:
					// Success passes the access token to the union layer as a name-value pair and
					// keeps the uid for pay. The floating window appears only after a successful
					// login.
					String accessToken = BDGameSDK.getLoginAccessToken();
					uid = BDGameSDK.getLoginUid();
					ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
					values.add(new BasicNameValuePair("accessToken",
							accessToken));
					LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(4, "", values);
					BDGameSDK.showFloatView(context);
					break;
				case -20:
					// login cancelled
					LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(6, "", null);
					break;
				default:
					LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(5, "", null);
					break;
				}
			}
		});
	}

	public void pay(final Activity context, final LTProduct data) {

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(data.getOrderId());
		payOrderInfo.setProductName("" + data.getProductName());
		// The price must be a whole-number string that is converted to cents, so "6" becomes 600;
		// a value like "6.00" makes Long.parseLong throw.
		long money = Long.parseLong(data.getPrice()) * 100;
		payOrderInfo.setTotalPriceCent(money); // 以分为单位
		payOrderInfo.setRatio(1);
		payOrderInfo.setExtInfo(data.getExtension());
		// With no uid from a login, the order is still sent, just without a player id.
		if (TextUtils.isEmpty(uid)) {
			Log.e(TAG, "pay err for 'uid' is null");
		} else {
			payOrderInfo.setCpUid(uid);
		}

		BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					PayOrderInfo extraData) {
				Log.e(TAG, "code:" + resultCode + "  resultDesc:" + resultDesc);
				// Codes 0, -31 and -30 map to union codes 11, 12 and 13; any other code is only
				// logged.
				switch (resultCode) {
				case 0:
					LTUnionSDK.getInstance().LTUnionSDKPayCallBack(11, "");
					break;

				case -31:
					LTUnionSDK.getInstance().LTUnionSDKPayCallBack(12, "");
					break;

				case -30:
					LTUnionSDK.getInstance().LTUnionSDKPayCallBack(13, "");
					break;

				default:
					break;
				}
			}
		});
	}

	private void initaccetswich() {

		// Handles account changes made from Baidu's floating window and reports them as login
		// results the way login does, refreshing uid without reopening the floating view.
		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraInfo) {
				switch (resultCode) {
				case 0:
					String accessToken = BDGameSDK.getLoginAccessToken();
					uid = BDGameSDK.getLoginUid();
					ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
					values.add(new BasicNameValuePair("accessToken",
							accessToken));
					LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(4, "", values);
					break;
				case -21:
					LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(5, "", null);
					break;
				case -20:
					LTUnionSDK.getInstance().LTUnionSDKLoginCallBack(6, "", null);
					break;
				default:
					break;
				}
			}
		});
	}

	private void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraInfo) {
				// An expired session is reported as a logout with code 9, the same as an explicit
				// logout.
				if (resultCode == 0) { // session失效要登出该账号
					LTUnionSDK.getInstance().LTUnionSDKLogoutCallBack(9, "");
				}
			}
		});
	}

	public void accountcenter(Activity context) {
	}

	public void sendRoleInfo(final RoleInfo roleinfo, final LTEntity entity) {
		// Only stores the role and entity; nothing is sent to Baidu.
		this.roleinfo = roleinfo;
		this.entity = entity;
	}

	public void logout(Activity context) {
		// Logout is reported to the union layer right away rather than from a Baidu callback.
		BDGameSDK.logout();
		LTUnionSDK.getInstance().LTUnionSDKLogoutCallBack(9, "");
	}

	public boolean isltexitgame() {
		return true;
	}

	public void exitgame(Activity context) {
		// Uses the activity stored by the two-argument initSDK, not the context argument. Code 14
		// is reported only when Baidu's exit listener fires.
		BDGameSDK.gameExit(activity, new OnGameExitListener() {

			@Override
			public void onGameExit() {
				LTUnionSDK.getInstance().LTUnionSDKExitgameCallBack(14, "");
			}
		});
	}

	public void showwindowmanager(Activity context,boolean isshow){
		
	}
}
