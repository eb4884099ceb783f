/*
 * Checks the onboarding screens: clicking the next button walks through six slides in a fixed
 * order and then starts the splash screen, the skip button goes straight there, and once the first
 * access has been recorded in preferences the intro closes itself at once. Each test builds a
 * fresh activity, and the preferences written through SPInfo last beyond that activity, which the
 * third test relies on.
 */
package com.br.melrira.pajeucovid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import com.br.melrira.pajeucovid.util.SPInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /**
     * The slide title is read from the view with the platform title id.
     */
    private static String title(IntroActivity intro) {
        return ((TextView) intro.findViewById(android.R.id.title)).getText().toString();
    }

    @Test
    public void showsSixSlidesThenOpensTheSplash() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        String[] titles = {"Bem-vindo", "Sua cidade", "Região, estado e país", "Dados oficiais",
            "Contatos", "Proteja-se"};
        for (String expected : titles) {
            assertEquals(expected, title(intro));
            // The click after the sixth title is the one that ends the intro.
            intro.findViewById(android.R.id.button1).performClick();
        }
        assertTrue(intro.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensTheSplash() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(android.R.id.button2).performClick();
        assertTrue(intro.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aConfirmedCityGoesStraightToTheSplash() {
        IntroActivity first = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Before the flag is set, the intro stays open and starts nothing.
        assertTrue(!first.isFinishing() && shadowOf(first).getNextStartedActivity() == null);

        new SPInfo(first).updateFirstAccessStatus(true);
        // A second activity is built so that it reads the flag written just before.
        IntroActivity later = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(later.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
