package com.br.melrira.pajeucovid.datasource;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;
import com.br.melrira.pajeucovid.model.City;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CitiesRemoteDataSource {

  /**
   * Fetches the state's cities. onSuccess only for 2xx, onError on a failure or any other status,
   * and onComplete after every answer.
   */
  public void cities(CitiesCallBack callBack) {

    Call<List<City>> call = HTTPClient.retrofit().create(PajeuCovidAPI.class).getCities();
    call.enqueue(
        new Callback<List<City>>() {
          @Override
          public void onResponse(Call<List<City>> call, Response<List<City>> response) {
            if (response.isSuccessful()) {
              callBack.onSuccess(response.body());
            } else {
              callBack.onError();
            }
            callBack.onComplete();
          }

          @Override
          public void onFailure(Call<List<City>> call, Throwable t) {
            callBack.onError();
            callBack.onComplete();
          }
        });
  }

  /**
   * Listener for the cities request. onComplete is always the last call.
   */
  public interface CitiesCallBack {
    void onSuccess(List<City> cities);

    void onError();

    void onComplete();
  }
}
