/*
 * Loads the regional report for the home fragment. requestReportRegion shows the progress bar and
 * passes this presenter to the data source as callback, without any id. Results come back through
 * onSuccess or onError, and the bar is hidden when the data source calls onComplete.
 */
package com.br.melrira.pajeucovid.presentation;

import com.br.melrira.pajeucovid.datasource.ReportRegionRemoteDataSource;
import com.br.melrira.pajeucovid.model.ReportRegion;
import com.br.melrira.pajeucovid.ui.home.HomeFragment;

public class ReportRegionPresenter implements ReportRegionRemoteDataSource.VirusReportRegionCallBack {


    private final HomeFragment view;
    private final ReportRegionRemoteDataSource reportRegionRemoteDataSource;

    public ReportRegionPresenter(HomeFragment view, ReportRegionRemoteDataSource reportRegionRemoteDataSource) {
        this.view = view;
        this.reportRegionRemoteDataSource = reportRegionRemoteDataSource;
    }

    public void requestReportRegion() {

        view.showProgressBar();

        // No parameter besides the callback, so every call asks for the same regional report.
        reportRegionRemoteDataSource.reportRegion(this);

    }

    @Override
    public void onSuccess(ReportRegion reportRegion) {
        view.showReportRegion(reportRegion);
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
