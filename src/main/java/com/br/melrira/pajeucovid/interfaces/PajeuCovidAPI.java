/*
 * Declares the Retrofit endpoints the app calls. They cover reports for a fixed state, a region
 * within it, a single city and the whole country, plus the list of the state's cities and a lookup
 * for one city. Each method returns an unexecuted Call that the data sources enqueue. The ids in
 * the paths are fixed, so only the two single-city methods take an argument.
 */
package com.br.melrira.pajeucovid.interfaces;

import com.br.melrira.pajeucovid.model.City;
import com.br.melrira.pajeucovid.model.ReportCity;
import com.br.melrira.pajeucovid.model.ReportCountry;
import com.br.melrira.pajeucovid.model.ReportRegion;
import com.br.melrira.pajeucovid.model.ReportState;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PajeuCovidAPI {

    public static final String BASE_URL = "https://covid-api.example/";

    //Estatisticas do estado
    @GET("api/v1/report/uf/5e90d3fc1c9d4400000e87a0")
    Call<ReportState> getReportState();


    //Estatisticas da região
    @GET("api/v1/report/uf/5e90d3fc1c9d4400000e87a0/region/5e905a6d1c9d440000fd2144")
    Call<ReportRegion> getReportRegion();


    //Estatisticas de uma cidade
    @GET("api/v1/report/uf/5e90d3fc1c9d4400000e87a0/city/{id}/")
    Call<ReportCity> getReportCityBy(@Path("id") String id);

    //Estatisticas de todo o pais
    @GET("api/v1/report/country")
    Call<ReportCountry> getReportCountry();

    //Lista todas as cidades do estado
    @GET("api/v1/location/uf/5e90d3fc1c9d4400000e87a0/city")
    Call<List<City>> getCities();

    //Retorna uma cidade
    @GET("api/v1/location/uf/5e90d3fc1c9d4400000e87a0/city/{id}/")
    Call<City> getCityBy(@Path("id") String id);

}
