package com.lt.outinterface;

/**
 * Share outcome callbacks. The QQ channel reports 200 for complete, 202 for cancle and 201 for
 * fail.
 */
public interface ShareListener {
    /**
     * 分享成功
     *
     * @param errorcode 错误代码
     * @param msg       错误信息
     */
    void complete(int errorcode, String msg);

    /**
     * 分享取消
     *
     * @param errorcode 错误代码
     * @param msg       错误信息
     */
    void cancle(int errorcode, String msg);

    /**
     * 分享失败
     *
     * @param errorcode 错误代码
     * @param msg       错误信息
     */
    void fail(int errorcode, String msg);
}
