/*
 * Details of one publicity visit: the resident's name, phone and address, the publicity type,
 * date, content and feedback, and two image fields. All of them are strings.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;

public class PropagandaDetailEntity implements Serializable {
    private String residentMasterName;
    private String phone;
    private String address;
    private String publicityType;
    /**
     * publicityDate is unparsed text and must be parsed before it can be compared.
     */
    private String publicityDate;
    private String publicityContent;
    private String publicityFeedback;
    /**
     * publicityImages and feedbackImg are separate fields, and each holds one string rather than a
     * list.
     */
    private String publicityImages;
    private String feedbackImg;

    public String getResidentMasterName() {
        return residentMasterName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getPublicityType() {
        return publicityType;
    }

    public String getPublicityDate() {
        return publicityDate;
    }

    public String getPublicityContent() {
        return publicityContent;
    }

    public String getPublicityFeedback() {
        return publicityFeedback;
    }

    public String getPublicityImages() {
        return publicityImages;
    }

    public String getFeedbackImg() {
        return feedbackImg;
    }
}
