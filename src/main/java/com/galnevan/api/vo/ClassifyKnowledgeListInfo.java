/*
 * Holds the sorting-knowledge entries as untyped objects, so callers must cast or convert each
 * one.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 垃圾分类知识列表
 */
public class ClassifyKnowledgeListInfo {
    public List<Object> list;
}
