/*
 * Integer result codes: 100 and 101 for SDK initialization success and failure, and 200 to 202 for
 * share success, failure and cancel.
 */
package com.lt.factory;

public class LtsSdkUnionCode {
 
	/**
	 * 初始化成功
	 */
	public static final int LtsInitSuccess = 100;
	
	/**
	 * 初始化失败
	 */
	public static final int LtsInitfalse = 101;
	
	/**
	 * 分享成功
	 */
	public static final int LtsShareSuccess = 200;
	
	/**
	 * 分享失败
	 */
	public static final int LtsSharefalse = 201;
	
	/**
	 * 分享取消
	 */
	public static final int LtsShareCancle = 202;
}
