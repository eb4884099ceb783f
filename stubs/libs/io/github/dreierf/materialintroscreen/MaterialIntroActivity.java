// Stand-in for material-intro-screen's (io.github.dreierf.materialintroscreen)
// MaterialIntroActivity: shows the added slides one at a time in a frame
// (android.R.id.widget_frame) above a "Pular" skip Button (android.R.id.button2, hidden until
// setSkipButtonVisible()) and a "Próximo" next Button (android.R.id.button1). Next after the last
// slide, or skip, calls onFinish(), which finishes the activity.
package io.github.dreierf.materialintroscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class MaterialIntroActivity extends AppCompatActivity {

    private final List<SlideFragment> slides = new ArrayList<>();
    private LinearLayout buttonBar;
    private Button skip;
    private Button next;
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.R.id.widget_frame);
        root.addView(frame, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        buttonBar = new LinearLayout(this);
        skip = button(android.R.id.button2, "Pular", v -> onFinish());
        skip.setVisibility(View.GONE);
        buttonBar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1f));
        // Slides change only through this button in this stub, unlike the library, which also lets
        // the user swipe between slides.
        next = button(android.R.id.button1, "Próximo", v -> {
            if (current + 1 < slides.size()) {
                showSlide(current + 1);
            } else {
                onFinish();
            }
        });
        root.addView(buttonBar);
        setContentView(root);
    }

    /** Slides are added after onCreate's super call, so the first one is shown here. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!slides.isEmpty() && !isFinishing()) {
            showSlide(0);
        }
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
    }

    public void setSkipButtonVisible() {
        skip.setVisibility(View.VISIBLE);
    }

    public void onFinish() {
        finish();
    }

    private void showSlide(int index) {
        current = index;
        SlideFragment slide = slides.get(index);
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.widget_frame, slide).commitNow();
        buttonBar.setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        int color = ContextCompat.getColor(this, slide.buttonsColor());
        skip.setTextColor(color);
        next.setTextColor(color);
    }

    private Button button(int id, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(listener);
        buttonBar.addView(button);
        return button;
    }
}
