/*
 * Loads the state report for the home fragment. requestReportState shows the progress bar and
 * passes this presenter as the data source's callback. The report or the failure message goes back
 * to the fragment, and onComplete hides the bar.
 */
package com.br.melrira.pajeucovid.presentation;

import com.br.melrira.pajeucovid.datasource.ReportStateRemoteDataSource;
import com.br.melrira.pajeucovid.model.ReportState;
import com.br.melrira.pajeucovid.ui.home.HomeFragment;

public class ReportStatePresenter implements ReportStateRemoteDataSource.VirusReportStateCallBack {


    private final HomeFragment view;
    private final ReportStateRemoteDataSource reportStateRemoteDataSource;

    public ReportStatePresenter(HomeFragment view, ReportStateRemoteDataSource reportStateRemoteDataSource) {
        this.view = view;
        this.reportStateRemoteDataSource = reportStateRemoteDataSource;
    }

    public void requestReportState() {

        view.showProgressBar();

        // Hiding the bar depends on the data source calling onComplete after it finishes.
        reportStateRemoteDataSource.reportState(this);

    }

    @Override
    public void onSuccess(ReportState reportState) {
        view.showReportState(reportState);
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
