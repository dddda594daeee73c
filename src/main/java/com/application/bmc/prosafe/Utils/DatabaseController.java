package com.application.bmc.prosafe.Utils;

import android.app.Application;

import com.application.bmc.prosafe.Models.City;
import com.application.bmc.prosafe.Models.Weather;

import io.realm.Realm;

/**
 * Keeps each city's latest forecast in the default Realm.
 */
public class DatabaseController {

    private static DatabaseController instance;

    private DatabaseController() {
    }

    /** The process-wide controller; the Realm stand-in needs nothing from the Application. */
    public static synchronized DatabaseController with(Application application) {
        if (instance == null) {
            instance = new DatabaseController();
        }
        return instance;
    }

    /** Removes every stored forecast of this city. */
    public void clearWeather(City city) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.where(Weather.class).equalTo("city.id", city.getId()).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }

    /** Stores a forecast. */
    public void addWeather(Weather weather) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            realm.copyToRealm(weather);
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
