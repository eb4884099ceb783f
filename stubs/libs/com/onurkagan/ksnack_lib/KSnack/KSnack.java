// Stand-in for KSnack (com.onurkagan.ksnack_lib): a snackbar-like bar laid over the bottom of the
// activity's content (android.R.id.content) with a message (android.R.id.message) and one action
// Button (android.R.id.button1). A tap on the action calls the action; the bar stays until dismissed.
package com.onurkagan.ksnack_lib.KSnack;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Each setter writes straight into the bar's views and returns this for chaining, so setters may
 * come in any order, but setAnimation must come before show or dismiss for its animations to play.
 * show adds the bar only while it has no parent, so repeated calls attach it once.
 */
public class KSnack {

    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    private final Activity activity;
    private final LinearLayout bar;
    private final TextView message;
    private final Button action;
    private Animation in;
    private Animation out;

    public KSnack(Activity activity) {
        this.activity = activity;
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        bar.setElevation(pad);
        message = new TextView(activity);
        message.setId(android.R.id.message);
        bar.addView(message, new LinearLayout.LayoutParams(0, WRAP, 1f));
        action = new Button(activity);
        action.setId(android.R.id.button1);
        bar.addView(action);
    }

    public KSnack setMessage(String text) {
        message.setText(text);
        return this;
    }

    public KSnack setTextColor(int colorRes) {
        message.setTextColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public KSnack setBackColor(int colorRes) {
        bar.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public KSnack setButtonTextColor(int colorRes) {
        action.setTextColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public KSnack setAnimation(Animation in, Animation out) {
        this.in = in;
        this.out = out;
        return this;
    }

    public View getSnackView() {
        return bar;
    }

    public KSnack setAction(String text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
        return this;
    }

    public void show() {
        if (bar.getParent() == null) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            content.addView(bar, new FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM));
            if (in != null) {
                bar.startAnimation(in);
            }
        }
    }

    /** Removes the bar at once (the out animation, if any, still plays); no-op when not shown. */
    public void dismiss() {
        ViewGroup parent = (ViewGroup) bar.getParent();
        if (parent != null) {
            if (out != null) {
                bar.startAnimation(out);
            }
            parent.removeView(bar);
        }
    }
}
