/*
 * Kind of content a ShareInfo carries: plain text, web page or image.
 */
package com.lt.innerinterface;

/*************************************** 分享的枚举类型 **************************************************/
public enum ShareType{
	txt,web,img
}
