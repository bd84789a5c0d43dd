package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's shared content; it writes itself into the client's Intent.
 */
public interface IMediaObject {
    void write(Bundle extras);
}
