/*
 * Holds a list of exams plus a total. Each row has a title, start and finish times as text, a
 * standard score, a type id, a subject time and a boxed Long id.
 */
package com.galnevan.staff.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamListEntity implements Serializable {
    private int total;
    private ArrayList<ListBean> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String examTitle;
        private String startTime;
        private int standardScore;
        private String finishTime;
        private int typeId;
        /**
         * This is Long, not long: it stays null when the JSON has no id, and unboxing null into a
         * long throws NullPointerException.
         */
        private Long id;
        /**
         * subjectTime has no unit stated here, and it defaults to 0 when missing, as do
         * standardScore and typeId.
         */
        private int subjectTime;

        public String getExamTitle() {
            return examTitle;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStandardScore() {
            return standardScore;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getTypeId() {
            return typeId;
        }

        public Long getId() {
            return id;
        }

        public int getSubjectTime() {
            return subjectTime;
        }
    }
}
