/*
 * Serializable, so a question can be put into an Intent or Bundle. MessageApi fills it from the
 * reply's data with Gson.
 */
package com.galnevan.api.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 答题赚分的题目：题干、图片、选项、答案、答对得分
 */
public class QuestionInfo implements Serializable {
    public String id;
    public String title;
    public String pic;
    public List<String> options;
    public String answer;
    public int score;
}
