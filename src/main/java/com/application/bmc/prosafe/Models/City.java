package com.application.bmc.prosafe.Models;

import io.realm.RealmObject;

/**
 * A city the weather forecast is fetched for, e.g. ("Karachi", "Karachi", "Pakistan", "Asia", 5.0).
 * utcOffset is the city's offset from UTC in hours.
 */
public class City extends RealmObject {

    private String id;
    private String cityName;
    private String country;
    private String continent;
    private double utcOffset;

    public City() {
    }

    public City(String id, String cityName, String country, String continent, double utcOffset) {
        this.id = id;
        this.cityName = cityName;
        this.country = country;
        this.continent = continent;
        this.utcOffset = utcOffset;
    }

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }
}
