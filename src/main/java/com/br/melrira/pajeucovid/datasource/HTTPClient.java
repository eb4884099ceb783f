package com.br.melrira.pajeucovid.datasource;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instance that every data source uses with PajeuCovidAPI. The system property
 * BASE_URL_PROPERTY, when set, replaces PajeuCovidAPI.BASE_URL (for example with a local server).
 */
public class HTTPClient {

    public static final String BASE_URL_PROPERTY = "pajeucovid.baseUrl";

    public static Retrofit retrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, PajeuCovidAPI.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
