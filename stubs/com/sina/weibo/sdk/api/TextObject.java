package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's text content.
 */
public class TextObject {
    public String title;
    public String text;
}
