package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo client's answer.
 */
public class BaseResponse {
    public int errCode;
    public String errMsg;
}
