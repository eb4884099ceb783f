/*
 * Requests the report for a fixed region inside a fixed state and delivers it through a
 * VirusReportRegionCallBack. The request runs asynchronously. A 2xx response goes to onSuccess,
 * any other status goes to onError with the HTTP reason phrase, and a transport failure goes to
 * onError with the exception message. onComplete is called last every time.
 */
package com.br.melrira.pajeucovid.datasource;

import android.util.Log;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;
import com.br.melrira.pajeucovid.model.ReportRegion;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportRegionRemoteDataSource {

  public void reportRegion(VirusReportRegionCallBack callBack) {

    Call<ReportRegion> call = HTTPClient.retrofit().create(PajeuCovidAPI.class).getReportRegion();
    call.enqueue(
        new Callback<ReportRegion>() {
          @Override
          public void onResponse(Call<ReportRegion> call, Response<ReportRegion> response) {
            if (response.isSuccessful()) {
              // Logs the status code under the tag log before handing over the body.
              Log.i("log", "onResponse: " + response.code());
              // Only a 2xx response carries a report; other statuses are reported as errors.
              callBack.onSuccess(response.body());
            } else {
              callBack.onError(response.message());
            }
            callBack.onComplete();
          }

          @Override
          public void onFailure(Call<ReportRegion> call, Throwable t) {
            // Reached when no HTTP response was obtained. The caller gets the exception message,
            // then onComplete.
            callBack.onError(t.getMessage());
            callBack.onComplete();
          }
        });
  }

  /**
   * ReportRegion carries population as a String, unlike ReportCity's int.
   */
  public interface VirusReportRegionCallBack {
    void onSuccess(ReportRegion report);

    void onError(String message);

    void onComplete();
  }
}
