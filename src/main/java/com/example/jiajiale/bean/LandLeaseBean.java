package com.example.jiajiale.bean;

/**
 * A lease of a landlord's house (房东租约).
 */
public class LandLeaseBean {

    public long id;
    public String house_info_all;
    public String customs_name;
    public String start_time;
    public String end_time;

    public long getId() {
        return id;
    }
}
