/*
 * Ranking entries kept as untyped objects, so callers must cast or convert each one.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 垃圾分类排行榜
 */
public class ClassifyScoreRankingInfo {
    public List<Object> commScoreRankEntities;
}
