/*
 * Event object carrying one flag, finishRe, which the no-argument constructor leaves false.
 */
package com.galnevan.event;

/**
 * 刷新上门预约列表事件
 */
public class RefreshReListEvent {
   public boolean finishRe;//结束重复标识

    public RefreshReListEvent(boolean finishRe) {
       this.finishRe = finishRe;
   }
   public RefreshReListEvent() { }
}
