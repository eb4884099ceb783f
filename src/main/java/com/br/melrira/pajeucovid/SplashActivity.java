/*
 * Loads the list of cities from a remote source once the device is online, mirrors it into the
 * local database, and then either asks the user to pick a city or opens the home screen. onCreate
 * shows a spinner and posts this Runnable one second later. run() subscribes to connectivity
 * changes, and each connected state starts a CitiesPresenter request; listCities and showFailure
 * are the public entry points for its outcome. A confirmed choice stores the first-access flag and
 * city id through SPInfo, which IntroActivity reads on later launches.
 */
package com.br.melrira.pajeucovid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.br.melrira.pajeucovid.adapter.CidadeAdapterSpinner;
import com.br.melrira.pajeucovid.database.CityDAO;
import com.br.melrira.pajeucovid.datasource.CitiesRemoteDataSource;
import com.br.melrira.pajeucovid.model.City;
import com.br.melrira.pajeucovid.presentation.CitiesPresenter;
import com.br.melrira.pajeucovid.ui.home.HomeActivity;
import com.br.melrira.pajeucovid.util.SPInfo;
import com.onurkagan.ksnack_lib.Animations.Slide;
import com.onurkagan.ksnack_lib.KSnack.KSnack;
import com.yarolegovich.lovelydialog.LovelyChoiceDialog;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import io.andref.rx.network.RxNetwork;
import io.reactivex.disposables.SerialDisposable;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements Runnable {

    public static String PREFERENCES = "user_preferences";
    public static String CONNECTED = "CONNECTED";
    public static String FIRST = "first";
    public static String ID_CITY_PREFERENCE = "id_city";
    /**
     * Action codes for callSnackBar: ACTION_SETTINGS (0) opens the wireless settings before
     * retrying, while ACTION_RECONNECT (1) only retries.
     */
    public static int ACTION_SETTINGS = 0;
    public static int ACTION_RECONNECT = 1;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private KSnack kSnack;
    /**
     * Holds the current connectivity subscription; each set() disposes the previous one, and
     * onDestroy disposes it for good.
     */
    private final SerialDisposable networkChanges = new SerialDisposable();

    /**
     * Filled by saveLocalDb and read by callDialogCities; it stays null until the first list
     * arrives.
     */
    private List<City> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        showProgress(true);
        // Delays the network work by 1000 ms so the splash is visible first; run() then starts it.
        setDelay();
    }

    @Override
    public void run() {
        callRequestListCities();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        networkChanges.dispose();
    }

    private void callRequestListCities() {

        // A new KSnack is made on every call, so a retry from the snackbar action works with a
        // fresh instance.
        kSnack = new KSnack(this);

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Every emitted connectivity state runs this block, so each reconnect starts a new city
        // request. set() disposes the previous subscription, so only the newest stays live.
        networkChanges.set(RxNetwork.stateChanges(this, connectivityManager).subscribe(state -> {
            if (isConnected(state)) {
                CitiesRemoteDataSource dataSource = new CitiesRemoteDataSource();
                CitiesPresenter citiesPresenter = new CitiesPresenter(this, dataSource);
                citiesPresenter.requestCities();
                // Dismisses any offline notice now that the network is back.
                kSnack.dismiss();
            } else {
                showProgress(false);
                callSnackBar(kSnack, getString(R.string.no_active_internet_connection),
                        getString(R.string.connect), ACTION_SETTINGS);
            }
        }));
    }

    /**
     * Handles a successful city list. The list must be saved first, because verifyFirstAccess may
     * open the dialog that reads the cities field.
     */
    public void listCities(List<City> listaCidades) {
        saveLocalDb(listaCidades);
        verifyFirstAccess();
    }

    public void showProgress(boolean showProgress) {
        ProgressBar progress = findViewById(R.id.progress_circular);
        progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * Error path: offers a retry using ACTION_RECONNECT on the kSnack created in
     * callRequestListCities.
     */
    public void showFailure() {
        callSnackBar(kSnack, getString(R.string.connection_failure), getString(R.string.try_again),
                ACTION_RECONNECT);
    }

    private void setDelay() {
        Handler handler = new Handler();
        handler.postDelayed(this, 1000);
    }

    /**
     * A user who has not yet confirmed a city gets the choice dialog; everyone else goes straight
     * to HomeActivity.
     */
    private void verifyFirstAccess() {
        if (isFirstAccess()) {
            callDialogCities();
        } else {
            goToMainActivity();
        }
    }

    private boolean isFirstAccess() {
        SPInfo spInfo = new SPInfo(this);
        return !spInfo.isFirstAccessDone();
    }

    /**
     * Clears the stored cities and then writes each one, so the database holds only the latest
     * list. The field and the DAO each get their own City copy. With an empty list the table ends
     * empty and the dialog offers no choices.
     */
    private void saveLocalDb(List<City> cidades) {
        cities = new ArrayList<>();
        CityDAO cityDAO = new CityDAO(this);
        cityDAO.delete();

        for (int i = 0; i < cidades.size(); i++) {
            String id = cidades.get(i).get_id();
            String name = cidades.get(i).getName();
            String site = cidades.get(i).getSite();
            String logo = cidades.get(i).getLogo();
            int population = cidades.get(i).getPopulation();
            cities.add(i, new City(id, name, site, logo, population));
            cityDAO.save(new City(id, name, site, logo, population));
        }
    }

    private void goToMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        // finish() takes the splash off the back stack, so back from home does not return here.
        finish();
    }

    /**
     * The dialog can't be cancelled, so the user must choose. Picking an item opens a confirmation
     * with that city's name and id.
     */
    private void callDialogCities() {
        CidadeAdapterSpinner adapter = new CidadeAdapterSpinner(this, cities);
        new LovelyChoiceDialog(this)
                .setTopColorRes(R.color.colorPrimaryDark)
                .setTitle(R.string.your_city)
                .setCancelable(false)
                .setIcon(R.drawable.ic_address)
                .setMessage(R.string.whats_your_city)
                .setItems(adapter, (position, item) ->
                        callDialogConfirmation(item.getName(), item.get_id())).show();
    }

    /**
     * Yes stores the flag and the city id and opens home. No reopens the city list, so the loop
     * repeats until a city is accepted.
     */
    private void callDialogConfirmation(String city, String id) {
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimaryDark)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(R.drawable.ic_address)
                .setCancelable(false)
                .setTitle(R.string.confirmation)
                .setMessage(getString(R.string.isYourCity, city))
                .setPositiveButton(R.string.yes, v -> {
                    new SPInfo(this).updateFirstAccessStatus(true);
                    new SPInfo(this).updateIdCity(id);
                    goToMainActivity();
                })
                .setNegativeButton(R.string.no, v -> {
                    callDialogCities();
                }).show();
    }

    private boolean isConnected(NetworkInfo.State state) {
        // Compares the state's name with CONNECTED. For example, NetworkInfo.State.CONNECTED
        // passes, while CONNECTING or DISCONNECTED do not.
        return state.toString().equals(CONNECTED);
    }

    /**
     * Both actions dismiss the snackbar and call callRequestListCities again. That call replaces
     * the connectivity subscription and so restarts the request cycle.
     */
    private void callSnackBar(KSnack kSnack, String message, String buttonName, int action) {
        kSnack.setMessage(message)
                .setTextColor(R.color.colorPrimaryDark)
                .setBackColor(R.color.colorAccent)
                .setButtonTextColor(R.color.colorPrimaryDark)
                .setAnimation(Slide.Up.getAnimation(kSnack.getSnackView()),
                        Slide.Down.getAnimation(kSnack.getSnackView())
                )
                .setAction(buttonName, (view) -> {
                    if (action == ACTION_SETTINGS) {
                        goToSettings();
                    }
                    kSnack.dismiss();
                    callRequestListCities();
                })
                .show();
    }

    private void goToSettings() {
        // Opens the system wireless settings screen. The retry in callSnackBar runs right after,
        // without waiting for the user to return.
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
