/*
 * Holds one amenity with its name, an inspection flag and a list of per-item check entries, each
 * entry being a nested serializable bean with ids, area details, a count, an inspection time and
 * its own flag. Both classes only store values through getters and setters and perform no checks.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SheshiBean {

        /**
         * Independent of the amenityName inside each entry; nothing here keeps them equal.
         */
        private String amenityName;
        /**
         * Separate from the inspectStatus of each entry; no code here derives one from the others.
         */
        private boolean inspectStatus;

        public String getAmenityName() {
                return amenityName;
        }

        public void setAmenityName(String amenityName) {
                this.amenityName = amenityName;
        }

        public boolean isInspectStatus() {
                return inspectStatus;
        }

        public void setInspectStatus(boolean inspectStatus) {
                this.inspectStatus = inspectStatus;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes this bean; it is null until setInspectCheckEntities is called.
         */
        public ArrayList<InspectCheckEntitiesBean> getInspectCheckEntities() {
                return inspectCheckEntities;
        }

        /**
         * Keeps the given list object as is, so later changes made through the caller's reference
         * show up here too.
         */
        public void setInspectCheckEntities(ArrayList<InspectCheckEntitiesBean> inspectCheckEntities) {
                this.inspectCheckEntities = inspectCheckEntities;
        }

        /**
         * Typed as ArrayList rather than List, so any setter argument must be an ArrayList.
         */
        private ArrayList<InspectCheckEntitiesBean> inspectCheckEntities;


        /**
         * Declared static, so entries can be created without an outer SheshiBean; implementing
         * Serializable works because every field is a primitive or a String.
         */
        public static class InspectCheckEntitiesBean implements Serializable {
                /**
                 * amenityId : 1
                 * secondId : 1556524470525
                 * amenityCode : 202004301401424455
                 * amenityareaId : 1
                 * amenityareaCode : 1-1-0-1
                 * amenityareaName : 快捷一楼
                 * amenitytypeId : 2
                 * amenityName : 滑轨车
                 * amenityNum : 3
                 * inspectTime : 2019-04-29 14:16:15
                 * inspectStatus : 1
                 */
                private int amenityId;

                /**
                 * A long because values like 1556524470525 from the sample exceed the int maximum
                 * of 2147483647.
                 */
                private long secondId;
                /**
                 * Kept as text even though the sample value is all digits, so it is compared as a
                 * string.
                 */
                private String amenityCode;
                /**
                 * Not listed among the sample keys, but read and written like the other fields.
                 */
                private String amenityQrbarcode;
                private int amenityareaId;
                private String amenityareaCode;
                private String amenityareaName;
                private int amenitytypeId;
                private String amenityName;
                /**
                 * A plain count; the sample gives 3, for example, stored as an int.
                 */
                private int amenityNum;
                /**
                 * Stored as the text received, with no parsing into a time type.
                 */
                private String inspectTime;
                private boolean inspectStatus;

                public int getAmenityId() {
                        return amenityId;
                }

                public void setAmenityId(int amenityId) {
                        this.amenityId = amenityId;
                }

                public long getSecondId() {
                        return secondId;
                }

                public void setSecondId(long secondId) {
                        this.secondId = secondId;
                }

                public String getAmenityCode() {
                        return amenityCode;
                }

                public void setAmenityCode(String amenityCode) {
                        this.amenityCode = amenityCode;
                }

                public String getAmenityQrbarcode() {
                        return amenityQrbarcode;
                }

                public void setAmenityQrbarcode(String amenityQrbarcode) {
                        this.amenityQrbarcode = amenityQrbarcode;
                }

                public int getAmenityareaId() {
                        return amenityareaId;
                }

                public void setAmenityareaId(int amenityareaId) {
                        this.amenityareaId = amenityareaId;
                }

                public String getAmenityareaCode() {
                        return amenityareaCode;
                }

                public void setAmenityareaCode(String amenityareaCode) {
                        this.amenityareaCode = amenityareaCode;
                }

                public String getAmenityareaName() {
                        return amenityareaName;
                }

                public void setAmenityareaName(String amenityareaName) {
                        this.amenityareaName = amenityareaName;
                }

                public int getAmenitytypeId() {
                        return amenitytypeId;
                }

                public void setAmenitytypeId(int amenitytypeId) {
                        this.amenitytypeId = amenitytypeId;
                }

                public String getAmenityName() {
                        return amenityName;
                }

                public void setAmenityName(String amenityName) {
                        this.amenityName = amenityName;
                }

                public int getAmenityNum() {
                        return amenityNum;
                }

                public void setAmenityNum(int amenityNum) {
                        this.amenityNum = amenityNum;
                }

                public String getInspectTime() {
                        return inspectTime;
                }

                public void setInspectTime(String inspectTime) {
                        this.inspectTime = inspectTime;
                }

                /**
                 * Returns false until setInspectStatus(true) is called.
                 */
                public boolean isInspectStatus() {
                        return inspectStatus;
                }

                public void setInspectStatus(boolean inspectStatus) {
                        this.inspectStatus = inspectStatus;
                }
        }

}
