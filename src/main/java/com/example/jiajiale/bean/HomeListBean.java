/*
 * Holds one house listing as plain data: scalar fields for price, layout, floors and status codes,
 * the owning business as a nested BusinessBean, and attached files as FilesListBean entries. Every
 * field is public and also has a getter and setter, so callers may read or write either way with
 * the same effect; nothing validates or derives any value. The class and both nested beans
 * implement Serializable, so a whole listing can be written as one object graph.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes previously serialized listings unreadable by the changed class.
 */
public class HomeListBean implements Serializable {

    public long id;
    public BusinessBean business;
    /**
     * price is an int here, while RecovHomeBean and UserRecomBean keep their amounts as Strings,
     * so values cannot be copied between these beans without conversion.
     */
    public int price;
    /**
     * direction, elevator, mortgage, payfor_once, status and source are bare int codes; this class
     * defines no meaning for their values.
     */
    public int direction;
    public int built_up;
    public int living_room;
    public int bedroom;
    public int toilet;
    /**
     * in_floor and max_floor are stored independently; nothing here checks that in_floor does not
     * exceed max_floor.
     */
    public int in_floor;
    public int max_floor;
    public int elevator;
    public int mortgage;
    public int payfor_once;
    public int status;
    public int source;
    public String cover;
    public String remark;
    public String label;
    public String phone;
    public String house_info_all;
    /**
     * Both furniture lists are untyped List<?>, so readers must cast elements themselves; for
     * serialization to succeed, the list object and every element in it must be Serializable at
     * run time, or writing throws NotSerializableException.
     */
    public List<?> furnis_list;
    public List<?> public_furnis_list;
    /**
     * Uses this class's own nested FilesListBean, which is a different type from
     * UserRecomBean.FilesListBean despite the shared simple name, so the two are not assignable to
     * each other.
     */
    public List<FilesListBean> files_list;



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public void setBusiness(BusinessBean business) {
        this.business = business;
    }


    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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

    public int getIn_floor() {
        return in_floor;
    }

    public void setIn_floor(int in_floor) {
        this.in_floor = in_floor;
    }

    public int getMax_floor() {
        return max_floor;
    }

    public void setMax_floor(int max_floor) {
        this.max_floor = max_floor;
    }

    public int getElevator() {
        return elevator;
    }

    public void setElevator(int elevator) {
        this.elevator = elevator;
    }

    public int getMortgage() {
        return mortgage;
    }

    public void setMortgage(int mortgage) {
        this.mortgage = mortgage;
    }

    public int getPayfor_once() {
        return payfor_once;
    }

    public void setPayfor_once(int payfor_once) {
        this.payfor_once = payfor_once;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<?> getFurnis_list() {
        return furnis_list;
    }

    public void setFurnis_list(List<?> furnis_list) {
        this.furnis_list = furnis_list;
    }

    public List<?> getPublic_furnis_list() {
        return public_furnis_list;
    }

    public void setPublic_furnis_list(List<?> public_furnis_list) {
        this.public_furnis_list = public_furnis_list;
    }

    public List<FilesListBean> getFiles_list() {
        return files_list;
    }

    public void setFiles_list(List<FilesListBean> files_list) {
        this.files_list = files_list;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getHouse_info_all() {
        return house_info_all;
    }

    public void setHouse_info_all(String house_info_all) {
        this.house_info_all = house_info_all;
    }

    /**
     * Publisher data held inside each listing; house_count is a plain stored int and is not
     * computed from any list here.
     */
    public static class BusinessBean  implements Serializable{

        public String name;
        public String brief;
        public String logo_image;
        public String license_image;
        public int house_count;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getLogo_image() {
            return logo_image;
        }

        public void setLogo_image(String logo_image) {
            this.logo_image = logo_image;
        }

        public String getLicense_image() {
            return license_image;
        }

        public void setLicense_image(String license_image) {
            this.license_image = license_image;
        }

        public int getHouse_count() {
            return house_count;
        }

        public void setHouse_count(int house_count) {
            this.house_count = house_count;
        }
    }

    /**
     * Minimal file entry with only an id and a URL; it lacks the file_type and file_ico fields of
     * the UserRecomBean variant.
     */
    public static class FilesListBean  implements Serializable{

        public long id;
        public String file_url;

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
    }
}
