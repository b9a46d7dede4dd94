package com.example.jiajiale.bean;

import android.graphics.Bitmap;

/**
 * The logged-in user. merch_might / plate_might: 1 allowed, 0 revoked, null none. bank_status 2
 * means a bank card is bound. bitmapimg is a local avatar and is never stored.
 */
public class UserBean {

    public long id;
    public String phone;
    public String nickname;
    public String head_image;
    public transient Bitmap bitmapimg;
    public Integer merch_might;
    public Integer plate_might;
    public int show_landlord;
    public int bank_status;
    public String token;
    public BusinerBean business;

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_image() {
        return head_image;
    }

    public Bitmap getBitmapimg() {
        return bitmapimg;
    }

    public Integer getMerch_might() {
        return merch_might;
    }

    public Integer getPlate_might() {
        return plate_might;
    }

    public int getShow_landlord() {
        return show_landlord;
    }

    public String getToken() {
        return token;
    }

    public BusinerBean getBusiness() {
        return business;
    }
}
