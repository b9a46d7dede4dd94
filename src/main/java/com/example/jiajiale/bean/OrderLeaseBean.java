package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * One lease of a signed order. status -1 rejected, 0 under review, 1 awaiting the tenant, other
 * values in force; lease_type 0 can be amended.
 */
public class OrderLeaseBean implements Serializable {

    public long id;
    public int status;
    public String follow;
    public int lease_type;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getFollow() {
        return follow;
    }

    public int getLease_type() {
        return lease_type;
    }
}
