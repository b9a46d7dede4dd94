package com.example.jiajiale.bean;

/**
 * One entry of a landlord's wallet (房东账单明细).
 */
public class LandWallBean {

    public String flow_project_str;
    public String amount_str;
    public String create_time;

    public String getFlow_project_str() {
        return flow_project_str;
    }
}
