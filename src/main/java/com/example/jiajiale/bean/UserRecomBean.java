/*
 * Holds one recommendation record about a landlord's property, with layout counts, commission
 * fields, a list of attached files and a list of LogsBean entries. All fields are public; several
 * of them (the commission fields, landlord_sex, manager_name, files_list and logs) have getters
 * only, so code that sets them must write the public field directly. LogsBean is the only type
 * here with a constructor that takes values.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, with its nested beans.
 */
public class UserRecomBean implements Serializable {

    public long id;
    public int status;
    public String landlord_name;
    public String landlord_phone;
    public String address;
    public String region;
    public String manager_name;
    public String create_time;
    /**
     * rent and commission_amount are Strings, so callers must parse them before any arithmetic.
     */
    public String rent;
    /**
     * The three time fields are independent Strings; nothing here derives create_time_s or
     * create_time_d from create_time, so each must be filled separately.
     */
    public String create_time_s;
    public String create_time_d;
    public int bedroom;
    public int living_room;
    public int kitchen;
    public int toilet;
    public int built_up;
    /**
     * The field is named conditions but its accessors are getCondition and setCondition, so search
     * for those accessor names as well as the field name when tracing uses.
     */
    public int conditions;
    /**
     * Uses this class's own FilesListBean, which is not the same type as
     * HomeListBean.FilesListBean.
     */
    public List<FilesListBean> files_list;
    public String landlord_sex;
    public int commission_status;
    public String commission_prop;
    public String commission_follow;
    public String commission_amount;
    /**
     * getLogs returns this field itself, so a caller that modifies the returned list changes this
     * record's entries.
     */
    public List<LogsBean> logs;

    public String getCommission_prop() {
        return commission_prop;
    }

    public String getCommission_follow() {
        return commission_follow;
    }

    public String getCommission_amount() {
        return commission_amount;
    }

    public List<LogsBean> getLogs() {
        return logs;
    }

    public String getLandlord_sex() {
        return landlord_sex;
    }

    public int getCommission_status() {
        return commission_status;
    }

    public List<FilesListBean> getFiles_list() {
        return files_list;
    }


    public int getBedroom() {
        return bedroom;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public int getLiving_room() {
        return living_room;
    }

    public void setLiving_room(int living_room) {
        this.living_room = living_room;
    }

    public int getKitchen() {
        return kitchen;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public int getToilet() {
        return toilet;
    }

    public void setToilet(int toilet) {
        this.toilet = toilet;
    }

    public int getBuilt_up() {
        return built_up;
    }

    public void setBuilt_up(int built_up) {
        this.built_up = built_up;
    }

    public int getCondition() {
        return conditions;
    }

    public void setCondition(int conditions) {
        this.conditions = conditions;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLandlord_name() {
        return landlord_name;
    }

    public void setLandlord_name(String landlord_name) {
        this.landlord_name = landlord_name;
    }

    public String getLandlord_phone() {
        return landlord_phone;
    }

    public void setLandlord_phone(String landlord_phone) {
        this.landlord_phone = landlord_phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getManager_name() {
        return manager_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getCreate_time_s() {
        return create_time_s;
    }

    public void setCreate_time_s(String create_time_s) {
        this.create_time_s = create_time_s;
    }

    public String getCreate_time_d() {
        return create_time_d;
    }

    public void setCreate_time_d(String create_time_d) {
        this.create_time_d = create_time_d;
    }


    public static class FilesListBean implements Serializable{

        public String file_url;
        /**
         * file_type and file_ico come in addition to id and file_url; this class defines no
         * meaning for file_type values.
         */
        public int file_type;
        public String file_ico;
        public long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public String getFile_ico() {
            return file_ico;
        }

        public void setFile_ico(String file_ico) {
            this.file_ico = file_ico;
        }
    }

    /**
     * LogsBean declares only the three-argument constructor, so Java supplies no no-argument one
     * and every instance must be built with notic, remark and create_time.
     */
    public static class LogsBean implements Serializable {
        public String notic;
        public String remark;
        public String create_time;
        public String create_date;

        /**
         * The parameters arrive as notic, remark, create_time and are assigned by name, so the
         * differing statement order does not matter; create_date is not set and stays null until
         * setCreate_date is called.
         */
        public LogsBean(String notic, String remark, String create_time) {
            this.notic = notic;
            this.create_time = create_time;
            this.remark = remark;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNotic() {
            return notic;
        }

        public void setNotic(String notic) {
            this.notic = notic;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }


    }
}
