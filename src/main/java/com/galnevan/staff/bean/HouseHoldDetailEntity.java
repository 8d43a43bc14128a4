/*
 * Plain data holder for one household's detail record, with a private field plus a getter and
 * setter for each value and no logic of its own. Most field names match the sample keys listed in
 * the comment above them, while areaName, sendBagStatus, remarks, icCode and detailCode do not
 * appear there. Until they are set, numbers read as 0, flags as false and text fields as null.
 */
package com.galnevan.staff.bean;

public class HouseHoldDetailEntity {
    /**
     * residentId : string
     * residentQuartersState : 9   分4种：原始 初始 审核通过  完成  对应的字段为： 0 1 2 3
     * points : 0
     * totalAmounts : 0
     * freefedNums : string
     * classificationScore : 0.94
     * classificationLevel : 良好
     * classificationRank : 0
     * selfCount : 0
     * appealStatus : true
     * publicityStatus : true
     * evaluation : 该居民垃圾投放准确率达到40.00%，积极参与到精细化管理中
     * areaCode : 1-2-3
     * livingSituation : 0
     * garbageAccuracyRate : 100
     * selfParticipationRate : 0
     * recycleParticipationRate : 0
     * answerParticipationRate : 0
     * gameParticipationRate : 0
     * inspectParticipationRate : 0
     * publicityInteraction : string
     */
    private int classificationRank; //排名
    /**
     * Free text returned unchanged; nothing here builds or formats it.
     */
    private String evaluation;
    /**
     * Kept as a single string, for example 1-2-3, and never split into its parts here.
     */
    private String areaCode;
    private String areaName;
    /**
     * All six rates are held as text, so a value such as 100 is the string "100" and a caller must
     * parse it before doing arithmetic.
     */
    private String garbageAccuracyRate;
    private String selfParticipationRate;
    private String recycleParticipationRate;
    private String answerParticipationRate;
    private String gameParticipationRate;
    private String inspectParticipationRate;
    private String publicityInteraction;

    /**
     * The getters for these three flags use the is prefix, such as isSendBagStatus, rather than
     * get.
     */
    private boolean sendBagStatus; //发放垃圾袋
    private boolean publicityStatus; //门牌码
    private boolean appealStatus;  // 申诉按钮
    private String residentId; // 居民id ic卡 用于投递的
    /**
     * Stored as a string although the sample lists the four states as 0, 1, 2 and 3, so compare it
     * as text such as "2", not as a number.
     */
    private String residentQuartersState;  //居住状态 4种  原始  初始 审核通过  完成
    private int points; //垃圾币
    private int totalAmounts; //总数
    private String freefedNums; //免费
    /**
     * A fractional score such as 0.94, separate from the text classificationLevel that sits next
     * to it.
     */
    private double classificationScore; //分类评分
    private String classificationLevel;

    private String remarks;
    /**
     * Kept as an int code; this class attaches no meaning to its values.
     */
    private int livingSituation;  // 地址类型判断

    private String icCode;

    /**
     * Public, so it can be read or written directly as well as through getDetailCode and
     * setDetailCode, and both paths reach the same field.
     */
    public String detailCode; //详情code

    public String getResidentId() {
        return residentId;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

    /**
     * Returns the raw state text with no conversion or check.
     */
    public String getResidentQuartersState() {
        return residentQuartersState;
    }

    public void setResidentQuartersState(String residentQuartersState) {
        this.residentQuartersState = residentQuartersState;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getTotalAmounts() {
        return totalAmounts;
    }

    public void setTotalAmounts(int totalAmounts) {
        this.totalAmounts = totalAmounts;
    }

    public String getFreefedNums() {
        return freefedNums;
    }

    public void setFreefedNums(String freefedNums) {
        this.freefedNums = freefedNums;
    }

    /**
     * Returns the score exactly as stored, with no rounding.
     */
    public double getClassificationScore() {
        return classificationScore;
    }

    public void setClassificationScore(double classificationScore) {
        this.classificationScore = classificationScore;
    }

    public String getClassificationLevel() {
        return classificationLevel;
    }

    public void setClassificationLevel(String classificationLevel) {
        this.classificationLevel = classificationLevel;
    }

    /**
     * Returns 0 when no rank has been set, since the field is a primitive int.
     */
    public int getClassificationRank() {
        return classificationRank;
    }

    public void setClassificationRank(int classificationRank) {
        this.classificationRank = classificationRank;
    }

    /**
     * 未查看通知条数
     */
    private int selfCount;

    /**
     * Reads the count set through setSelfCount; the class never changes it on its own.
     */
    public int getSelfCount() {
        return selfCount;
    }

    public void setSelfCount(int selfCount) {
        this.selfCount = selfCount;
    }

    public boolean isAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(boolean appealStatus) {
        this.appealStatus = appealStatus;
    }

    public boolean isPublicityStatus() {
        return publicityStatus;
    }

    public void setPublicityStatus(boolean publicityStatus) {
        this.publicityStatus = publicityStatus;
    }

    public boolean isSendBagStatus() {
        return sendBagStatus;
    }

    public void setSendBagStatus(boolean sendBagStatus) {
        this.sendBagStatus = sendBagStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Returns the area name, which is set separately from areaCode; nothing here keeps the two in
     * step.
     */
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Returns the stored code, or 0 when it was never set.
     */
    public int getLivingSituation() {
        return livingSituation;
    }

    public void setLivingSituation(int livingSituation) {
        this.livingSituation = livingSituation;
    }

    public String getGarbageAccuracyRate() {
        return garbageAccuracyRate;
    }

    public void setGarbageAccuracyRate(String garbageAccuracyRate) {
        this.garbageAccuracyRate = garbageAccuracyRate;
    }

    public String getSelfParticipationRate() {
        return selfParticipationRate;
    }

    public void setSelfParticipationRate(String selfParticipationRate) {
        this.selfParticipationRate = selfParticipationRate;
    }

    public String getRecycleParticipationRate() {
        return recycleParticipationRate;
    }

    public void setRecycleParticipationRate(String recycleParticipationRate) {
        this.recycleParticipationRate = recycleParticipationRate;
    }

    public String getAnswerParticipationRate() {
        return answerParticipationRate;
    }

    public void setAnswerParticipationRate(String answerParticipationRate) {
        this.answerParticipationRate = answerParticipationRate;
    }

    public String getGameParticipationRate() {
        return gameParticipationRate;
    }

    public void setGameParticipationRate(String gameParticipationRate) {
        this.gameParticipationRate = gameParticipationRate;
    }

    public String getInspectParticipationRate() {
        return inspectParticipationRate;
    }

    public void setInspectParticipationRate(String inspectParticipationRate) {
        this.inspectParticipationRate = inspectParticipationRate;
    }

    public String getPublicityInteraction() {
        return publicityInteraction;
    }

    public void setPublicityInteraction(String publicityInteraction) {
        this.publicityInteraction = publicityInteraction;
    }

    /**
     * Returns the IC code text, which is null until setIcCode is called.
     */
    public String getIcCode() {
        return icCode;
    }

    public void setIcCode(String icCode) {
        this.icCode = icCode;
    }

    /**
     * Returns the same value a caller gets by reading the public detailCode field.
     */
    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }
}
