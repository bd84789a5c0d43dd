/*
 * Lazy singleton that writes the app's launcher icon into the app's directory under external
 * storage, both at full size and as a PNG thumbnail shrunk below maxSize kilobytes. setParam must
 * run before either getter, because reinit reads the stored context. After that, each getter
 * checks that its file still exists and rebuilds both files if it does not.
 */
package com.lt.factory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtil {
	private Context context = null;
	/**
	 * Thumbnail size limit in kilobytes of PNG output; setParam replaces this default of 30.
	 */
	private float maxSize = 30;
	private static ImageUtil instance = null;
	private String SdkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";
	private String thumbImgName = "thumbIcon.png";
	private String appIcon = "appIcon.png";

	private String Thumbpath = "";
	private String iconpath = "";

	private Bitmap bmp = null;

	private ImageUtil(){}
	
	public static ImageUtil getInstance(){
		if(instance == null){
			instance = new ImageUtil();
		}
		return instance;
	}
	
	/**
	 * Sets the context and size limit, then immediately writes both image files through reinit.
	 */
	public void setParam(Context context,float maxSize){
		this.maxSize = maxSize;
		this.context = context;
		reinit();
	}
	
	public void reinit(){
		Thumbpath = getdirPath()+"/"+thumbImgName;
		iconpath  = getdirPath()+"/"+appIcon;
		
		// Reads the raw resource behind the application icon id, so the icon must be a decodable
		// bitmap resource.
		InputStream iconStream = context.getResources().openRawResource(context.getApplicationInfo().icon);
		BitmapDrawable bmpDraw = new BitmapDrawable(iconStream);
		try {
			iconStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        bmp = bmpDraw.getBitmap();
        // zoom returns a new bitmap and leaves bmp unchanged, so the full-size icon written next
        // still uses the original pixels.
        createThumbImg(bmp,Thumbpath);
        transImage(bmp,iconpath);
	}

	public String getThumbImgPath(){ 
		File f = new File(Thumbpath);
		// A missing file on disk triggers reinit, which rewrites both the thumbnail and the icon,
		// not just this one.
		if (Thumbpath == null || "".equals(Thumbpath) || !f.exists()) {
			reinit();
		}
		return Thumbpath; 
	}
	
	public String getIconImagepath(){
		File f = new File(iconpath);
		if (iconpath == null || "".equals(iconpath) || !f.exists()) {
			reinit();
		}
		return iconpath;
	}
	
	private String getdirPath(){
		String filepath = SdkPath+context.getPackageName();
		File f = new File(filepath);
		if (!f.exists()) {  
            // mkdir creates only the last directory level, so the file writes can succeed only if
            // the parent path already exists.
            f.mkdir();  
        }
		return filepath;
	}
	
	private void createThumbImg(Bitmap bitmap,String toFile){
        Bitmap resizeBitmap = zoom(bitmap);
        transImage(resizeBitmap,toFile);
	}
	
	private void transImage(Bitmap bitmap,String toFile) {  
        try {  
            File myCaptureFile = new File(toFile);  
            FileOutputStream out = new FileOutputStream(myCaptureFile);  
              
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {  
                out.flush();  
                out.close();  
            }  
              
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException ex) {  
            ex.printStackTrace();  
        }  
    } 
	
	private void recycleBitMap(Bitmap bitmap){  
        if (!bitmap.isRecycled()) {  
            bitmap.recycle();   //回收图片所占的内存  
            }  
        }
	
    /** 
     * 按PNG大小（KB）等比缩小图片，直到不超过maxSize
     * @param bitmap 
     * @return 
     */  
    private Bitmap zoom(Bitmap bitmap) {  
    	ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);  
        byte[] b = baos.toByteArray();
        float i;//缩放倍数
        // Integer division truncates to whole kilobytes, so a 30.9 KB PNG counts as 30 and passes
        // a limit of 30.
        float mid = b.length/1024;
        if(mid>maxSize){  
        	// Each side is scaled by 1/sqrt(ratio) so the pixel area shrinks by about the ratio;
        	// for a 120 KB PNG and a 30 KB limit, i = sqrt(4) = 2 and both sides are halved.
        	i=(float) Math.sqrt(mid / maxSize);
        	  
        	int bitmapWidth = bitmap.getWidth();  
        	int bitmapHeight = bitmap.getHeight();  
          
            // 缩放图片的尺寸  
            float scaleWidth  = 1/i;  
            float scaleHeight = 1/i;  
            Matrix matrix = new Matrix();  
            matrix.postScale(scaleWidth, scaleHeight); 
              
            // 产生缩放后的Bitmap对象  
            Bitmap  resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);  
            // PNG size does not track pixel area exactly, so the result is measured again and
            // shrunk further until it fits.
            bitmap = zoom(resizeBitmap);
        }
   
        return bitmap;
        
    }

}
