package com.br.melrira.pajeucovid.datasource;

import android.util.Log;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;
import com.br.melrira.pajeucovid.model.ReportState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportStateRemoteDataSource {

  public void reportState(VirusReportStateCallBack callBack) {

    // Fetches the state report. The state id is fixed in the PajeuCovidAPI path.
    Call<ReportState> call = HTTPClient.retrofit().create(PajeuCovidAPI.class).getReportState();
    call.enqueue(
        new Callback<ReportState>() {
          @Override
          public void onResponse(Call<ReportState> call, Response<ReportState> response) {
            if (response.isSuccessful()) {
              // A 2xx response only logs its status code here.
              Log.i("log", "onResponse: " + response.code());
            }

            // This runs for every HTTP response, so implementations must accept a null report when
            // the status is not 2xx.
            callBack.onSuccess(response.body());
            callBack.onComplete();
          }

          @Override
          public void onFailure(Call<ReportState> call, Throwable t) {
            callBack.onError(t.getMessage());
            callBack.onComplete();
          }
        });
  }

  /**
   * Listener for the state request. onComplete is called last on every path.
   */
  public interface VirusReportStateCallBack {
    void onSuccess(ReportState report);

    void onError(String message);

    void onComplete();
  }
}
