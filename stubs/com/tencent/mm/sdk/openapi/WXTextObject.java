package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's text content.
 */
public class WXTextObject implements IMediaObject {
    public String text;

    @Override
    public void write(Bundle extras) {
        extras.putString("text", text);
    }
}
