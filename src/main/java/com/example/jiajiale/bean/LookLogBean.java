package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One record (记录) of a landlord's house: what happened, when, the manager and the photos.
 */
public class LookLogBean {

    public String notic;
    public String create_time;
    public String manager_name;
    public String manager_phone;
    public List<MetaImgBean> files_list;

    public String getManager_phone() {
        return manager_phone;
    }

    public List<MetaImgBean> getFiles_list() {
        return files_list;
    }

    public static class MetaImgBean implements Serializable {
        public String file_url;
    }
}
