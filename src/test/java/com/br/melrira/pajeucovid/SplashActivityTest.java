/*
 * Drives the splash screen through its paths: the first-access city chooser and its confirm
 * dialog, the direct jump to the home screen on later launches, the offline message with its
 * settings action and reconnect listener, and the retry after a failed cities request. Tests
 * interact with dialogs through ShadowDialog and read the snackbar text by the platform message
 * id. The chooser lists cities in the API's order, while the DAO returns them sorted by name.
 */
package com.br.melrira.pajeucovid;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.br.melrira.pajeucovid.database.CityDAO;
import com.br.melrira.pajeucovid.model.City;
import com.br.melrira.pajeucovid.ui.home.HomeActivity;
import com.br.melrira.pajeucovid.util.SPInfo;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    private SplashActivity launch() {
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
        // One second of looper time is enough to pass the delay before the splash acts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /** Connectivity listeners still registered, one for each live network subscription. */
    private static int networkListeners() {
        // Counts the registered receivers for the connectivity broadcast; a value above one would
        // mean duplicate subscriptions.
        return shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size();
    }

    private String snack() {
        TextView message = splash.findViewById(android.R.id.message);
        // null means no snackbar is on screen.
        return message == null ? null : message.getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void pickCity(int position) throws Exception {
        // The chooser opens only after the cities answer arrives, so this waits for a showing
        // dialog first.
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ListView list = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        shadowOf(list).performItemClick(position);
    }

    private static void press(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void firstAccessLoadsCitiesAndConfirmsTheChosenOne() throws Exception {
        CityDAO dao = new CityDAO(RuntimeEnvironment.getApplication());
        // A leftover row that has to be gone after the new list is stored.
        dao.save(new City("old", "Velha", "s", "l", 1));
        launch();

        // Position 1 in the API order is Afogados, so the confirm dialog names it.
        pickCity(1);
        assertEquals("Afogados é a sua cidade?", dialogText(android.R.id.message));
        // The negative button returns to the chooser, which still lists Tabira first.
        press(android.R.id.button2);
        ListView chooser = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        assertEquals("Tabira", ((City) chooser.getAdapter().getItem(0)).getName());
        pickCity(1);
        // The positive button confirms Afogados, stores the list and the id c2, and opens the home
        // screen.
        press(android.R.id.button1);

        List<String> stored = new ArrayList<>();
        for (City city : dao.dbListCities()) {
            stored.add(city.getName());
        }
        // Velha is absent and the names come back sorted, not in the API order.
        assertEquals(List.of("Afogados", "Carnaiba", "Tabira"), stored);
        assertEquals("c2", new SPInfo(splash).getCityId());
        assertTrue(new SPInfo(splash).isFirstAccessDone());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchesSkipTheChooser() throws Exception {
        new SPInfo(RuntimeEnvironment.getApplication()).updateFirstAccessStatus(true);
        launch();
        await(() -> splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
        // After destroy no connectivity receiver stays registered.
        assertEquals(0, networkListeners());
    }

    @Test
    public void offlineOffersTheSettingsAndRequestsOnReconnect() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();

        assertEquals("Sem conexão ativa com a internet", snack());
        assertEquals(View.GONE, splash.findViewById(R.id.progress_circular).getVisibility());
        // Tapping twice checks that the action stays available and still leaves a single listener.
        for (int tap = 0; tap < 2; tap++) {
            TextView connect = splash.findViewById(android.R.id.button1);
            assertEquals("Conectar", connect.getText().toString());
            connect.performClick();
        }
        assertEquals(1, networkListeners());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // The broadcast makes the waiting listener request the cities, which opens the chooser and
        // hides the message.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        pickCity(0);
        assertNull(snack());
    }

    @Test
    public void aFailedRequestOffersARetry() throws Exception {
        // Without cities for the state, the request fails and the snackbar offers a retry.
        writeData(false, true);
        launch();
        await(() -> snack() != null);
        assertEquals("Falha na conexão", snack());
        assertEquals(View.GONE, splash.findViewById(R.id.progress_circular).getVisibility());

        writeData(true, true);
        TextView retry = splash.findViewById(android.R.id.button1);
        assertEquals("Tentar novamente", retry.getText().toString());
        retry.performClick();
        // After the data is restored, the retry loads the list and position 2 is Carnaiba.
        pickCity(2);
        assertEquals("Carnaiba é a sua cidade?", dialogText(android.R.id.message));
    }
}
