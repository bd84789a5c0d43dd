/*
 * Shows a bottom-anchored grid dialog of share items. The class wraps a separate AlertDialog built
 * in the constructor, and show and dismiss pass straight to it. reShape inflates the grid layout,
 * sets the column count and window attributes, and hands the items to Lt_DialogAdapter, which
 * builds each cell. reShape shows the dialog itself if it is not already showing.
 */
package com.lt.sharedialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.lt.factory.ResourceLoader;

import java.util.ArrayList;

public class Lt_Dialog extends AlertDialog {

    private AlertDialog alertDialog;
    
    public Lt_Dialog(Activity context) {
        super(context);
        alertDialog = new AlertDialog
                .Builder(context)
                .create();
        if(alertDialog.isShowing()) alertDialog.cancel();
    }
    public void show() {
       alertDialog.show();
    }
    
    @SuppressLint("InflateParams")
    public void reShape(Activity context, ArrayList<Lt_itemNode> arr) {
        // Showing first lets the dialog finish building its default layout, so the content view
        // set below replaces that layout instead of being replaced by it.
        if(!alertDialog.isShowing()) show();
        int clumNum = arr.size();

        // Columns are the item count capped at five: 3 items give 3 columns, and 7 items give 5
        // columns over two rows.
        if(clumNum >= 5) clumNum = 5;
        
        View mView = LayoutInflater.from(context).inflate(ResourceLoader.getIdByName("layout","lt_dialog"), null);
        
        if(mView==null)
            Log.e("mView","1");
        else Log.e("mView","2");
        
        GridView gridview = mView.findViewById(ResourceLoader.getIdByName("id", "lt_gridview"));
        
        if(gridview==null) 
            Log.e("reShape","1");
        else Log.e("reShape","2");
        
        gridview.setNumColumns(clumNum);
        
        alertDialog.setContentView(mView);
        
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = ResourceLoader.getIdByName("style","LT_pop_enter_exit_Theme");
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        window.setAttributes(params);

        Lt_DialogAdapter adapter = new Lt_DialogAdapter(context,arr,clumNum);
        gridview.setAdapter(adapter);
    }
    
    public void dismiss() {
        alertDialog.dismiss();
    }
}
