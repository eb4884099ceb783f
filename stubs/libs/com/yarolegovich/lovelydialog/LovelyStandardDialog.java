// Stand-in for LovelyDialog's (com.yarolegovich.lovelydialog) LovelyStandardDialog: the frame with
// a negative (android.R.id.button2) and a positive (android.R.id.button1) Button; each tap
// dismisses the dialog and then calls that button's listener.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

public class LovelyStandardDialog extends LovelyDialogFrame<LovelyStandardDialog> {

    public enum ButtonLayout { HORIZONTAL }

    private final Button positive;
    private final Button negative;

    /**
     * The buttonLayout argument is ignored and the buttons always sit in one end-aligned row;
     * LovelyDialog's own ButtonLayout also has VERTICAL, which stacks them.
     */
    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        super(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        negative = button(android.R.id.button2, buttons);
        positive = button(android.R.id.button1, buttons);
        body.addView(buttons);
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        int color = ContextCompat.getColor(context, colorRes);
        positive.setTextColor(color);
        negative.setTextColor(color);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        return wire(positive, textRes, listener);
    }

    public LovelyStandardDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        return wire(negative, textRes, listener);
    }

    private LovelyStandardDialog wire(Button button, int textRes, View.OnClickListener listener) {
        button.setText(textRes);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        return this;
    }

    private Button button(int id, LinearLayout parent) {
        Button button = new Button(context);
        button.setId(id);
        button.setVisibility(View.GONE);
        parent.addView(button);
        return button;
    }
}
