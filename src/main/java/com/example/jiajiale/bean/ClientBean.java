/*
 * Data holder for one client record: deposit and lease fields, customer name, photo, phone and sex
 * strings, a HouseBean, a list of log entries and a list of voucher files, plus a BusinessBean.
 * Most values are public fields with no logic; only the business field has a top-level getter.
 * VouchersListBean is Parcelable, writing id then file_url and reading them back in the same
 * order. HouseBean types its district and files list with LookBean's nested classes, not with the
 * DistrictBean and FilesListBean declared inside it.
 */
package com.example.jiajiale.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Neither Serializable nor Parcelable itself; only VouchersListBean can be written to a Parcel.
 */
public class ClientBean {

    public int deposit_type;
    /**
     * Boxed, so it is null until set, unlike the primitive int and long fields, which start at 0.
     */
    public Long id;
    public float deposit;
    public List<ActLog_> logs;

    public HouseBean house;


    /**
     * Boxed Integer: null means unset, distinct from 0.
     */
    public Integer deposit_status;

    public String appoint_time;

    /**
     * Starts at 10 rather than 0 unless overwritten.
     */
    public int lease_status = 10;

    public int release_date;

    /**
     * Five String fields declared across these two lines, each null until set.
     */
    public String lease_follow, customs_name, customs_img;
    public String customs_phone, customs_sex;
    public int lease_type;
    public int deposit_stage;
    public long lease_id;
    public int status;
    public List<VouchersListBean> vouchers_list;

    public BusinessBean business;

    /**
     * The only top-level getter; the other fields are read directly.
     */
    public BusinessBean getBusiness() {
        return business;
    }

    /**
     * Holds the same five business fields as BusinerBean plus its own FunctionBean, but is not
     * Serializable.
     */
    public static class BusinessBean {

        public String name;
        public String brief;
        public String logo_image;
        public String license_image;
        public int house_count;
        public FunctionBean function;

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

        public FunctionBean getFunction() {
            return function;
        }

        public void setFunction(FunctionBean function) {
            this.function = function;
        }

        /**
         * Same nine boolean switches as BusinerBean.FunctionBean, each false until set.
         */
        public static class FunctionBean {

            public boolean deposit_payment_online;
            public boolean deposit_payment_offline;
            public boolean wb_repair;
            public boolean wb_clean;
            public boolean wb_workbench;
            public boolean workbench_lease_1;
            public boolean workbench_lease_0;
            public boolean workbench;
            public boolean sign_required_ID_card;

            public boolean isDeposit_payment_online() {
                return deposit_payment_online;
            }

            public void setDeposit_payment_online(boolean deposit_payment_online) {
                this.deposit_payment_online = deposit_payment_online;
            }

            public boolean isDeposit_payment_offline() {
                return deposit_payment_offline;
            }

            public void setDeposit_payment_offline(boolean deposit_payment_offline) {
                this.deposit_payment_offline = deposit_payment_offline;
            }

            public boolean isWb_repair() {
                return wb_repair;
            }

            public void setWb_repair(boolean wb_repair) {
                this.wb_repair = wb_repair;
            }

            public boolean isWb_clean() {
                return wb_clean;
            }

            public void setWb_clean(boolean wb_clean) {
                this.wb_clean = wb_clean;
            }

            public boolean isWb_workbench() {
                return wb_workbench;
            }

            public void setWb_workbench(boolean wb_workbench) {
                this.wb_workbench = wb_workbench;
            }

            public boolean isWorkbench_lease_1() {
                return workbench_lease_1;
            }

            public void setWorkbench_lease_1(boolean workbench_lease_1) {
                this.workbench_lease_1 = workbench_lease_1;
            }

            public boolean isWorkbench_lease_0() {
                return workbench_lease_0;
            }

            public void setWorkbench_lease_0(boolean workbench_lease_0) {
                this.workbench_lease_0 = workbench_lease_0;
            }

            public boolean isWorkbench() {
                return workbench;
            }

            public void setWorkbench(boolean workbench) {
                this.workbench = workbench;
            }

            public boolean isSign_required_ID_card() {
                return sign_required_ID_card;
            }

            public void setSign_required_ID_card(boolean sign_required_ID_card) {
                this.sign_required_ID_card = sign_required_ID_card;
            }
        }
    }

    /**
     * House details with pass-through accessors; numeric fields start at 0 and strings at null.
     */
    public static class HouseBean {

