/*
 * Forwards Weibo shares to WbShareFunction by way of IshareAgent. init stores the activity and
 * initializes the channel, and share passes that stored activity along. init must therefore come
 * first, and the LtsSdkInterface click handler calls it just before each share.
 */
package com.lt.share;

import android.app.Activity;

import com.lt.innerinterface.IshareAgent;
import com.lt.innerinterface.ShareInfo;
import com.lt.outinterface.ShareListener;
import com.lt.sharechannel.WbShareFunction;

public class WbSharer implements IshareAgent {
    private static WbSharer instance;
    private Activity context;

    private WbSharer() {}

    public static WbSharer getInstance() {
        if (instance == null) {
            instance = new WbSharer();
        }
        return instance;
    }

    @Override
    public void init(Activity cotext) {
        this.context = cotext;
        WbShareFunction.getInstance().init(context);
    }

    @Override
    public void share(ShareInfo shareinfo, ShareListener listener, boolean ShareStyle) {
        // Passes the flag through unchanged; the only caller shown always passes false.
        WbShareFunction.getInstance().share(context, shareinfo, listener, ShareStyle);
    }
}
