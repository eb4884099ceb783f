/*
 * Requests the report for one fixed state asynchronously through Retrofit and delivers it through
 * a VirusReportStateCallBack. A 2xx response goes to onSuccess with the parsed body, other
 * statuses and transport failures go to onError, and onComplete always follows either one.
 */
package com.br.melrira.pajeucovid.datasource;

import android.util.Log;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;
import com.br.melrira.pajeucovid.model.ReportState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportStateRemoteDataSource {

  /**
   * The state endpoint path is fixed in PajeuCovidAPI, so the callback is the only input. The
   * method returns before the response arrives.
   */
  public void reportState(VirusReportStateCallBack callBack) {

    Call<ReportState> call = HTTPClient.retrofit().create(PajeuCovidAPI.class).getReportState();
    call.enqueue(
        new Callback<ReportState>() {
          @Override
          public void onResponse(Call<ReportState> call, Response<ReportState> response) {
            if (response.isSuccessful()) {
              Log.i("log", "onResponse: " + response.code());
              // Only a 2xx response carries a report; other statuses are reported as errors.
              callBack.onSuccess(response.body());
            } else {
              callBack.onError(response.message());
            }
            callBack.onComplete();
          }

          @Override
          public void onFailure(Call<ReportState> call, Throwable t) {
            // Reached when no HTTP response was obtained, for example on a network error. The
            // caller sees the message and then onComplete.
            callBack.onError(t.getMessage());
            callBack.onComplete();
          }
        });
  }

  /**
   * Follows the same contract as the other report callbacks: one result call, then onComplete.
   */
  public interface VirusReportStateCallBack {
    void onSuccess(ReportState report);

    void onError(String message);

    void onComplete();
  }
}
