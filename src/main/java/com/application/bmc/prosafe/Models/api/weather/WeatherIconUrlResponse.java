/*
 * Wrapper for one icon address read from the "value" key. Unlike the description entry, it is not
 * a RealmObject.
 */
package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

/**
 * A weather icon entry, e.g. {"value": "http://.../wsymbol_0001_sunny.png"}.
 */
public class WeatherIconUrlResponse {

    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
