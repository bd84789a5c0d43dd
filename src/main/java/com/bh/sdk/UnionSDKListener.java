package com.bh.sdk;

/**
 * The game's receiver of the union SDK's results.
 */
public interface UnionSDKListener {
	void LTUnionSDKInitCallBack(int code, String msg);

	void LTUnionSDKLoginCallBack(int code, String msg, LTEntity entity);

	void LTUnionSDKPayCallBack(int code, String msg);

	void LTUnionSDKLogoutCallBack(int code, String msg);

	void LTUnionSDKExitgameCallBack(int code, String msg);
}
