/*
 * Carries an activity's gift stock: the overall total and remaining count as strings, plus one
 * GiftResidueCountBean per gift with its name, count and id. The nested bean is Serializable too,
 * so the whole tree serializes together.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ActiveGiftListEntity implements Serializable {
    private String totalGift;
    private String residueGift;
    /**
     * Nothing in the class initialises this field, so it stays null when the reply has no
     * giftResidueCount key.
     */
    private ArrayList<GiftResidueCountBean> giftResidueCount;

    public String getTotalGift() {
        return totalGift;
    }

    public String getResidueGift() {
        return residueGift;
    }

    public ArrayList<GiftResidueCountBean> getGiftResidueCount() {
        return giftResidueCount;
    }

    public static class GiftResidueCountBean implements Serializable {
        private String giftName;
        private String giftCount;
        private String id;

        public String getGiftName() {
            return giftName;
        }

        public String getGiftCount() {
            return giftCount;
        }

        public String getId() {
            return id;
        }
    }
}
