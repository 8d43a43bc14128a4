/*
 * One exam question: four options, the answer, an int score and a long id, all filled from JSON.
 */
package com.galnevan.staff.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExamEntity implements Serializable {
    /**
     * Gson reads the title key into question, so the annotation sets the JSON key, not the field
     * name.
     */
    @SerializedName("title")
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * answer is a string, so checking a choice means comparing against this text exactly as sent.
     */
    private String answer;
    private int score;
    private long id;

    public String getQuestion() {
        return question;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getAnswer() {
        return answer;
    }

    public int getScore() {
        return score;
    }

    public long getId() {
        return id;
    }
}
