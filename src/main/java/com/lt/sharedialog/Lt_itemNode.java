/*
 * Immutable holder that pairs a string resource id and a drawable resource id with the callback
 * Lt_DialogAdapter runs when that item's button is released.
 */
package com.lt.sharedialog;

public class Lt_itemNode {

    private int text_id;
    private int image_id;
    private Lt_ItemClickListener listener;
    
    public Lt_itemNode(int t_id, int i_id, Lt_ItemClickListener lis) {
        this.text_id = t_id;
        this.image_id = i_id;
        this.listener = lis;
    }
    public int getTextId() {
        return text_id;
    }
    public int getImageId() {
        return image_id;
    }
    public Lt_ItemClickListener getListener() {
        return listener;
    }
    
}
