/*
 * A membership level whose display name is derived from its number.
 */
package com.galnevan.api.vo;

import java.io.Serializable;

/**
 * 会员等级；level_name 形如 "LV1"
 */
public class VipInfo implements Serializable {
    public int level;
    public String level_name;

    public VipInfo() {
        // Starts at level 1, so level_name reads LV1 until setLevel is called.
        setLevel(1);
    }

    public void setLevel(int level) {
        this.level = level;
        // Keeps level_name in step with level: setLevel(3) gives LV3. Assigning level directly
        // skips this update.
        this.level_name = "LV" + level;
    }
}
