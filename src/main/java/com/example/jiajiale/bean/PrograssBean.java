package com.example.jiajiale.bean;

/**
 * One step of an order's progress bar: its name and whether it is done.
 */
public class PrograssBean {

    public boolean istrue;
    public String name;

    public PrograssBean(boolean istrue, String name) {
        this.istrue = istrue;
        this.name = name;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }
}
