/*
 * Serializable record of a business: name, brief text, logo and license image strings, a house
 * count and a FunctionBean of boolean switches. Every member is a plain field with a pass-through
 * getter and setter; no method holds logic.
 */
package com.example.jiajiale.bean;

import java.io.Serializable;

/**
 * Serializable, so the object can travel in an Intent or Bundle as a whole.
 */
public class BusinerBean implements Serializable {

    public String name;
    public String brief;
    public String logo_image;
    public String license_image;
    /**
     * Zero until set.
     */
    public int house_count;
    /**
     * Null until set; FunctionBean must itself be Serializable, otherwise serializing a
     * BusinerBean with a non-null function would throw NotSerializableException.
     */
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
     * Nine independent boolean switches, each false until set; nothing here ties one flag to
     * another.
     */
    public static class FunctionBean implements Serializable {

        /**
         * Accessors for each flag follow the is-prefix form for booleans.
         */
        public boolean sign_required_ID_card;
        public boolean workbench;
        public boolean wb_clean;
        public boolean wb_repair;
        public boolean wb_workbench;
        public boolean workbench_lease_1;
        public boolean workbench_lease_0;
        public boolean deposit_payment_offline;
        public boolean deposit_payment_online;

        public boolean isSign_required_ID_card() {
            return sign_required_ID_card;
        }

        public void setSign_required_ID_card(boolean sign_required_ID_card) {
            this.sign_required_ID_card = sign_required_ID_card;
        }

        public boolean isWorkbench() {
            return workbench;
        }

        public void setWorkbench(boolean workbench) {
            this.workbench = workbench;
        }

        public boolean isWb_clean() {
            return wb_clean;
        }

        public void setWb_clean(boolean wb_clean) {
            this.wb_clean = wb_clean;
        }

        public boolean isWb_repair() {
            return wb_repair;
        }

        public void setWb_repair(boolean wb_repair) {
            this.wb_repair = wb_repair;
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

        public boolean isDeposit_payment_offline() {
            return deposit_payment_offline;
        }

        public void setDeposit_payment_offline(boolean deposit_payment_offline) {
            this.deposit_payment_offline = deposit_payment_offline;
        }

        public boolean isDeposit_payment_online() {
            return deposit_payment_online;
        }

        public void setDeposit_payment_online(boolean deposit_payment_online) {
            this.deposit_payment_online = deposit_payment_online;
        }
    }
}
