package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

/**
 * Top level of the weather API's JSON reply: {"data": {...}}.
 */
public class WeatherApiResponse {

    @SerializedName("data")
    private WeatherDataResponse data;

    public WeatherDataResponse getData() {
        return data;
    }
}
