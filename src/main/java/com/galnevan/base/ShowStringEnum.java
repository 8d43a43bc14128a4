/*
 * Enumerates activity kinds, each pairing a display description with a numeric type from 1 to 16
 * in declaration order.
 */
package com.galnevan.base;

public enum ShowStringEnum {

    REGISTER ("注册",1),
    SIGN ("签到",2),
    SHARE ("分享",3),
    RELEASE ("发布闲置",4),
    ANSWER ("答题福利",5),
    GAME ("游戏得分",6),
    SCORESELF ("每日一袋（自评分）",7),
    RATER ("巡检打分",8),
    TAKEBAG ("取袋",9),
    RECOVERY ("现场回收",10),
    SENDBAG ("发袋",11),
    GARBAGEMACHINE  ("垃圾箱",12),
    PRESENTCONVERT  ("积分兑换礼品",13),
    GIFCONVERT  ("活动兑换礼品",14),
    PHONESHAKET  ("摇一摇",15),

    AD_ANSWER  ("广告答题",16)
    ;

    ShowStringEnum(String description, long type) {
        this.description = description;
        this.type = type;
    }

    String description;

    public String getDescription() {
        return description;
    }

    /**
     * Enum constants are single shared instances, so a value changed through these setters is seen
     * by every user of that constant.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    long type;
}
