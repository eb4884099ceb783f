// Stand-in for MaterialAbout's (com.vansuita.materialabout) AboutBuilder: builds an AboutView with
// photo or app icon, name, subtitle or version name, and "GitHub", "LinkedIn" and "E-mail" link
// Buttons in a GridLayout of the given columns. Scroll-wrap and actions' columns change nothing.
package com.vansuita.materialabout.builder;

import android.animation.LayoutTransition;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vansuita.materialabout.views.AboutView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AboutBuilder {

    private static final int MATCH = LinearLayout.LayoutParams.MATCH_PARENT;

    private final Context context;
    private final Map<String, Uri> links = new LinkedHashMap<>();
    private int photo;
    private int appIcon;
    private String name;
    private int appName;
    private String subTitle;
    private boolean versionAsSubTitle;
    private int linksColumns = 3;
    private boolean linksAnimated;
    private boolean showAsCard;
    private boolean showDivider = true;

    private AboutBuilder(Context context) {
        this.context = context;
    }

    public static AboutBuilder with(Context context) {
        return new AboutBuilder(context);
    }

    public AboutBuilder setPhoto(int drawableRes) {
        photo = drawableRes;
        return this;
    }

    public AboutBuilder setAppIcon(int iconRes) {
        appIcon = iconRes;
        return this;
    }

    public AboutBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public AboutBuilder setAppName(int stringRes) {
        appName = stringRes;
        return this;
    }

    public AboutBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public AboutBuilder setVersionNameAsAppSubTitle() {
        versionAsSubTitle = true;
        return this;
    }

    public AboutBuilder addGitHubLink(String user) {
        links.put("GitHub", Uri.parse("https://github.com/" + user));
        return this;
    }

    public AboutBuilder addLinkedInLink(String user) {
        links.put("LinkedIn", Uri.parse("https://www.linkedin.com/in/" + user));
        return this;
    }

    public AboutBuilder addEmailLink(String email) {
        links.put("E-mail", Uri.parse("mailto:" + email));
        return this;
    }

    public AboutBuilder setLinksColumnsCount(int columns) {
        linksColumns = columns;
        return this;
    }

    public AboutBuilder setActionsColumnsCount(int columns) {
        // This view has no action buttons to lay out.
        return this;
    }

    /**
     * MaterialAbout itself wraps the built view in a ScrollView when this is true; here the flag
     * is ignored.
     */
    public AboutBuilder setWrapScrollView(boolean wrap) {
        // The screen's own layout scrolls: nothing to wrap.
        return this;
    }

    public AboutBuilder setLinksAnimated(boolean animated) {
        linksAnimated = animated;
        return this;
    }

    public AboutBuilder setShowAsCard(boolean card) {
        showAsCard = card;
        return this;
    }

    public AboutBuilder setShowDivider(boolean divider) {
        showDivider = divider;
        return this;
    }

    public AboutView build() {
        AboutView view = new AboutView(context);
        int pad = dp(16);
        view.setPadding(pad, pad, pad, pad);
        if (showAsCard) {
            view.setBackgroundColor(Color.WHITE);
            view.setElevation(dp(2));
        }
        ImageView image = new ImageView(context);
        // The app icon is only a fallback when no photo is set; MaterialAbout shows the person's
        // photo and the app's icon in separate sections.
        image.setImageResource(photo != 0 ? photo : appIcon);
        view.addView(image, new LinearLayout.LayoutParams(dp(96), dp(96)));
        TextView title = new TextView(context);
        // Likewise the app name shows only when no name is set, in the same title view, where
        // MaterialAbout gives the app name its own place.
        title.setText(name == null && appName != 0 ? context.getString(appName) : name);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        view.addView(title);
        TextView subtitle = new TextView(context);
        subtitle.setText(subTitle);
        // The version name replaces the person's subtitle here, whereas MaterialAbout uses it as
        // the app's own subtitle.
        if (versionAsSubTitle) {
            try {
                subtitle.setText(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed under its own name: no version to show.
            }
        }
        view.addView(subtitle);
        if (showDivider && !links.isEmpty()) {
            View divider = new View(context);
            divider.setBackgroundColor(Color.LTGRAY);
            view.addView(divider, new LinearLayout.LayoutParams(MATCH, dp(1)));
        }
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(linksColumns);
        grid.setLayoutTransition(linksAnimated ? new LayoutTransition() : null);
        for (Map.Entry<String, Uri> link : links.entrySet()) {
            Button button = new Button(context);
            button.setText(link.getKey());
            button.setOnClickListener(v -> open(link.getValue()));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(button, params);
        }
        view.addView(grid);
        return view;
    }

    private void open(Uri uri) {
        Intent intent = new Intent("mailto".equals(uri.getScheme())
                ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing on the device handles the link: the tap does nothing.
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
