/*
 * Connects the splash screen to the remote city list. requestCities shows progress and hands this
 * presenter to the data source as its callback. The callbacks then pass the list or a failure to
 * the view, and onComplete hides the progress indicator.
 */
package com.br.melrira.pajeucovid.presentation;

import com.br.melrira.pajeucovid.SplashActivity;
import com.br.melrira.pajeucovid.datasource.CitiesRemoteDataSource;
import com.br.melrira.pajeucovid.model.City;

import java.util.List;

public class CitiesPresenter implements CitiesRemoteDataSource.CitiesCallBack {

    private final SplashActivity view;
    private final CitiesRemoteDataSource citiesRemoteDataSource;

    public CitiesPresenter(SplashActivity view, CitiesRemoteDataSource citiesRemoteDataSource) {
        this.view = view;
        this.citiesRemoteDataSource = citiesRemoteDataSource;
    }

    public void requestCities() {

        // Only onComplete turns the indicator off, so it stays visible until the data source
        // reports completion.
        view.showProgress(true);

        citiesRemoteDataSource.cities(this);

    }

    @Override
    public void onSuccess(List<City> cities) {
        view.listCities(cities);
    }

    @Override
    public void onError() {
        view.showFailure();
    }

    @Override
    public void onComplete() {
        view.showProgress(false);
    }
}
