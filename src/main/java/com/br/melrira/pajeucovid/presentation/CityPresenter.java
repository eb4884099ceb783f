/*
 * Loads one city by id for the city screen. requestCity shows the progress bar and passes itself
 * and the id to the data source. The callbacks show the city or the failure message, and
 * onComplete hides the progress bar.
 */
package com.br.melrira.pajeucovid.presentation;

import com.br.melrira.pajeucovid.datasource.CityRemoteDataSource;
import com.br.melrira.pajeucovid.model.City;
import com.br.melrira.pajeucovid.ui.cities.CityActivity;

public class CityPresenter implements CityRemoteDataSource.CityCallBack {

    private final CityActivity view;
    private final CityRemoteDataSource cityRemoteDataSource;

    public CityPresenter(CityActivity view, CityRemoteDataSource cityRemoteDataSource) {
        this.view = view;
        this.cityRemoteDataSource = cityRemoteDataSource;
    }

    public void requestCity(String cityId) {

        view.showProgressBar();

        // The presenter keeps no state except the view and the data source, so the id is passed
        // straight through and each call is independent.
        cityRemoteDataSource.cities(this, cityId);
    }

    @Override
    public void onSuccess(City city) {
        view.showCity(city);
    }

    @Override
    public void onError(String failure) {
        view.showFailure(failure);
    }

    @Override
    public void onComplete() {
        view.hideProgressBar();
    }
}
