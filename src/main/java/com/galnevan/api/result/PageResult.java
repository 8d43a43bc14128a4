/*
 * Common paging fields for list results. The class is Serializable, so it can be put into an
 * Intent or Bundle.
 */
package com.galnevan.api.result;

import java.io.Serializable;

/**
 * 分页结果的公共字段
 */
public class PageResult implements Serializable {
    public int pageNum;
    public int pageSize;
    public int total;
    public int pages;
}
