package com.application.bmc.prosafe.Models;

import com.application.bmc.prosafe.Models.api.weather.WeatherResponse;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A city's stored forecast. The id is the city id followed by the first forecast date.
 */
public class Weather extends RealmObject {

    private String id;
    private City city;
    private RealmList<WeatherResponse> weather;

    public void setId(String id) {
        this.id = id;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setWeather(List<WeatherResponse> weather) {
        this.weather = new RealmList<>();
        this.weather.addAll(weather);
    }
}
