// Stand-in for LovelyDialog (com.yarolegovich.lovelydialog): the frame both of its dialogs share,
// an android.app.Dialog with a coloured top bar (icon android.R.id.icon, title android.R.id.title)
// and a message (android.R.id.message) above the dialog's own content.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Subclasses pass themselves as D, so each setter changes the prebuilt views at once and returns
 * self() typed as the subclass for chaining. Subclasses add their own content to the protected
 * body, below the top bar and the message. The icon and message stay hidden until setIcon or
 * setMessage is called.
 */
public abstract class LovelyDialogFrame<D extends LovelyDialogFrame<D>> {

    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout body;
    private final LinearLayout top;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    protected LovelyDialogFrame(Context context) {
        this.context = context;
        int pad = dp(16);
        top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        icon.setId(android.R.id.icon);
        icon.setVisibility(View.GONE);
        top.addView(icon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setPadding(pad, 0, 0, 0);
        top.addView(title);
        message = new TextView(context);
        message.setId(android.R.id.message);
        message.setPadding(pad, pad, pad, pad);
        message.setVisibility(View.GONE);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(top);
        body.addView(message);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(body);
    }

    public D setTopColorRes(int colorRes) {
        top.setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return self();
    }

    public D setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        icon.setVisibility(View.VISIBLE);
        return self();
    }

    public D setTitle(int stringRes) {
        title.setText(stringRes);
        return self();
    }

    public D setMessage(int stringRes) {
        return setMessage(context.getString(stringRes));
    }

    public D setMessage(String text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        return self();
    }

    public D setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    protected int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    @SuppressWarnings("unchecked")
    private D self() {
        return (D) this;
    }
}
