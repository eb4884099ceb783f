/*
 * Shows a six-slide onboarding carousel and then hands off to SplashActivity. onCreate checks the
 * stored first-access flag, turns on the skip button and adds the slides in display order.
 * onFinish, called by the library at the end of the intro, opens the splash. goToSplashActivity
 * also finishes this activity, so back from the splash does not return to the slides.
 */
package com.br.melrira.pajeucovid;

import android.content.Intent;
import android.os.Bundle;

import com.br.melrira.pajeucovid.util.SPInfo;

import io.github.dreierf.materialintroscreen.MaterialIntroActivity;
import io.github.dreierf.materialintroscreen.SlideFragmentBuilder;

public class IntroActivity extends MaterialIntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the slides are added. When SPInfo.isFirstAccessDone() is true, the
        // splash opens and this activity finishes, but the rest of onCreate still runs.
        // SplashActivity calls updateFirstAccessStatus(true) once a city is confirmed.
        verifyIntroActivity();

        setSkipButtonVisible();

        setSlide(R.drawable.ic_slide_one, R.string.title_slide_one, R.string.description_slide_one);

        setSlide(R.drawable.ic_slide_two, R.string.title_slide_two, R.string.description_slide_two);

        setSlide(R.drawable.ic_slide_three, R.string.title_slide_three, R.string.description_slide_three);

        setSlide(R.drawable.ic_slide_four, R.string.title_slide_four, R.string.description_slide_four);

        setSlide(R.drawable.ic_slide_five, R.string.title_slide_five, R.string.description_slide_five);

        setSlide(R.drawable.ic_slide_six, R.string.title_slide_six, R.string.description_slide_six);

    }

    /**
     * Every slide shares the primary background and accent buttons; only the image, title and
     * description change, with the strings resolved here from their resource ids.
     */
    private void setSlide(int image, int title, int description) {
        addSlide(new SlideFragmentBuilder()
                .backgroundColor(R.color.colorPrimary)
                .buttonsColor(R.color.colorAccent)
                .image(image)
                .title(getString(title))
                .description(getString(description))
                .build());
    }

    /**
     * When the flag is not set, nothing happens here and the slides are shown.
     */
    public void verifyIntroActivity() {
        SPInfo spInfo = new SPInfo(this);
        if (spInfo.isFirstAccessDone()) {
            goToSplashActivity();
        }
    }

    @Override
    public void onFinish() {
        goToSplashActivity();
        // The splash is started before the library's own finish handling runs.
        super.onFinish();
    }

    private void goToSplashActivity(){
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
