/*
 * Holds a list of past exam attempts with a total. Each row has the exam title, the start time,
 * the score gained and the standard score.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamRecordEntity implements Serializable {
    private ArrayList<ListBean> list;
    private int total;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean implements Serializable {
        private String examTitle;
        private String examStartTime;
        /**
         * examScore and standardScore are both ints, so they can be compared directly without
         * parsing, for example 85 against 60.
         */
        private int examScore;
        private int standardScore;

        public String getExamTitle() {
            return examTitle;
        }

        public String getExamStartTime() {
            return examStartTime;
        }

        public int getExamScore() {
            return examScore;
        }

        public int getStandardScore() {
            return standardScore;
        }
    }
}
