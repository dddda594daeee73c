/*
 * Realm-storable wrapper for one description string. Gson fills value from the "value" key, and it
 * stays null when that key is missing.
 */
package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A weather description entry, e.g. {"value": "Sunny"}.
 */
public class WeatherDescResponse extends RealmObject {

    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
