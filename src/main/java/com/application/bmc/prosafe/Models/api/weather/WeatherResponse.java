/*
 * Gson fills one forecast day from the JSON keys date, maxtempC, mintempC and hourly, and
 * extending RealmObject lets Realm store it. The hourly slots are held in a RealmList so they
 * persist together with their day, and every value stays an unparsed string.
 */
package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One forecast day of the weather reply, with its hourly slots.
 */
public class WeatherResponse extends RealmObject {

    @SerializedName("date")
    private String date;

    @SerializedName("maxtempC")
    private String maxtempC;

    @SerializedName("mintempC")
    private String mintempC;

    @SerializedName("hourly")
    private RealmList<HourlyResponse> hourly;

    public String getDate() {
        return date;
    }

    public String getMaxtempC() {
        return maxtempC;
    }

    public String getMintempC() {
        return mintempC;
    }

    public RealmList<HourlyResponse> getHourly() {
        return hourly;
    }
}
