/*
 * Stores four integer counts, named completed, initial, recycle and verified, each set and read
 * separately, with no totals or checks computed here.
 */
package com.galnevan.staff.bean;

public class StateEntity  {
    //原始 初始 审核通过 完成, 回收
    private int completed;
    /**
     * Every count is a primitive int, so it reads 0 until its setter is called.
     */
    private int initial;
    private int recycle;
    private int verified;

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getInitial() {
        return initial;
    }

    public void setInitial(int initial) {
        this.initial = initial;
    }

    public int getRecycle() {
        return recycle;
    }

    public void setRecycle(int recycle) {
        this.recycle = recycle;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }
}
