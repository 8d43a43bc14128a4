/*
 * Drop-off records held as untyped objects in list.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 投放记录（hardwaregarbagethrowrecordinfo/list 的 data）
 */
public class GarbageThrowRecordInfo {
    public List<Object> list;
}
