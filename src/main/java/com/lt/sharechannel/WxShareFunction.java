/*
 * Builds WeChat share requests from a ShareInfo and reports their results to a ShareListener
 * through one shared instance. share stores the listener, then runs reinit, which loads the appid
 * from ShareSDKFactory if it is missing and creates the IWXAPI once. It then sends text, image or
 * webpage content according to the ShareInfo type. The shareStyle flag picks the target: true
 * sends to the timeline, false to a chat session. callBackListen later maps WeChat result codes to
 * the stored listener.
 */
package com.lt.sharechannel;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lt.factory.LtsSdkUnionCode;
import com.lt.factory.ShareSDKFactory;
import com.lt.innerinterface.ShareInfo;
import com.lt.outinterface.ShareListener;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

/**
 * 微信分享集合类
 * 
 *
 */
public class WxShareFunction {

	/**
	 * Created on the first getInstance call and reused after that, so the appid, API handle and
	 * listener persist across shares.
	 */
	private static WxShareFunction instance = null;

	private static final String TAG = "WxShareFunction";

	/* 縮略圖尺寸大小 */
	private static final int THUMB_SIZE = 150;
	/** 分享回调监听 **/
	private ShareListener shareListener;
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;
	/** 微信appid **/
	private String appid;

	private WxShareFunction() {

	}
	


	static public WxShareFunction getInstance() {
		if (instance == null)
			instance = new WxShareFunction();
		return instance;

	}
	
	/**
	 * 获取manifest中的key值
	 * 
	 * @param context
	 */
	private void GetParamFromManifest(Activity context){
		appid = ShareSDKFactory.getInstance(context).getShareWxMAppid();
	}
	
	
	
	public void init(Activity context) {
		reinit(context);

	}

	private void reinit(Activity context) {
		// The appid is fetched only while it is null or empty, so once loaded it is kept.
		if(appid == null || appid.equals("")){
			GetParamFromManifest(context);
			
		}
		// The API is built once, with the first Activity and appid, and reused for every later
		// share.
		if (api == null)
			api = WXAPIFactory.createWXAPI(context, appid);

	}

	/**
	 * 微信分享总接口
	 * 
	 * @param context
	 *            上下文
	 * @param shareinfo
	 *            分享内容封装
	 * @param listener
	 *            分享回调
	 * @param shareStyle
	 *            (true/false) false代表分享至微信朋友,true代表分享至朋友圈
	 */
	public void share(Activity context, ShareInfo shareinfo, ShareListener listener, boolean shareStyle) {
		shareListener = listener;
		reinit(context);
		// There is no default case, so any other type sends nothing and the listener is never
		// called.
		switch (shareinfo.getType()) {
		case txt:// 文字分享
			shareText(shareinfo.getTitle(), shareinfo.getDesc(), shareStyle);
			break;
		case web:// 网页分享
			sharewebpage(shareinfo.getWeblk(), shareinfo.getTitle(), shareinfo.getDesc(), shareinfo.getImgBitmap(), shareinfo.getThuBitmap(),
					shareStyle);
			break;
		case img:// 图片分享
			shareImg(shareinfo.getTitle(), shareinfo.getDesc(), shareinfo.getImgBitmap(), shareinfo.getThuBitmap(), shareStyle);
			break;

		}
	}

	/**
	 * 文字分享
	 * 
	 * @param title
	 * @param desc
	 * @param shareStyle
	 */
	private void shareText(String title, String desc, boolean shareStyle) {
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		// The description serves as both the shared text and the message description.
		textObj.text = desc;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.title = title;
		msg.description = desc;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Gives a tag such as "text" followed by the millisecond clock.
		req.transaction = buildTransaction("text"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		// true targets the timeline; false targets a chat session.
		req.scene = shareStyle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

		// 调用api接口发送数据到微信
		api.sendReq(req);
	}

	/**
	 * 单独的图片分享
	 * 
	 * @param title
	 * @param summary
	 * @param bmp
	 *            完整分享图
	 * @param thumbmp
	 *            缩略图
	 * @param style
	 */
	public void shareImg(String title, String summary, Bitmap bmp, Bitmap thumbmp, boolean style) {
		// bmp must be non-null. The thumbmp parameter is not read, because the thumbnail is always
		// derived from bmp.
		WXImageObject imgObj = new WXImageObject(bmp);

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
		// The caller's bitmap is recycled here, so the ShareInfo image cannot be drawn or reused
		// after this call.
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		msg.description =summary;
		msg.title = title;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = msg;
		req.scene = (!style) ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * 网页类型的分享
	 * 
	 * @param url
	 * @param title
	 * @param des
	 * @param image
	 *            完整分享图
	 * @param thumbmp
	 *            缩略图
	 * @param style
	 */
	public void sharewebpage(String url, String title, String des, Bitmap image, Bitmap thumbmp, boolean style) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = des;
		// The full image is preferred as the thumbnail source; it is scaled to 150 by 150 and then
		// recycled. Otherwise thumbmp is encoded unscaled. If both are null, the message has no
		// thumbnail.
		if (image != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(image, THUMB_SIZE, THUMB_SIZE, true);

			image.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		} else {
			if (thumbmp != null) {

				msg.thumbData = Util.bmpToByteArray(thumbmp, true);
			}
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = (!style) ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}

	/**
	 * 对分享调用分享结果的回调通知
	 * 
	 * @param code
	 *            通知码
	 * @param msg
	 *            描述或者意外错误信息
	 */
	public void callBackListen(int code, String msg) {
		// 0 maps to complete, -2 to cancel, and any other code to fail. share must have set
		// shareListener before a result arrives.
		switch (code) {
		case 0://分享成功
			shareListener.complete(LtsSdkUnionCode.LtsShareSuccess, msg);
			break;
		case -2://分享取消
			shareListener.cancle(LtsSdkUnionCode.LtsShareCancle, msg);
			break;
		default:
			shareListener.fail(LtsSdkUnionCode.LtsSharefalse, msg);
			break;
		}
	}

	private String buildTransaction(final String type) {
		// A null type yields just the timestamp. Every caller here passes a non-null prefix.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

}
