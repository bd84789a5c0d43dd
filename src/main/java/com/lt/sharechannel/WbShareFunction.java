/*
 * Builds Weibo share requests from a ShareInfo and reports their results to a ShareListener
 * through one shared instance. Both init and share run reinit, which loads the app key from
 * ShareSDKFactory if it is missing, creates and registers the Weibo API once, and shows a toast
 * that depends on whether the Weibo client is installed. share stores the listener and then passes
 * the content to ShareText, ShareWeb or ShareImg according to its type. Each of those sends a
 * WeiboMultiMessage tagged with a millisecond timestamp. ShareCallBacK later reports the result to
 * the stored listener, so share must have run first.
 */
package com.lt.sharechannel;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.lt.factory.LtsSdkUnionCode;
import com.lt.factory.ResourceLoader;
import com.lt.factory.ShareSDKFactory;
import com.lt.innerinterface.ShareInfo;
import com.lt.outinterface.ShareListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 微博分享集合类
 *
 */
public class WbShareFunction {
	/** 微博分享接口实例 */
	public IWeiboShareAPI mWeiboShareAPI;
	/** 微博分享的appKey */
	private String App_key = null;
	
	

	/**
	 * Created on the first getInstance call and reused after that, so the key, API handle and
	 * listener persist across shares.
	 */
	private static WbShareFunction instance = null;

	private static final String TAG = "ltShareSDK_LOG";

	/** 分享回调监听 **/
	private ShareListener shareListener;

	private WbShareFunction() {

	}

	static public WbShareFunction getInstance() {
		if (instance == null)
			instance = new WbShareFunction();
		return instance;

	}

	/**
	 * 获取manifest中的key值
	 * 
	 * @param context
	 */
	private void GetParamFromManifest(Activity context) {
		// The key comes from ShareSDKFactory, not from this class.
		App_key = ShareSDKFactory.getInstance(context).getShareWbMAppkey();
	}

	public void init(Activity context) {
		reinit(context);

	}

	private void reinit(Activity context) {
		boolean isInstalledWeibo;
		// The key is fetched only while it is null or empty, so once a key is loaded it is kept
		// for every later call.
		if (App_key == null || App_key.equals("")) {
			GetParamFromManifest(context);

		}
		// The API is created and registered only once, with the first Activity passed in; later
		// calls reuse it.
		if (mWeiboShareAPI == null) {
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, App_key);
			mWeiboShareAPI.registerApp(); // 将应用注册到微博客户端
		}

		// This check runs on every init and share, so each call shows one of the two toasts.
		isInstalledWeibo = mWeiboShareAPI.isWeiboAppInstalled();

