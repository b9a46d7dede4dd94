package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * A group (organisation) whose pool an order can be released to.
 */
public class GroupBean implements Serializable {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
