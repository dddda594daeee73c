/*
 * Holds a city id and name; toString returns the name, so widgets that render items through
 * toString show it, and a city with no name set yields null.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls.Models;

public class Cities {
    String CityId,CityName;

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    @Override
    public String toString() {
        return CityName;
    }
}
