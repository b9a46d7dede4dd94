package com.example.jiajiale.bean;

/**
 * A city. citytype 0 means the city has no listings yet.
 */
public class CityStateBean {

    public int citytype;

    public int getCitytype() {
        return citytype;
    }
}
