package com.example.jiajiale.bean;

/**
 * A viewing (我的约看) of a house.
 */
public class LookBean {

    public long id;
    public String appoint_time;
    public HouseBean house;

    public long getId() {
        return id;
    }

    public HouseBean getHouse() {
        return house;
    }

    public static class HouseBean {

        public long id;
        public String cover;
        public String house_info_all;

        public long getId() {
            return id;
        }

        /** The house's district; ClientBean's house carries it too. No screen reads it. */
        public static class DistrictBean {
        }

        /** A photo of the house; ClientBean's house carries these too. No screen reads them. */
        public static class FilesListBean {
        }
    }
}
