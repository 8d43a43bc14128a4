/*
 * Information for one house: name, id, remarks and a list of MenuList entries, each pairing a
 * display text with a key name.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.List;

public class HouseInfoEntity implements Serializable {
    /**
     * The field is declared as List rather than ArrayList, so any List implementation fits; it is
     * null when menuList is absent.
     */
    private List<MenuList> menuList;
    private String name;
    private String id;
    private String remarks;

    public List<MenuList> getMenuList() {
        return menuList;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Each entry pairs the text in display with the key in keyName, and both are read-only
     * strings.
     */
    public static class MenuList implements Serializable {
        private String display;
        private String keyName;

        public String getDisplay() {
            return display;
        }

        public String getKeyName() {
            return keyName;
        }
    }
}
