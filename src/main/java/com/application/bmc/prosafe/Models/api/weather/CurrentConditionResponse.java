/*
 * Gson target for the current observation in a weather reply. Each field is filled from the JSON
 * key named in its @SerializedName, not from its Java name. Every measurement arrives and stays a
 * string, so callers parse the numbers themselves. A key missing from the reply leaves its field
 * null. The two nested lists hold value-wrapper objects, and plain getters and setters expose
 * every field.
 */
package com.application.bmc.prosafe.Models.api.weather;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

/**
 * The "current_condition" entry of the weather reply: the observation at request time.
 */
public class CurrentConditionResponse {

    /**
     * Kept as the raw text that was sent; no time parsing or zone handling happens here.
     */
    @SerializedName("observation_time")
    private String observationTime;

    /**
     * This key has an underscore, unlike "tempC" in the hourly slots. Keys must match exactly, so
     * a mismatch silently leaves the field null.
     */
    @SerializedName("temp_C")
    private String tempC;

    @SerializedName("temp_F")
    private String tempF;

    @SerializedName("weatherCode")
    private String weatherCode;

    /**
     * Each list is a JSON array of {"value": ...} objects, one WeatherIconUrlResponse or
     * WeatherDescResponse per element. No element count is checked, so the reader must handle an
     * empty or absent array.
     */
    @SerializedName("weatherIconUrl")
    private RealmList<WeatherIconUrlResponse> weatherIconUrl;

    @SerializedName("weatherDesc")
    private RealmList<WeatherDescResponse> weatherDesc;

    /**
     * Both wind speed units come from the reply, and nothing here converts one into the other.
     */
    @SerializedName("windspeedMiles")
    private String windspeedMiles;

    @SerializedName("windspeedKmph")
    private String windspeedKmph;

    @SerializedName("winddirDegree")
    private String winddirDegree;

    @SerializedName("winddir16Point")
    private String winddir16Point;

    @SerializedName("precipMM")
    private String precipMM;

    @SerializedName("humidity")
    private String humidity;

    @SerializedName("visibility")
    private String visibility;

    @SerializedName("pressure")
    private String pressure;

    @SerializedName("cloudcover")
    private String cloudcover;

    /**
     * Capitalised keys such as "FeelsLikeC" must keep their case in the annotation, because
     * matching is case-sensitive.
     */
    @SerializedName("FeelsLikeC")
    private String feelsLikeC;

    @SerializedName("FeelsLikeF")
    private String feelsLikeF;

    /**
     * Gson writes the fields directly by reflection, so logic added to a setter would not run
     * while a reply is parsed.
     */
    public String getObservationTime() {
        return observationTime;
    }

    public void setObservationTime(String observationTime) {
        this.observationTime = observationTime;
    }

    public String getTempC() {
        return tempC;
    }

    public void setTempC(String tempC) {
        this.tempC = tempC;
    }

    public String getTempF() {
        return tempF;
    }

    public void setTempF(String tempF) {
        this.tempF = tempF;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public RealmList<WeatherIconUrlResponse> getWeatherIconUrl() {
        return weatherIconUrl;
    }

    public void setWeatherIconUrl(RealmList<WeatherIconUrlResponse> weatherIconUrl) {
        this.weatherIconUrl = weatherIconUrl;
    }

    public RealmList<WeatherDescResponse> getWeatherDesc() {
        return weatherDesc;
    }

    public void setWeatherDesc(RealmList<WeatherDescResponse> weatherDesc) {
        this.weatherDesc = weatherDesc;
    }

    public String getWindspeedMiles() {
        return windspeedMiles;
    }

    public void setWindspeedMiles(String windspeedMiles) {
        this.windspeedMiles = windspeedMiles;
    }

    public String getWindspeedKmph() {
        return windspeedKmph;
    }

    public void setWindspeedKmph(String windspeedKmph) {
        this.windspeedKmph = windspeedKmph;
    }

    public String getWinddirDegree() {
        return winddirDegree;
    }

    public void setWinddirDegree(String winddirDegree) {
        this.winddirDegree = winddirDegree;
    }

    public String getWinddir16Point() {
        return winddir16Point;
    }

    public void setWinddir16Point(String winddir16Point) {
        this.winddir16Point = winddir16Point;
    }

    public String getPrecipMM() {
        return precipMM;
    }

    public void setPrecipMM(String precipMM) {
        this.precipMM = precipMM;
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

    public String getFeelsLikeC() {
        return feelsLikeC;
    }

    public void setFeelsLikeC(String feelsLikeC) {
        this.feelsLikeC = feelsLikeC;
    }

    public String getFeelsLikeF() {
        return feelsLikeF;
    }

    public void setFeelsLikeF(String feelsLikeF) {
        this.feelsLikeF = feelsLikeF;
    }
}
