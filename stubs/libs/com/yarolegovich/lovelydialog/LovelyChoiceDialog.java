// Stand-in for LovelyDialog's (com.yarolegovich.lovelydialog) LovelyChoiceDialog: the frame with a
// ListView (android.R.id.list) over an ArrayAdapter; a tap dismisses the dialog and hands the
// row's position and item to the listener.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class LovelyChoiceDialog extends LovelyDialogFrame<LovelyChoiceDialog> {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(int position, T item);
    }

    public LovelyChoiceDialog(Context context) {
        super(context);
    }

    public <T> LovelyChoiceDialog setItems(ArrayAdapter<T> adapter,
                                           OnItemSelectedListener<T> listener) {
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            listener.onItemSelected(position, adapter.getItem(position));
        });
        body.addView(list);
        return this;
    }
}
