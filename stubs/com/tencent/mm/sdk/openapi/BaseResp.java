package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat client's answer.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
