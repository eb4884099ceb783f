/*
 * Starts the app the way its host would, here under Robolectric: starts the API stand-in
 * (ApiServer) with the sample data, points the app's base-URL setting at it, does the host's part
 * that Android would do from the manifest (Picasso's content provider), launches the launcher
 * activity, IntroActivity, and prints the texts that its screen shows. It asserts nothing.
 * Run: mvn -q test -Dtest=AppLauncher
 */
package apistandin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.br.melrira.pajeucovid.IntroActivity;
import com.br.melrira.pajeucovid.datasource.HTTPClient;
import com.squareup.picasso.PicassoProvider;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ApiServer server = ApiServer.start(Paths.get("stubs/api/sample-data.json"), 0);
        System.setProperty(HTTPClient.BASE_URL_PROPERTY, server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);

        Activity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("API stand-in: " + server.baseUrl());
        System.out.println("Screen of " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