		if (!isInstalledWeibo) {

			Toast.makeText(context, ResourceLoader.getIdByName("string", "lts_wbinstallwarn"), Toast.LENGTH_LONG)
					.show();
		} else {

			Toast.makeText(context, ResourceLoader.getIdByName("string", "lts_wbloginwarn"), Toast.LENGTH_LONG).show();

		}

	}

	/**
	 * 微博分享总接口
	 * 
	 * @param contex
	 *            上下文
	 * @param shareinfo
	 *            分享内容封装
	 * @param listener
	 *            分享回调
	 * @param shareStyle
	 *            未使用
	 */
	public void share(Activity contex, ShareInfo shareinfo, ShareListener listener, boolean shareStyle) {
		// reinit must run first because mWeiboShareAPI may still be null.
		reinit(contex);
		shareListener = listener;

		String title, des, weblink;
		Bitmap imageBitmap, thunbBitmap;
		int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
		Log.e(TAG, "" + mWeiboShareAPI.isWeiboAppSupportAPI());
		Log.e(TAG, "supportApi = " + supportApi);
		// If the client does not support the API, nothing is sent and the listener is never
		// called.
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
			title = shareinfo.getTitle();
			des = shareinfo.getDesc();
			weblink = shareinfo.getWeblk();
			imageBitmap = shareinfo.getImgBitmap();
			thunbBitmap = shareinfo.getThuBitmap();
			Log.e("sad", "" + shareinfo.getType());
			switch (shareinfo.getType()) {
			case txt:
				ShareText(contex, title, des);
				break;
			case web:
				ShareWeb(contex, title, des, imageBitmap, thunbBitmap, weblink);
				break;
			case img:
				ShareImg(contex, title, des, imageBitmap, thunbBitmap);
				break;
			// Any other type sends nothing.
			default:
				break;
			}

		}
	}

	/**
	 * Title and description are copied as given, including null or empty values.
	 */
	public void ShareText(Activity contex, String title, String des) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.title = title;
		textObject.text = des;

		weiboMessage.textObject = textObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The transaction is the current time in milliseconds, which tags this request.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		mWeiboShareAPI.sendRequest(contex, request);
	}

	public void ShareImg(Activity contex, String title, String des, Bitmap imageBitmap, Bitmap thumBitmap) {
		Log.e("sada", "ssss");
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		TextObject textObject = new TextObject();

		if (title != null && !title.equals("")) {
			textObject.title = title;
		}
		if (des != null && !des.equals("")) {
			textObject.text = des;
		}

		// The text object is attached only if the title or the description is non-empty. For
		// example, title "" and des "hi" attach a text object that holds only the text.
		if ((textObject.title != null && !textObject.title.equals("")) || (textObject.text != null && !textObject.text.equals("")))

			weiboMessage.textObject = textObject;
		if (thumBitmap == null) {
			Log.e("ssda", "null");

		}

		// The image object is always attached, even when imageBitmap is null; the thumbnail is
		// only checked and logged.
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(imageBitmap);

		weiboMessage.imageObject = imageObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		Log.e("sdasd", "5");
		mWeiboShareAPI.sendRequest(contex, request);
	}

	public void ShareWeb(Activity contex, String title, String des, Bitmap imageBitmap, Bitmap thunbBitmap, String weblink) {
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		TextObject textObject = new TextObject();

		if (title != null && !title.equals("")) {
			textObject.title = title;
		}
		if (des != null && !des.equals("")) {
			textObject.text = des;
		}

		if ((textObject.title != null && !textObject.title.equals("")) || (textObject.text != null && !textObject.text.equals("")))

			weiboMessage.textObject = textObject;

		// Unlike ShareImg, the image is optional here.
		if (imageBitmap != null) {
			ImageObject imageObject = new ImageObject();
			imageObject.setImageObject(imageBitmap);

			weiboMessage.imageObject = imageObject;
		}

		// The webpage object is always attached and gets a fresh GUID. Title and description are
		// copied raw, even when they are null or empty, and the fallback text is fixed.
		WebpageObject mediaObject = new WebpageObject();

		mediaObject.identify = Utility.generateGUID();

		mediaObject.title = title;

		mediaObject.description = des;

		mediaObject.actionUrl = weblink;

		mediaObject.defaultText = "欢迎使用分享";
		mediaObject.setThumbImage(thunbBitmap);
		weiboMessage.mediaObject = mediaObject;

		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		Log.e("wqeq", "why");
		mWeiboShareAPI.sendRequest(contex, request);
	}

	/**
	 * 分享回调接口
	 * 
	 * @param errCode
	 * @param msg
	 */
	public void ShareCallBacK(int errCode, String msg) {
		Log.i(TAG, "errCode=" + errCode + "  ,msg=" + msg);
		// Code 0 reports success, 1 reports a cancel and 2 reports a failure. Any other code
		// reaches no listener method. shareListener must already be set by share, or these calls
		// act on null.
		switch (errCode) {
		case 0:// 分享成功

			shareListener.complete(LtsSdkUnionCode.LtsShareSuccess, msg);
			break;
		case 1: // 用户取消分享

			shareListener.cancle(LtsSdkUnionCode.LtsShareCancle, msg);

			break;
		case 2: // 分享失败

			shareListener.fail(LtsSdkUnionCode.LtsSharefalse, msg);

			break;
		}
	}

}
