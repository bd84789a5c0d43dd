/*
 * Callback an item runs when its button is released in the dialog.
 */
package com.lt.sharedialog;

public interface Lt_ItemClickListener {
    void onclick();
}
