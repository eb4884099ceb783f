// Stand-in for BottomSheet (org.michaelbel.bottomsheet): a Material BottomSheetDialog with a title
// (android.R.id.title) and one TextView per item, its icon drawn at the start; a tap dismisses
// the sheet and gives the item's index to the listener.
package org.michaelbel.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Builder.show builds the rows and shows the sheet in one step. Items default to an empty array,
 * so a sheet without setItems holds only its title. A null icons array, or one shorter than items,
 * leaves the remaining rows without icons, and a null listener only dismisses the sheet.
 */
public class BottomSheet extends BottomSheetDialog {

    private BottomSheet(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String[] items = new String[0];
        private Drawable[] icons;
        private DialogInterface.OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items, Drawable[] icons,
                                DialogInterface.OnClickListener listener) {
            this.items = items;
            this.icons = icons;
            this.listener = listener;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(context);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setPadding(0, pad / 2, 0, pad / 2);
            if (title != null) {
                TextView header = row(title, pad);
                header.setId(android.R.id.title);
                header.setTypeface(Typeface.DEFAULT_BOLD);
                list.addView(header);
            }
            for (int i = 0; i < items.length; i++) {
                int which = i;
                TextView row = row(items[i], pad);
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        icons != null && i < icons.length ? icons[i] : null, null, null, null);
                row.setCompoundDrawablePadding(pad);
                row.setOnClickListener(v -> {
                    sheet.dismiss();
                    if (listener != null) {
                        listener.onClick(sheet, which);
                    }
                });
                list.addView(row);
            }
            sheet.setContentView(list);
            sheet.show();
            return sheet;
        }

        private TextView row(String text, int pad) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(16);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }
    }
}
