/*
 * WeChat starts this activity to deliver a share result. onCreate inflates a layout looked up by
 * name, builds the API with the share app id, and lets handleIntent dispatch to onResp. onResp
 * forwards the error code and message, then closes the activity. onNewIntent does the same when
 * the running instance is reused.
 */
package com.eltelio.lxjjx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lt.factory.ResourceLoader;
import com.lt.factory.ShareSDKFactory;
import com.lt.sharechannel.WxShareFunction;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Receives the WeChat share result, passes its code and message to WxShareFunction, then closes
 * itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLoader.getIdByName("layout", "lts_wxcallbackfloat"));
		api = WXAPIFactory.createWXAPI(this, ShareSDKFactory.getInstance(this).getShareWxMAppid());
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		WxShareFunction.getInstance().callBackListen(resp.errCode, resp.errStr);
		finish();
	}
}
