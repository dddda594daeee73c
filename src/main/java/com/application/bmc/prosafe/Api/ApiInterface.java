/*
 * Declares two Retrofit endpoints: a forecast GET at weather.ashx/ whose query string is built
 * from an options map, and a raw-body download from a URL given at call time.
 */
package com.application.bmc.prosafe.Api;

import com.application.bmc.prosafe.Models.api.weather.WeatherApiResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("weather.ashx/")
    Call<WeatherApiResponse> getWeatherInformationRequest(@QueryMap Map<String, Object> options);


    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);




}
