/*
 * Routes the game's calls to the PlatformSDK channel adapter and the channel's results back to the
 * game's UnionSDKListener, with round trips to the union server for login, orders and breakpoints.
 * LTUnionSDKInit must run first, because activity(), gameValues and post all read the activity and
 * settings it stores in UnionSDKInterface. LTUnionSDKListener must be set before any callback
 * arrives. A code-4 login posts to /login and, on success, stores the entity whose uid later
 * orders and breakpoints send; logout code 9 clears it. post does the HTTP work on a new thread
 * and delivers each answer on the UI thread.
 */
package com.bh.sdk.Interface;

import android.app.Activity;
import android.util.Log;

import com.bh.sdk.ActivityCallbackAdapter;
import com.bh.sdk.LTEntity;
import com.bh.sdk.LTProduct;
import com.bh.sdk.RoleInfo;
import com.bh.sdk.SDKConfigData;
import com.bh.sdk.UnionSDKInterface;
import com.bh.sdk.UnionSDKListener;
import com.platform.sdk.PlatformSDK;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The union SDK's entry point. It hands the game's requests to the channel adapter PlatformSDK,
 * confirms logins and orders with the union server (the setting LTUnionServer), and hands the
 * channel's results to the game's UnionSDKListener.
 */
public class LTUnionSDK {
	private static final String TAG = "LTUnionSDK";
	/** How long the union server may take to answer, in milliseconds. */
	private static final int TIMEOUT = 3000;
	private static LTUnionSDK instance;
	/**
	 * Every callback method calls this without a null check.
	 */
	private UnionSDKListener listener;
	/**
	 * The user confirmed by the last successful /login; null before that and after logout code 9,
	 * and in that case gameValues sends an empty uid.
	 */
	private LTEntity entity;

	/** An answer of the union server: the reply, or null with the login code of the failure (7 on a time-out, else 5). */
	private interface ServerReply {
		void answer(JSONObject reply, int failCode, String reason);
	}

	private LTUnionSDK() {
	}

	public static LTUnionSDK getInstance() {
		if (instance == null)
			instance = new LTUnionSDK();
		return instance;
	}

	public void LTUnionSDKListener(UnionSDKListener listener) {
		this.listener = listener;
	}

	public void LTUnionSDKInit(Activity activity) {
		SDKConfigData config = UnionSDKInterface.getInstance().init(activity);
		PlatformSDK.getInstance().initSDK(activity, config);
	}

	private Activity activity() {
		return UnionSDKInterface.getInstance().getActivity();
	}

	public void LTUnionSDKShowLoginView() {
		PlatformSDK.getInstance().login(activity());
	}

	public void LTUnionSDKLogout() {
		PlatformSDK.getInstance().logout(activity());
	}

	public void LTUnionSDKShowUserCenter() {
		PlatformSDK.getInstance().accountcenter(activity());
	}

	public boolean LTUnionSDKIsLTExitGame() {
		return PlatformSDK.getInstance().isltexitgame();
	}

	public void LTUnionSDKShowExitgame() {
		PlatformSDK.getInstance().exitgame(activity());
	}

	public void LTUnionSDKRoleInfo(RoleInfo role) {
		PlatformSDK.getInstance().sendRoleInfo(role, entity);
	}

	public void LTsetActivityCallback(ActivityCallbackAdapter callback) {
		UnionSDKInterface.getInstance().setActivityCallback(callback);
	}

	/**
	 * Asks the union server for an order id, then hands the product to the channel's payment.
	 */
	public void LTUnionSDKPay(final LTProduct product) {
		ArrayList<NameValuePair> form = gameValues(true);
		form.add(new BasicNameValuePair("productId", product.getProductId()));
		form.add(new BasicNameValuePair("productName", product.getProductName()));
		form.add(new BasicNameValuePair("productDesc", product.getProductDesc()));
		form.add(new BasicNameValuePair("price", product.getPrice()));
		form.add(new BasicNameValuePair("coinNum", product.getCoinNum()));
		form.add(new BasicNameValuePair("buyNum", product.getBuyNum()));
		form.add(new BasicNameValuePair("currency", product.getCurrency()));
		form.add(new BasicNameValuePair("rate", product.getRate()));
		form.add(new BasicNameValuePair("extension", product.getExtension()));
		post("/order", form, new ServerReply() {
			@Override
			public void answer(JSONObject reply, int failCode, String reason) {
				// A failed request (reply null) and an answer without orderId both end here as pay
				// code 12: a time-out reports "timeout", while a reply of {} reports "no order".
				String orderId = reply == null ? "" : reply.optString("orderId", "");
				if (orderId.isEmpty()) {
					LTUnionSDKPayCallBack(12, reply == null ? reason : "no order");
					return;
				}
				// The id is written onto the same product object that the channel's pay receives.
				product.setOrderId(orderId);
				PlatformSDK.getInstance().pay(activity(), product);
			}
		});
	}

	/**
	 * Reports a key point of the game to the union server; its answer is only logged.
	 */
	public void LTUnionSDKDataBreakpoint(String type, String extension) {
		ArrayList<NameValuePair> form = gameValues(true);
		form.add(new BasicNameValuePair("type", type));
		form.add(new BasicNameValuePair("extension", extension));
		post("/breakpoint", form, new ServerReply() {
			@Override
			public void answer(JSONObject reply, int failCode, String reason) {
				Log.d(TAG, "breakpoint answered: " + (reply == null ? reason : reply));
			}
		});
	}

