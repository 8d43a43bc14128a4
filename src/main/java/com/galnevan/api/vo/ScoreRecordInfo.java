/*
 * Scoring records held as untyped objects in list.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 垃圾分类评分记录
 */
public class ScoreRecordInfo {
    public List<Object> list;
}
