/*
 * Holds a list of appeals with no total count. Each row carries its id, the submitting user, the
 * resident's current and original names, the creation date, the status and the images, all as
 * strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AppealEntity implements Serializable {
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String userName;
        private String residentFullName;
        /**
         * residentFullName and originalResidentName are separate fields, so both names travel
         * together in one row.
         */
        private String originalResidentName;
        private String createDate;
        /**
         * appealStatus is text rather than a number, so any comparison must match the exact string
         * the server sends.
         */
        private String appealStatus;
        /**
         * images is a single string rather than a list; nothing in this class splits it.
         */
        private String images;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getResidentFullName() {
            return residentFullName;
        }

        public String getOriginalResidentName() {
            return originalResidentName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAppealStatus() {
            return appealStatus;
        }

        public String getImages() {
            return images;
        }
    }
}
