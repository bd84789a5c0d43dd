/*
 * Forwards QQ shares to TxShareFunction by way of IshareAgent. init stores the activity and
 * initializes the channel, and share reuses that stored activity. Because of this, init must be
 * called first, and the click handlers in LtsSdkInterface call it just before every share.
 */
package com.lt.share;

import android.app.Activity;

import com.lt.innerinterface.IshareAgent;
import com.lt.innerinterface.ShareInfo;
import com.lt.outinterface.ShareListener;
import com.lt.sharechannel.TxShareFunction;

public class TxSharer implements IshareAgent {
    private static TxSharer instance;//定义全局QQ分享代理单例
    private Activity context;//activity上下文

    private TxSharer() {
    }

    public static TxSharer getInstance() {
        if (instance == null) {
            instance = new TxSharer();
        }
        return instance;
    }

    @Override
    public void init(Activity cotext) {
        // Kept so that share can pass it on, because the share signature has no activity
        // parameter.
        this.context = cotext;
        TxShareFunction.getInstance().init(context);
    }

    @Override
    public void share(ShareInfo shareinfo, ShareListener listener, boolean ShareStyle) {
        // ShareStyle true means QQ chat and false means Qzone inside TxShareFunction.
        TxShareFunction.getInstance().share(context, shareinfo, listener, ShareStyle);
    }
}
