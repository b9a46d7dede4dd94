/*
 * Carries one order record for a house as plain data, keyed by orders_id, with layout counts,
 * status codes, a cover, a phone, a file value and deposit details. Fields are public, and most
 * have both a getter and a setter, though price has only a getter.
 */
package com.example.jiajiale.bean;

/**
 * This class does not implement Serializable, so it cannot be passed
 * where a Serializable is required.
 */
public class RecovHomeBean {

    public long orders_id;
    public int source;
    public int status;
    public int stage;
    public String cover;
    /**
     * update_time is held as text; nothing here parses it or orders records by it.
     */
    public String update_time;
    public String house_info;
    /**
     * price and deposit are Strings rather than numbers, unlike HomeListBean.price, so any
     * arithmetic on them needs parsing first.
     */
    public String price;
    public String deposit;
    public int deposit_status;
    public int built_up;
    public int living_room;
    public int bedroom;
    public int toilet;
    public String customs_phone;
    /**
     * house_files is a single String, not a list like the files_list fields of the other beans;
     * nothing here splits or parses it.
     */
    public String house_files;
    /**
     * deposit_type, deposit_status, stage, status and source are int codes whose values this class
     * does not interpret.
     */
    public int deposit_type;

    public long getOrders_id() {
        return orders_id;
    }

    public void setOrders_id(long orders_id) {
        this.orders_id = orders_id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getHouse_info() {
        return house_info;
    }

    public void setHouse_info(String house_info) {
        this.house_info = house_info;
    }

    /**
     * There is no setPrice, so code that must assign the price writes the public price field
     * directly.
     */
    public String getPrice() {
        return price;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public int getBuilt_up() {
        return built_up;
    }

    public void setBuilt_up(int built_up) {
        this.built_up = built_up;
    }

    public int getLiving_room() {
        return living_room;
    }

    public void setLiving_room(int living_room) {
        this.living_room = living_room;
    }

    public int getBedroom() {
        return bedroom;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public String getCustoms_phone() {
        return customs_phone;
    }

    public void setCustoms_phone(String customs_phone) {
        this.customs_phone = customs_phone;
    }

    public String getHouse_files() {
        return house_files;
    }

    public void setHouse_files(String house_files) {
        this.house_files = house_files;
    }

    public int getDeposit_type() {
        return deposit_type;
    }

    public void setDeposit_type(int deposit_type) {
        this.deposit_type = deposit_type;
    }
}
