package com.application.bmc.prosafe.callbacks;

/**
 * Told when a weather forecast request fails, with the error text.
 */
public interface WeatherForecastCallback {

    void onWeatherForecastLoadedFailed(String error);
}
