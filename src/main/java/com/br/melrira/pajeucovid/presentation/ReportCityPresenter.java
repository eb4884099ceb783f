/*
 * Fetches one city's report for the home fragment. requestReportCity shows the progress bar and
 * gives itself to the data source as callback, along with the city id. The callbacks forward the
 * report or the failure text to the fragment, and onComplete hides the progress bar.
 */
package com.br.melrira.pajeucovid.presentation;

import com.br.melrira.pajeucovid.datasource.ReportCityRemoteDataSource;
import com.br.melrira.pajeucovid.model.ReportCity;
import com.br.melrira.pajeucovid.ui.home.HomeFragment;

public class ReportCityPresenter implements ReportCityRemoteDataSource.ReportCityCallBack {


    private final HomeFragment view;
    private final ReportCityRemoteDataSource reportCityRemoteDataSource;

    public ReportCityPresenter(HomeFragment view, ReportCityRemoteDataSource reportCityRemoteDataSource) {
        this.view = view;
        this.reportCityRemoteDataSource = reportCityRemoteDataSource;
    }

    public void requestReportCity(String cityId) {

        // Shown before the request starts and hidden only in onComplete, so the bar stays up for
        // the whole request.
        view.showProgressBar();

        reportCityRemoteDataSource.reportCity(this, cityId);

    }

    @Override
    public void onSuccess(ReportCity reportCity) {
        view.showReportCity(reportCity);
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
