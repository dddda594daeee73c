package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "data" object of the weather reply: the echoed request, the current conditions and the
 * day-by-day forecast.
 */
public class WeatherDataResponse {

    @SerializedName("request")
    private List<WeatherRequestResponse> request;

    @SerializedName("current_condition")
    private List<CurrentConditionResponse> currentCondition;

    @SerializedName("weather")
    private List<WeatherResponse> weather;

    public List<WeatherRequestResponse> getRequest() {
        return request;
    }

    public List<CurrentConditionResponse> getCurrentCondition() {
        return currentCondition;
    }

    public List<WeatherResponse> getWeather() {
        return weather;
    }
}
