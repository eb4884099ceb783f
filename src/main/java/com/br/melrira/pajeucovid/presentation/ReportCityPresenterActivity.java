/*
 * Does the same work as ReportCityPresenter but for the city detail activity. requestReportCity
 * shows the activity's progress dialog and passes itself and the city id to the data source. The
 * callbacks fill the report views or show a failure, and onComplete cancels the dialog.
 */
package com.br.melrira.pajeucovid.presentation;

import com.br.melrira.pajeucovid.datasource.ReportCityRemoteDataSource;
import com.br.melrira.pajeucovid.model.ReportCity;
import com.br.melrira.pajeucovid.ui.cities.CityActivity;

public class ReportCityPresenterActivity implements ReportCityRemoteDataSource.ReportCityCallBack {


    private final CityActivity view;
    private final ReportCityRemoteDataSource reportCityRemoteDataSource;

    public ReportCityPresenterActivity(CityActivity view, ReportCityRemoteDataSource reportCityRemoteDataSource) {
        this.view = view;
        this.reportCityRemoteDataSource = reportCityRemoteDataSource;
    }

    public void requestReportCity(String cityId) {

        // This dialog is shared with CityPresenter on the same screen, so whichever request
        // completes first cancels it.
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
