package com.example.jiajiale.bean;

/**
 * A customer the user recommended (我的推荐).
 */
public class RecommendBean {

    public long id;
    public String customs_name;
    public String customs_phone;
    public String create_time;

    public long getId() {
        return id;
    }
}
