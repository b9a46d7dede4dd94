package com.example.jiajiale.bean;

/**
 * A group (organisation) whose pool an order can be released to.
 */
public class GroupBean {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