        public long id;
        public int price;
        public int direction;
        /**
         * Typed with LookBean's nested DistrictBean, so it cannot hold the DistrictBean declared
         * below.
         */
        public LookBean.HouseBean.DistrictBean district;
        public String label;
        public int toilet;
        public String remark;
        public int living_room;
        public int elevator;
        public int bedroom;
        public int is_favorite;
        public int mortgage;
        public int source;
        public int built_up;
        public String house_info_all;
        public int payfor_once;
        public int max_floor;
        public String phone;
        public String cover;
        public int in_floor;
        /**
         * Typed with LookBean's nested FilesListBean, not the one declared below.
         */
        public List<LookBean.HouseBean.FilesListBean> files_list;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public LookBean.HouseBean.DistrictBean getDistrict() {
            return district;
        }

        public void setDistrict(LookBean.HouseBean.DistrictBean district) {
            this.district = district;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getToilet() {
            return toilet;
        }

        public void setToilet(int toilet) {
            this.toilet = toilet;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getLiving_room() {
            return living_room;
        }

        public void setLiving_room(int living_room) {
            this.living_room = living_room;
        }

        public int getElevator() {
            return elevator;
        }

        public void setElevator(int elevator) {
            this.elevator = elevator;
        }

        public int getBedroom() {
            return bedroom;
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public int getMortgage() {
            return mortgage;
        }

        public void setMortgage(int mortgage) {
            this.mortgage = mortgage;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getBuilt_up() {
            return built_up;
        }

        public void setBuilt_up(int built_up) {
            this.built_up = built_up;
        }

        public String getHouse_info_all() {
            return house_info_all;
        }

        public void setHouse_info_all(String house_info_all) {
            this.house_info_all = house_info_all;
        }

        public int getPayfor_once() {
            return payfor_once;
        }

        public void setPayfor_once(int payfor_once) {
            this.payfor_once = payfor_once;
        }

        public int getMax_floor() {
            return max_floor;
        }

        public void setMax_floor(int max_floor) {
            this.max_floor = max_floor;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIn_floor() {
            return in_floor;
        }

        public void setIn_floor(int in_floor) {
            this.in_floor = in_floor;
        }

        public List<LookBean.HouseBean.FilesListBean> getFiles_list() {
            return files_list;
        }

        public void setFiles_list(List<LookBean.HouseBean.FilesListBean> files_list) {
            this.files_list = files_list;
        }

        /**
         * A file URL with its id, each with a plain getter and setter.
         */
        public static class FilesListBean {

            public String file_url;
            public long id;

            public String getFile_url() {
                return file_url;
            }

            public void setFile_url(String file_url) {
                this.file_url = file_url;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }
        }

        /**
         * Name, position and address strings with an int id.
         */
        public static class DistrictBean {

            public String name;
            public String position;
            public String address;
            public int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Like ClientBean.BusinessBean but without the function switches.
         */
        public static class BusinessBean {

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
    }

    /**
     * Parcelable so the vouchers can be passed in a Bundle; the only constructor builds from a
     * Parcel.
     */
    public static class VouchersListBean implements Parcelable {

        public String file_url;
        public long id;

        /**
         * Reads id then file_url, the exact order writeToParcel writes them; swapping either side
         * would read the wrong data.
         */
        public VouchersListBean(Parcel in) {
            id = in.readLong();
            file_url = in.readString();
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(file_url);
        }

        @Override
        public int describeContents() {
            // 0 declares no file descriptors among the contents.
            return 0;
        }

        /**
         * The public static CREATOR field is what the Parcel framework looks up to rebuild
         * instances.
         */
        public static final Creator<VouchersListBean> CREATOR = new Creator<VouchersListBean>() {
            @Override
            public VouchersListBean createFromParcel(Parcel in) {
                return new VouchersListBean(in);
            }

            @Override
            public VouchersListBean[] newArray(int size) {
                // Returns an array of nulls for the framework to fill.
                return new VouchersListBean[size];
            }
        };
    }

    /**
     * Log entry with no accessors: its three public strings are set together by the constructor.
     */
    public static class ActLog_ {
        /**
         * Arguments are stored in the order notic, remark, create_time.
         */
        public ActLog_(String notic, String remark, String create_time) {
            this.notic = notic;
            this.remark = remark;
            this.create_time = create_time;
        }

        public String notic, remark, create_time;
    }
}
