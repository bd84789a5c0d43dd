/*
 * Reads the share app keys for three channels from the application's manifest meta-data when the
 * first instance is built, and records which channels are configured. A channel counts as
 * supported when its value is non-empty, and isSupport is set when any one of the three is. Only
 * the activity passed to the first getInstance call is used; later calls return the same instance
 * and ignore their argument.
 */
package com.lt.factory;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ShareSDKFactory {
	
	private static final String Tag_tx="ShareTxMAppid";
	private static final String Tag_wb="ShareWbMAppkey";
	private static final String Tag_wx="ShareWxMAppid";
	
	private static ShareSDKFactory instance = null;
	private ShareSDKFactory(Activity context){
		ShareTxMAppid = GetParamFromManifest(context,Tag_tx);
		ShareWbMAppkey = GetParamFromManifest(context,Tag_wb);
		ShareWxMAppid = GetParamFromManifest(context,Tag_wx);
		if(isHasPara(ShareTxMAppid)){
			tx_support = true;
			isSupport = true;
		}
		
		if(isHasPara( ShareWbMAppkey)){
			isSupport = true;
			wb_support = true;
		}
		
		if(isHasPara( ShareWxMAppid)){
			isSupport = true;
			wx_support = true;
		}
	}
	
	public static ShareSDKFactory getInstance(Activity context){
		if(instance == null){
			instance = new ShareSDKFactory(context);
		}
		return instance;
	}
	
	/**
	 * These static initializers run once during class initialization, before any constructor, so
	 * they never overwrite values the constructor has set.
	 */
	private static boolean tx_support=false;
	private static boolean wb_support=false;
	private static boolean wx_support=false;
	private static boolean isSupport=false;
	
	private static String ShareTxMAppid="";
	private static String ShareWbMAppkey="";
	private static String ShareWxMAppid="";


	/**
	 * Returns "" when the package lookup fails, when there is no meta-data, or when the key is
	 * absent or not stored as a string (Bundle.getString then returns the default). Every
	 * "LTSHARE" substring is removed, so "LTSHARE12345" yields "12345".
	 */
	public String GetParamFromManifest(Activity context,String key) {
		String channel = "";
		String schannel="";
        try {
            ApplicationInfo appInfo = context.getApplication().getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
         if (appInfo.metaData != null) {  
        	 schannel = appInfo.metaData.getString(key,"");
             }
         if(schannel!=null&&!schannel.equals("")){
        	 channel = schannel.replace("LTSHARE", "");
         }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
	}
	
	public boolean isSuportShare(){
		return isSupport;
	}
	
	public boolean isHasPara(String sharePara){
		if(sharePara != null && !sharePara.equals("")){
			return true;
		}
		return false;
	}
	
	public String getShareTxMAppid() {
		return ShareTxMAppid;
	}

	public String getShareWbMAppkey() {
		return ShareWbMAppkey;
	}

	public String getShareWxMAppid() {
		return ShareWxMAppid;
	}


	public boolean isSuppotrTX(){
		return tx_support;
	}
	
	
	public boolean isSuppotrWX(){
		return wx_support;
	}
	

	public boolean isSuppotrWB(){
		return wb_support;
	}
	

}
