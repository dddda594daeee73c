/*
 * Gson target for one hourly slot which, as a RealmObject, can also be stored in the local Realm
 * database. Its fields take their values from the JSON keys in the @SerializedName annotations,
 * and every value is kept as a string. The description list reuses WeatherDescResponse, which is
 * also a RealmObject, so the whole slot can be persisted. Plain getters and setters expose each
 * field.
 */
package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One "hourly" slot of a forecast day (time is e.g. "0", "600", "1200").
 */
public class HourlyResponse extends RealmObject {

    /**
     * Because times are text, string order sorts them wrongly: "1200" comes before "600", so
     * ordering slots needs a numeric parse.
     */
    @SerializedName("time")
    private String time;

    /**
     * This key has no underscore, unlike "temp_C" in the current condition. The annotation must
     * match the reply exactly or the field stays null.
     */
    @SerializedName("tempC")
    private String tempC;

    @SerializedName("weatherCode")
    private String weatherCode;

    /**
     * A RealmList, so the nested descriptions are persisted with the slot. It is null when the key
     * is absent.
     */
    @SerializedName("weatherDesc")
    private RealmList<WeatherDescResponse> weatherDesc;

    @SerializedName("humidity")
    private String humidity;

    @SerializedName("visibility")
    private String visibility;

    @SerializedName("pressure")
    private String pressure;

    @SerializedName("cloudcover")
    private String cloudcover;

    /**
     * Keys with capitals, such as "HeatIndexC" and "WindGustKmph", are matched case-sensitively.
     */
    @SerializedName("HeatIndexC")
    private String heatIndexC;

    @SerializedName("WindGustKmph")
    private String windGustKmph;

    @SerializedName("windspeedKmph")
    private String windspeedKmph;

    @SerializedName("FeelsLikeC")
    private String feelsLikeC;

    /**
     * Each chanceof field is a separate string read from its own key; none is derived from the
     * others here.
     */
    @SerializedName("chanceofrain")
    private String chanceofrain;

    @SerializedName("chanceofremdry")
    private String chanceofremdry;

    @SerializedName("chanceofwindy")
    private String chanceofwindy;

    @SerializedName("chanceofovercast")
    private String chanceofovercast;

    @SerializedName("chanceofsunshine")
    private String chanceofsunshine;

    @SerializedName("chanceoffrost")
    private String chanceoffrost;

    @SerializedName("chanceofhightemp")
    private String chanceofhightemp;

    @SerializedName("chanceoffog")
    private String chanceoffog;

    @SerializedName("chanceofsnow")
    private String chanceofsnow;

    @SerializedName("chanceofthunder")
    private String chanceofthunder;

    /**
     * Adding, removing or changing fields of a RealmObject changes the stored schema, so existing
     * databases then need a Realm migration or a reset.
     */
    public String getTime() {
        return time;
    }

    /**
     * On an instance managed by Realm, setters must run inside a write transaction. A fresh
     * unmanaged instance can be set freely.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getTempC() {
        return tempC;
    }

    public void setTempC(String tempC) {
        this.tempC = tempC;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public RealmList<WeatherDescResponse> getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(RealmList<WeatherDescResponse> weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getCloudcover() {
        return cloudcover;
    }

    public void setCloudcover(String cloudcover) {
        this.cloudcover = cloudcover;
    }

    public String getHeatIndexC() {
        return heatIndexC;
    }

    public void setHeatIndexC(String heatIndexC) {
        this.heatIndexC = heatIndexC;
    }

    public String getWindGustKmph() {
        return windGustKmph;
    }

    public void setWindGustKmph(String windGustKmph) {
        this.windGustKmph = windGustKmph;
    }

    public String getWindspeedKmph() {
        return windspeedKmph;
    }

    public void setWindspeedKmph(String windspeedKmph) {
        this.windspeedKmph = windspeedKmph;
    }

    public String getFeelsLikeC() {
        return feelsLikeC;
    }

    public void setFeelsLikeC(String feelsLikeC) {
        this.feelsLikeC = feelsLikeC;
    }

    public String getChanceofrain() {
        return chanceofrain;
    }

    public void setChanceofrain(String chanceofrain) {
        this.chanceofrain = chanceofrain;
    }

    public String getChanceofremdry() {
        return chanceofremdry;
    }

    public void setChanceofremdry(String chanceofremdry) {
        this.chanceofremdry = chanceofremdry;
    }

    public String getChanceofwindy() {
        return chanceofwindy;
    }

    public void setChanceofwindy(String chanceofwindy) {
        this.chanceofwindy = chanceofwindy;
    }

    public String getChanceofovercast() {
        return chanceofovercast;
    }

    public void setChanceofovercast(String chanceofovercast) {
        this.chanceofovercast = chanceofovercast;
    }

    public String getChanceofsunshine() {
        return chanceofsunshine;
    }

    public void setChanceofsunshine(String chanceofsunshine) {
        this.chanceofsunshine = chanceofsunshine;
    }

    public String getChanceoffrost() {
        return chanceoffrost;
    }

    public void setChanceoffrost(String chanceoffrost) {
        this.chanceoffrost = chanceoffrost;
    }

    public String getChanceofhightemp() {
        return chanceofhightemp;
    }

    public void setChanceofhightemp(String chanceofhightemp) {
        this.chanceofhightemp = chanceofhightemp;
    }

    public String getChanceoffog() {
        return chanceoffog;
    }

    public void setChanceoffog(String chanceoffog) {
        this.chanceoffog = chanceoffog;
    }

    public String getChanceofsnow() {
        return chanceofsnow;
    }

    public void setChanceofsnow(String chanceofsnow) {
        this.chanceofsnow = chanceofsnow;
    }

    public String getChanceofthunder() {
        return chanceofthunder;
    }

    public void setChanceofthunder(String chanceofthunder) {
        this.chanceofthunder = chanceofthunder;
    }
}
