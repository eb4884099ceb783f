/*
 * Requests the nationwide report asynchronously and reports the result through a
 * VirusReportCountryCallBack. It calls onSuccess with the parsed body or onError with a message,
 * and then onComplete in both cases.
 */
package com.br.melrira.pajeucovid.datasource;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;
import com.br.melrira.pajeucovid.model.ReportCountry;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCountryRemoteDataSource {

  /**
   * The country endpoint has a fixed path, so the callback is the only input. The call is queued
   * and the method returns before any callback runs.
   */
  public void reportCountry(VirusReportCountryCallBack callBack) {

    Call<ReportCountry> call =
        HTTPClient.retrofit().create(PajeuCovidAPI.class).getReportCountry();
    call.enqueue(
        new Callback<ReportCountry>() {
          @Override
          public void onResponse(Call<ReportCountry> call, Response<ReportCountry> response) {
            // onSuccess fires only for 2xx. Other statuses are reported through onError.
            if (response.isSuccessful()) {
              callBack.onSuccess(response.body());
            } else {
              callBack.onError(response.message());
            }
            callBack.onComplete();
          }

          @Override
          public void onFailure(Call<ReportCountry> call, Throwable t) {
            // Reached on a transport failure, such as no connection or a body that cannot be
            // parsed. The message is passed on, and onComplete still follows.
            callBack.onError(t.getMessage());
            callBack.onComplete();
          }
        });
  }

  /**
   * onComplete comes after onSuccess or onError, so cleanup shared by both outcomes belongs there.
   */
  public interface VirusReportCountryCallBack {
    void onSuccess(ReportCountry report);

    void onError(String message);

    void onComplete();
  }
}
