// Stand-in for MaterialAbout's (com.vansuita.materialabout) AboutView: the vertical, centred
// LinearLayout that AboutBuilder.build() fills with the photo, name, subtitle and link buttons.
package com.vansuita.materialabout.views;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class AboutView extends LinearLayout {

    public AboutView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
