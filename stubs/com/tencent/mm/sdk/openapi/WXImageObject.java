package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.sdk.platformtools.Util;

/**
 * Stand-in for the WeChat SDK's image content, kept as PNG bytes.
 */
public class WXImageObject implements IMediaObject {
    public byte[] imageData;

    public WXImageObject(Bitmap bitmap) {
        imageData = Util.bmpToByteArray(bitmap, false);
    }

    @Override
    public void write(Bundle extras) {
        extras.putByteArray("imageData", imageData);
    }
}
