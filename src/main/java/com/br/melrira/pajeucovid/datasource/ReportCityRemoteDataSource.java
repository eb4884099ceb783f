/*
 * Fetches the statistics report for one city asynchronously through Retrofit and hands the outcome
 * to a ReportCityCallBack. Each request ends in exactly one call to onSuccess or onError, followed
 * by onComplete.
 */
package com.br.melrira.pajeucovid.datasource;

import android.util.Log;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;
import com.br.melrira.pajeucovid.model.ReportCity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCityRemoteDataSource {

  /**
   * Returns at once, and the result arrives later through callBack. cityId fills the {id} path
   * segment of getReportCityBy.
   */
  public void reportCity(ReportCityCallBack callBack, String cityId) {

    Call<ReportCity> call =
        HTTPClient.retrofit().create(PajeuCovidAPI.class).getReportCityBy(cityId);
    call.enqueue(
        new Callback<ReportCity>() {
          @Override
          public void onResponse(Call<ReportCity> call, Response<ReportCity> response) {
            if (response.isSuccessful()) {
              callBack.onSuccess(response.body());
            } else {
              callBack.onError(response.message());
            }
            // Called after every response, so the presenter's progress dialog is always hidden.
            callBack.onComplete();
          }

          @Override
          public void onFailure(Call<ReportCity> call, Throwable t) {
            // Network or conversion failures arrive here with the throwable's message, which may
            // be null.
            callBack.onError(t.getMessage());
            callBack.onComplete();
            Log.i("log", "Entrou no onfailure " + t.getMessage());
          }
        });
  }

  /**
   * Callers implement this to receive a parsed ReportCity or an error message; onComplete is
   * always the last of the calls.
   */
  public interface ReportCityCallBack {
    void onSuccess(ReportCity city);

    void onError(String message);

    void onComplete();
  }
}
