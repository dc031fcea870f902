/*
 * A plain data holder with public fields and no logic; every value stays a string as received
 * except iconRes.
 */
package com.oa.eastfirst.util;

import java.io.Serializable;

/**
 * One day of a city's forecast, as WeatherTask parses it from the weather reply and the home
 * header and the weather screen show it.
 */
public class WeatherInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The city as chosen, possibly followed by ":" and more.
     */
    public String cityName;
    public String date;
    /**
     * The weather in words, for example 多云 or "cloudy".
     */
    public String weatherText;
    public String code;
    public String highTemp;
    public String lowTemp;
    /**
     * "high~low" with the unit, as WeatherDetailAdapter parses it.
     */
    public String temperature;
    public String detail;
    public int iconRes;
}
