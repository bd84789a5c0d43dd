package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's web page content.
 */
public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;

    @Override
    public void write(Bundle extras) {
        extras.putString("webpageUrl", webpageUrl);
    }
}
