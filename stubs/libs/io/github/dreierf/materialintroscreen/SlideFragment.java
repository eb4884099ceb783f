// Stand-in for material-intro-screen's (io.github.dreierf.materialintroscreen) SlideFragment: one
// intro slide, its image (android.R.id.icon), title (android.R.id.title) and description
// (android.R.id.summary) over its background colour, all read from its arguments.
package io.github.dreierf.materialintroscreen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Arguments must be set before onCreateView runs, because requireArguments throws without them;
 * SlideFragmentBuilder sets them. The background value is stored as a colour resource id, so
 * backgroundColor() gives an id that onCreateView resolves through ContextCompat.
 */
public class SlideFragment extends Fragment {

    static final String BACKGROUND = "background_color";
    static final String BUTTONS = "buttons_color";
    static final String IMAGE = "image";
    static final String TITLE = "title";
    static final String DESCRIPTION = "description";

    public SlideFragment() {
    }

    int backgroundColor() {
        return requireArguments().getInt(BACKGROUND);
    }

    int buttonsColor() {
        return requireArguments().getInt(BUTTONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Bundle args = requireArguments();
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColor()));
        ImageView image = new ImageView(requireContext());
        image.setId(android.R.id.icon);
        image.setImageResource(args.getInt(IMAGE));
        root.addView(image, new LinearLayout.LayoutParams(pad * 6, pad * 6));
        root.addView(text(android.R.id.title, args.getString(TITLE), 24, pad));
        root.addView(text(android.R.id.summary, args.getString(DESCRIPTION), 16, pad));
        return root;
    }

    private TextView text(int id, String value, int sizeSp, int pad) {
        TextView view = new TextView(requireContext());
        view.setId(id);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, pad / 2, 0, 0);
        return view;
    }
}
