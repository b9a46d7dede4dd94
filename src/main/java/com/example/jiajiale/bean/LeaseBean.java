/*
 * Carries one lease: its id, the customer's name and phone, the business, and a nested house with
 * its own id and description. Each field is read through a plain getter.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * A lease. It travels to the lease editor as a Serializable extra.
 */
public class LeaseBean implements Serializable {

    public long id;
    public String customs_name;
    public String customs_phone;
    public BusinerBean business;
    public HouseBean house;

    public long getId() {
        return id;
    }

    public String getCustoms_name() {
        return customs_name;
    }

    public String getCustoms_phone() {
        return customs_phone;
    }

    public BusinerBean getBusiness() {
        return business;
    }

    public HouseBean getHouse() {
        return house;
    }

    /**
     * Serializing a LeaseBean also writes its house, so HouseBean must be Serializable. The same
     * rule holds for whatever object business refers to.
     */
    public static class HouseBean implements Serializable {

        public long id;
        public String house_info_all;

        public long getId() {
            return id;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }
    }
}
