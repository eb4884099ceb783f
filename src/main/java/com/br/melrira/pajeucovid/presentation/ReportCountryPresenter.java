/*
 * Loads the country-wide report for the home fragment. requestReportCountry shows the progress bar
 * and registers this presenter as the data source's callback; no id is needed. Success forwards
 * the report to the fragment, failure forwards the message, and onComplete hides the progress bar.
 */
package com.br.melrira.pajeucovid.presentation;

import com.br.melrira.pajeucovid.datasource.ReportCountryRemoteDataSource;
import com.br.melrira.pajeucovid.model.ReportCountry;
import com.br.melrira.pajeucovid.ui.home.HomeFragment;

public class ReportCountryPresenter implements ReportCountryRemoteDataSource.VirusReportCountryCallBack {


    private final HomeFragment view;
    private final ReportCountryRemoteDataSource reportCountryRemoteDataSource;

    public ReportCountryPresenter(HomeFragment view, ReportCountryRemoteDataSource reportCountryRemoteDataSource) {
        this.view = view;
        this.reportCountryRemoteDataSource = reportCountryRemoteDataSource;
    }

    public void requestReportCountry() {

        view.showProgressBar();

        // The presenter is the callback, so the result returns through onSuccess or onError and
        // then onComplete.
        reportCountryRemoteDataSource.reportCountry(this);

    }

    @Override
    public void onSuccess(ReportCountry reportCountry) {
        view.showReportCountry(reportCountry);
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
