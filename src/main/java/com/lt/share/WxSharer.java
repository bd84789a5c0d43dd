/*
 * Forwards WeChat shares to WxShareFunction by way of IshareAgent. init stores the activity and
 * initializes the channel, and share logs a line, then passes the stored activity along. The
 * WeChat and Moments items in LtsSdkInterface both come here and differ only in the flag they
 * pass.
 */
package com.lt.share;

import android.app.Activity;

import com.lt.innerinterface.IshareAgent;
import com.lt.innerinterface.ShareInfo;
import com.lt.outinterface.ShareListener;
import com.lt.sharechannel.WxShareFunction;
import com.tencent.mm.sdk.platformtools.Log;

public class WxSharer implements IshareAgent {
    private static WxSharer instance;
    private Activity context;

    private WxSharer() {
    }

    public static WxSharer getInstance() {
        if (instance == null) {
            instance = new WxSharer();
        }
        return instance;
    }

    @Override
    public void init(Activity cotext) {
        this.context = cotext;
        WxShareFunction.getInstance().init(context);
    }

    @Override
    public void share(ShareInfo shareinfo, ShareListener listener, boolean ShareStyle) {
        // Logs through the WeChat SDK's Log class, not android.util.Log.
        Log.e("TAG","开始分享WxSharer");
        // ShareStyle is false for the WeChat item and true for the Moments item.
        WxShareFunction.getInstance().share(context, shareinfo, listener, ShareStyle);
    }
}
