/*
 * Holds the content of one share request: text fields, links and local image paths, plus a
 * ShareType fixed at construction. The constructor asks ImageUtil for the icon path, so
 * ImageUtil.setParam must already have run. Bitmaps are decoded from the stored file paths only
 * when requested.
 */
package com.lt.innerinterface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.lt.factory.ImageUtil;

import java.io.File;

public class ShareInfo {

	private String title = "";
	private String desc = "";
	private String webLink = "";
	private String imgLink = "";
	private String appname = "";
	private String thuLink = "";
	private String icon_url = "";
	private ShareType type;

	public ShareInfo(ShareType type) {
		icon_url = ImageUtil.getInstance().getIconImagepath();
		this.type = type;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	public void setWeb(String url) {
		this.webLink = url;
	}
	
	public void setImg(String img) {
		this.imgLink = img;
	}
	
	public void setAppName(String name) {
		this.appname = name;
	}
	
	public void setThumblink(String thumblink) {
		this.thuLink = thumblink;
	}
	
	public ShareType getType() {
		return type;
	}
	
	public Bitmap getThuBitmap() {
		return getBitmap(getThulk());
	}
	
	public Bitmap getImgBitmap() {
		return getBitmap(imgLink);
	}
	
	public Bitmap getIconBitmap() {
		return getBitmap(getIcon());
	}
	
	/**
	 * Returns null for a null or empty path or a file that does not exist;
	 * BitmapFactory.decodeFile can also return null for a file it cannot decode.
	 */
	private Bitmap getBitmap(String url){
		Bitmap bitmap = null;
		if(url != null && !url.equals("")){
			File mFile = new File(url);
			if(mFile.exists()){
				bitmap = BitmapFactory.decodeFile(url);
			}
		}else{
			bitmap = null;
		}
		return bitmap;
	}
	
	public String getAppname() {
		return appname;
	}
	
	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}
	
	public String getWeblk() {
		return webLink;
	}
	
	public String getImg() {
		return imgLink;
	}
	
	/**
	 * With no thumbnail path set, falls back to the app icon path that ImageUtil generated.
	 */
	public String getThulk() {
		String thuLink;
		if (this.thuLink != null && !this.thuLink.equals("")) {
			thuLink = this.thuLink;
		} else {
			Log.e("ShareError", "thuLink is null");
			thuLink = getIcon();
		}
		return thuLink;
	}
	
	/**
	 * An empty cached path is fetched again, and ImageUtil rebuilds the icon file if it is
	 * missing.
	 */
	public String getIcon() {
		if (icon_url == null || icon_url.equals("")) {
			icon_url = ImageUtil.getInstance().getIconImagepath();
		}
		return icon_url;
	}
	
}
