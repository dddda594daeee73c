package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

/**
 * One "request" entry of the weather reply: what was asked for, e.g. type "City", query
 * "Karachi, Pakistan".
 */
public class WeatherRequestResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("query")
    private String query;

    public String getQuery() {
        return query;
    }
}
