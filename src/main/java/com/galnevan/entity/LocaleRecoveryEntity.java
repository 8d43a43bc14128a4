/*
 * One recycling category row with its id, name and garbage list bean; itemType defaults to 8.
 */
package com.galnevan.entity;

import com.galnevan.api.vo.RecycleGarbageListInfo;

public class LocaleRecoveryEntity {
    public int itemType = 8;
    public String id;//回收品类ID
    public String typeName;
    public RecycleGarbageListInfo.RecycleGarbageListBean garbageListBean;
}