	public void LTUnionSDKInitCallBack(int code, String msg) {
		listener.LTUnionSDKInitCallBack(code, msg);
	}

	/**
	 * Code 4 carries the channel's login values, which the union server turns into the game's
	 * user: 4 with the user, 7 when the server does not answer in time, 5 when it refuses. Other
	 * codes go to the game as they are.
	 */
	public void LTUnionSDKLoginCallBack(int code, final String msg, ArrayList<NameValuePair> values) {
		// Any other code reaches the game unchanged, with no entity and no server call.
		if (code != 4) {
			listener.LTUnionSDKLoginCallBack(code, msg, null);
			return;
		}
		// There is no uid yet, so the channel's login values follow gameid and channelid in the
		// form.
		ArrayList<NameValuePair> form = gameValues(false);
		form.addAll(values);
		post("/login", form, new ServerReply() {
			@Override
			public void answer(JSONObject reply, int failCode, String reason) {
				String uid = reply == null ? "" : reply.optString("uid", "");
				String token = reply == null ? "" : reply.optString("token", "");
				if (uid.isEmpty() || token.isEmpty()) {
					// A time-out gives 7 and "timeout", and any other failure gives 5 with the
					// exception message; a reply such as {"uid":"42"} with no token gives 5 and
					// "no user".
					listener.LTUnionSDKLoginCallBack(reply == null ? failCode : 5, reply == null ? reason : "no user", null);
					return;
				}
				// The entity changes only here, so a failed later login leaves the previous one in
				// place.
				entity = new LTEntity(uid, token, UnionSDKInterface.getInstance().getGameID(),
						UnionSDKInterface.getInstance().getCurrChannel());
				listener.LTUnionSDKLoginCallBack(4, msg, entity);
			}
		});
	}

	public void LTUnionSDKPayCallBack(int code, String msg) {
		listener.LTUnionSDKPayCallBack(code, msg);
	}

	public void LTUnionSDKLogoutCallBack(int code, String msg) {
		// Only code 9 clears the user; other logout codes pass through and keep it.
		if (code == 9)
			entity = null;
		listener.LTUnionSDKLogoutCallBack(code, msg);
	}

	public void LTUnionSDKExitgameCallBack(int code, String msg) {
		listener.LTUnionSDKExitgameCallBack(code, msg);
	}

	/**
	 * gameid and channelid first, then the logged-in uid when asked for.
	 */
	private ArrayList<NameValuePair> gameValues(boolean withUid) {
		ArrayList<NameValuePair> form = new ArrayList<NameValuePair>();
		form.add(new BasicNameValuePair("gameid", UnionSDKInterface.getInstance().getGameID()));
		form.add(new BasicNameValuePair("channelid", UnionSDKInterface.getInstance().getCurrChannel()));
		if (withUid)
			form.add(new BasicNameValuePair("uid", entity == null ? "" : entity.getUid()));
		return form;
	}

	/**
	 * Posts the form off the UI thread and answers on it.
	 */
	private void post(final String path, final ArrayList<NameValuePair> form, final ServerReply reply) {
		// Read on each call; the path is appended as text, so a server setting X yields the
		// address X/login.
		final String server = UnionSDKInterface.getInstance().getConfig().getString("LTUnionServer");
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = null;
				// Stays 5 for every failure except a time-out, including a non-200 status and a
				// body that is not a JSON object.
				int failCode = 5;
				String reason = "";
				try {
					json = request(server + path, form);
				} catch (SocketTimeoutException e) {
					failCode = 7;
					reason = "timeout";
				} catch (IOException | JSONException e) {
					// String.valueOf turns a null exception message into the text "null".
					reason = String.valueOf(e.getMessage());
				}
				Log.d(TAG, path + " answered " + json + " " + reason);
				// Copied into finals so that the UI-thread Runnable can capture them.
				final JSONObject answer = json;
				final int code = failCode;
				final String why = reason;
				// The ServerReply, and so every listener call made from it, runs on the UI thread.
				activity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						reply.answer(answer, code, why);
					}
				});
			}
		}).start();
	}

	private static JSONObject request(String url, ArrayList<NameValuePair> form) throws IOException, JSONException {
		StringBuilder body = new StringBuilder();
		for (NameValuePair pair : form) {
			if (body.length() > 0)
				body.append('&');
			// A null value, such as gameid when LTGameId is absent, is sent as an empty one.
			String value = pair.getValue() == null ? "" : pair.getValue();
			// Form encoding: the pair productName = "Gold Pack" becomes productName=Gold+Pack, and
			// pairs are joined by '&'.
			body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Waiting past 3000 ms on either the connect or the read throws
			// SocketTimeoutException, which post reports as code 7.
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200, even another 2xx, fails the request as an IOException.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1; )
				text.write(buffer, 0, n);
			in.close();
			// The body is decoded only once it is complete, so a UTF-8 character split across two
			// 1024-byte reads stays intact.
			return new JSONObject(text.toString("UTF-8"));
		} finally {
			// Runs on success and on failure alike, releasing the connection.
			conn.disconnect();
		}
	}
}
