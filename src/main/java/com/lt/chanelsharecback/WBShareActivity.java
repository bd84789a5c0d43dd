/*
 * Receives Weibo share results and closes itself. Both a fresh launch (onCreate) and a
 * re-delivered intent (onNewIntent) pass the intent to the Weibo share API held by the
 * WbShareFunction singleton, which calls back onResponse with the result.
 */
package com.lt.chanelsharecback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lt.factory.ResourceLoader;
import com.lt.sharechannel.WbShareFunction;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.platformtools.Log;

public class WBShareActivity extends Activity implements IWeiboHandler.Response{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLoader.getIdByName("layout", "lts_wxcallbackfloat"));
		WbShareFunction.getInstance().mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		WbShareFunction.getInstance().mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		Log.e("WBShareActivity","code="+baseResp.errCode+" msg="+baseResp.errMsg);
		if(baseResp != null){
			WbShareFunction.getInstance().ShareCallBacK(baseResp.errCode,baseResp.errMsg);
		}
		// The activity is finished whatever the result, so it only stays open while one response
		// is being handled.
		finish();
	}
}
