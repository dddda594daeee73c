/*
 * Fetches a multi-day forecast for a city over Retrofit and, when the response has data in each
 * section, replaces the stored forecast in two places. The Database tables get the request, the
 * current condition, each day, and each day's hourly rows with their links, and DatabaseController
 * gets a per-city Weather record. One ApiHelper and one Retrofit client are created on first use
 * and reused. The WeatherForecastCallback is called only on the error paths; a successful load
 * shows up only in the stores.
 */
package com.application.bmc.prosafe.Api;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.Models.City;
import com.application.bmc.prosafe.Models.Weather;
import com.application.bmc.prosafe.Models.api.weather.CurrentConditionResponse;
import com.application.bmc.prosafe.Models.api.weather.WeatherApiResponse;
import com.application.bmc.prosafe.Utils.DatabaseController;
import com.application.bmc.prosafe.callbacks.WeatherForecastCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ApiHelper
{
    /**
     * Created on the first getInstance call; later calls return it and ignore their Context
     * argument.
     */
    private static ApiHelper instance = null;
    Database db;

    private static Retrofit retrofitInstance = null;
    private ApiInterface apiInterface = null;
    private  Context context = null;


    /**
     * This context is later cast to Application in onResponse, so the one passed to the first
     * getInstance call must be the application context.
     */
    private ApiHelper(Context context){
        this.context = context;

    }

    public static ApiHelper getInstance(Context context){
        if (instance == null) {
            instance = new ApiHelper(context);
        }
        return instance;
    }

    /**
     * Shared by all instances; Gson turns the JSON reply into WeatherApiResponse objects.
     */
    private   static Retrofit getRetrofitClient() {
        if (retrofitInstance == null) {
            retrofitInstance = new retrofit2.Retrofit.Builder()
                    .baseUrl(ExtraClass.WeatherApiUrl)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build();
        }

        return retrofitInstance;
    }
    private ApiInterface getApiInterface() {
        if (apiInterface == null)
            apiInterface = getRetrofitClient().create(ApiInterface.class);

        return apiInterface;
    }





    /**
     * Holds the latest callback; each getWeatherForecast
     * call replaces it.
     */
    Callback<WeatherApiResponse> myCall;

    /**
     * Builds the query options for the city, then enqueues the request. The response handler
     * either reports the error body or, if the data has at least one current condition, one
     * request and one day, rewrites both stores.
     */
    public void getWeatherForecast(final City city, final WeatherForecastCallback callback) {
        final Map<String, Object> options = new ArrayMap<>();
        options.put("key", "YOUR_WEATHER_API_KEY");
        options.put("q", city.getCityName());
        options.put("format", "json");
        options.put("num_of_days", 8);
        options.put("fx","yes");
        options.put("cc","yes");
        options.put("mca","no");
        options.put("show_comments","no");
        options.put("tp",6);
        options.put("lang", "en");



             myCall = new Callback<WeatherApiResponse>() {
            @Override
            public void onResponse(Call<WeatherApiResponse> call, Response<WeatherApiResponse> response) {


                // A non-empty error body counts as failure; the callback gets the body's text.
                if (response.errorBody() != null && !TextUtils.isEmpty(response.errorBody().toString())) {
                    String error;
                    try {
                        // string() reads the body stream; if reading fails, the exception message
                        // goes to the callback instead.
                        error = response.errorBody().string();
                    } catch (IOException e) {
                        error = e.getMessage();
                    }
                    callback.onWeatherForecastLoadedFailed(error);
                } else {

                    // If any of the three lists is empty, or the response is not successful,
                    // nothing is stored and no callback is called.
                    if(response.isSuccessful() && response.body().getData().getCurrentCondition().size()>0 && response.body().getData().getRequest().size()>0 && response.body().getData().getWeather().size()>0) {

                        db = new Database(context);
                        db.open();


                        // Clears all five tables first, so the database holds only this response.
                        db.dumpRequest();
                        db.dumpCurrentCondition();
                        db.dumpWeather();
                        db.dumpHourlyCondition();
                        db.dumpWeatherHourly();


                        // The query text is passed as both arguments.
                        db.insertRequest(response.body().getData().getRequest().get(0).getQuery(),response.body().getData().getRequest().get(0).getQuery());

                        db.insertCurrentCondition(response.body().getData().getCurrentCondition().get(0));


                        // For each day, the day row is inserted first, so its id can link every
                        // hourly row inserted in the inner loop.
                        for (int i = 0; i < response.body().getData().getWeather().size(); i++) {
                            ArrayList<String> houly_idList = new ArrayList<>();

                            long weatherId = db.insertWeather(response.body().getData().getWeather().get(i));
                            for (int k = 0; k < response.body().getData().getWeather().get(i).getHourly().size(); k++) {
                                long houlyId = db.insertHourlyCondition(response.body().getData().getWeather().get(i).getHourly().get(k), weatherId);
                                houly_idList.add(houlyId + "");
                                db.insertWeatherHourly(weatherId, houlyId);
                            }

                            // Arrays.asList wraps the whole id list as one element, so hourly ids
                            // 7 and 8 are stored as "[[7, 8]]".
                            db.updateWeather(weatherId, Arrays.asList(houly_idList).toString());

                        }

                        db.close();


                        Weather localWeather = new Weather();
                        localWeather.setCity(city);
                        localWeather.setWeather(response.body().getData().getWeather());
                        // The city id and the first day's date are joined with no separator; for
                        // example, city 12 and date D give "12D".
                        localWeather.setId(city.getId() + "" + response.body().getData().getWeather().get(0).getDate());

                        CurrentConditionResponse weatherCondition = response.body().getData().getCurrentCondition().get(0);

                        // Clearing first leaves the city with only this forecast in
                        // DatabaseController.
                        DatabaseController.with((Application) ApiHelper.this.context).clearWeather(city);

                        DatabaseController.with((Application) ApiHelper.this.context).addWeather(localWeather);
                    }

                }
            }


            // Retrofit calls this for network or I/O errors and for failures while converting the
            // response, not for HTTP error codes.
            @Override
            public void onFailure(Call<WeatherApiResponse> call, Throwable t) {

                System.out.println(t.getLocalizedMessage());
                 // Reports the failure to the caller.
                 callback.onWeatherForecastLoadedFailed(t.getLocalizedMessage());

            }


        };


        // Runs asynchronously; on Android, Retrofit delivers both handlers on the main thread, so
        // the database writes above run there too.
        getApiInterface().getWeatherInformationRequest(options).enqueue(myCall);

    }


}
