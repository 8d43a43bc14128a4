/*
 * Callbacks given a class index, plus that class's answer strings on commit.
 */
package com.galnevan.staff.interfaces;

import java.util.ArrayList;

public interface IExamLisetner {
    void setFinishAnwserLiseter(int currentCls);
    void setCommitLisetener(ArrayList<String> classAnswer, int currentClss);
}
