/*
 * A city name together with its communities, each identified only by commname.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 城市及其小区
 */
public class CityInfo {
    public String city;
    public List<Comm> commList;

    /**
     * 小区
     */
    public static class Comm {
        public String commname;
    }
}
