/*
 * Reads and writes a private SharedPreferences file holding a first-access flag, a city id and a
 * separately stored spinner-selected city id. Writes use apply, so they return before the change
 * reaches disk; reads fall back to false or the empty string for a missing key.
 */
package com.br.melrira.pajeucovid.util;

import android.content.Context;

public final class SPInfo {
    private final Context context;
    public static String FIRST = "first";
    static final String CITY_ID_SPINNER_SELECTED = "id_spinner";

    public SPInfo(Context context) {
        this.context = context;
    }

    private static String PREF = "user_preferences";
    private static String STATUS = "status";
    public static String CITY_ID = "city_id";


    public final void updateFirstAccessStatus(boolean status) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(STATUS, status).apply();
    }

    /**
     * False until updateFirstAccessStatus(true) has been called.
     */
    public final boolean isFirstAccessDone() {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .getBoolean(STATUS, false);
    }

    /**
     * Kept under a different key from the spinner selection, so the two ids can differ.
     */
    public final void updateIdCity(String cityId) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
                .putString(CITY_ID, cityId).apply();
    }

    public final String getCityId() {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .getString(CITY_ID, "");
    }

    /**
     * The city id last selected in the spinner; unset reads as "".
     */
    public final void updateIdCitySpinner(String cityId) {
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
                .putString(CITY_ID_SPINNER_SELECTED, cityId).apply();
    }

    /**
     * Returns whatever updateIdCitySpinner last stored.
     */
    public String getCityIdSpinnerSelected() {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                .getString(CITY_ID_SPINNER_SELECTED, "");
    }
}
