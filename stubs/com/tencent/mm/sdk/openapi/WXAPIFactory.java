package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's factory. Its IWXAPI starts the WeChat client (package
 * com.tencent.mm) with the request's transaction, scene, texts, thumbnail and media content. The
 * client answers by starting the app's wxapi.WXEntryActivity with the extras EXTRA_ERR_CODE,
 * EXTRA_ERR_STR and EXTRA_TRANSACTION.
 */
public class WXAPIFactory {
    public static final String WX_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_ERR_STR = "wx_err_str";
    public static final String EXTRA_TRANSACTION = "wx_transaction";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                // Casts without a check, so any request other than SendMessageToWX.Req throws
                // ClassCastException, while the WeChat SDK also accepts other request types.
                SendMessageToWX.Req message = (SendMessageToWX.Req) req;
                Bundle extras = new Bundle();
                extras.putString("appid", appId);
                extras.putString(EXTRA_TRANSACTION, message.transaction);
                extras.putInt("scene", message.scene);
                extras.putString("title", message.message.title);
                extras.putString("description", message.message.description);
                extras.putByteArray("thumbData", message.message.thumbData);
                message.message.mediaObject.write(extras);
                // No check that WeChat is installed; a missing client throws
                // ActivityNotFoundException here.
                context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE).putExtras(extras));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE))
                    return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
