package com.br.melrira.pajeucovid.datasource;

import com.br.melrira.pajeucovid.interfaces.PajeuCovidAPI;
import com.br.melrira.pajeucovid.model.City;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityRemoteDataSource {

  /**
   * Fetches one city by id. onSuccess only for 2xx, onError on a failure or any other status, and
   * onComplete after every answer.
   */
  public void cities(CityCallBack callBack, String cityId) {

    Call<City> call = HTTPClient.retrofit().create(PajeuCovidAPI.class).getCityBy(cityId);
    call.enqueue(
        new Callback<City>() {
          @Override
          public void onResponse(Call<City> call, Response<City> response) {
            if (response.isSuccessful()) {
              callBack.onSuccess(response.body());
            } else {
              callBack.onError(response.message());
            }
            callBack.onComplete();
          }

          @Override
          public void onFailure(Call<City> call, Throwable t) {
            callBack.onError(t.getMessage());
            callBack.onComplete();
          }
        });
  }

  /**
   * Listener for the city request. onComplete is always the last call.
   */
  public interface CityCallBack {
    void onSuccess(City city);

    void onError(String message);

    void onComplete();
  }
}
