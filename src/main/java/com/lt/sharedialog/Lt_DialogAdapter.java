/*
 * Builds one grid cell per Lt_itemNode: a label from the node's text resource and a square image
 * button from its image resource. Releasing the button calls the node's listener. The side of each
 * button is computed once in the constructor from the display width and the column count passed by
 * Lt_Dialog, so every cell shares it. The adapter keeps a reference to the caller's list rather
 * than a copy.
 */
package com.lt.sharedialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lt.factory.ResourceLoader;

import java.util.ArrayList;

public class Lt_DialogAdapter extends BaseAdapter{

    private ArrayList<Lt_itemNode> itemArray;
    private Activity context;
    private int clumNum = 0;
    private int reShape_width;
    
    public Lt_DialogAdapter(Activity context,ArrayList<Lt_itemNode> itemArray,int clumNum){
        this.itemArray = itemArray;
        this.context = context;
        this.clumNum = clumNum;
        this.reShape_width = reShape();
    }
    
    @Override
    public int getCount() {
        return itemArray.size();
    }

    @Override
    public Object getItem(int position) {
       return itemArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("InflateParams") 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {  
            convertView = LayoutInflater.from(context).inflate(ResourceLoader.getIdByName("layout", "lt_dialog_item"),null);
        }  
    
        if(convertView!=null){
            // Text, size and listener are set on every call, not only when the view is new,
            // because a recycled view still carries the previous item's values and listener.
            final Lt_itemNode item = itemArray.get(position);
            final ImageButton imageButton = convertView.findViewById(ResourceLoader.getIdByName("id", "lt_imageButton"));
            TextView textView = convertView.findViewById(ResourceLoader.getIdByName("id", "lt_textView"));
            textView.setText(context.getResources().getText(item.getTextId()));
            imageButton.setBackground(context.getResources().getDrawable(item.getImageId()));
            ViewGroup.LayoutParams para;
            para = imageButton.getLayoutParams();
            para.height = reShape_width;
            para.width = reShape_width;
            imageButton.setLayoutParams(para);
            View.OnTouchListener listener = new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility") 
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        item.getListener().onclick();
                    default:
                        break;
                }
                   // Returning false leaves the event unconsumed, so the button still handles the
                   // touch normally. The item's callback fires on every release delivered to the
                   // button, even if the finger has moved off it.
                   return false;
                }
            
            };
            imageButton.setOnTouchListener(listener);
        }
        return convertView;
    }

    private int reShape(){
        int reShape_spce = 8;
        final int MAX_WIDTH = 50;
        WindowManager wm = context.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int result;
        if(clumNum < 1){
            result = MAX_WIDTH;
        }else{
            // The display width in pixels, minus a 20 margin and 8 per column, is split evenly and
            // capped at 50. A 1080-wide display with 5 columns gives (1080-20-40)/5 = 204, which
            // is cut to 50, and a 200-wide one gives 28. Fewer than one column falls back to 50.
            result = (width - 20 - clumNum * reShape_spce)/clumNum;
            if(result > MAX_WIDTH)
                result = MAX_WIDTH;
        }
        return result;
    }
}
