/*
 * An ArrayList of items that also carries paging fields and a few descriptive strings,
 * serializable with a fixed version id so the list and its extra fields travel together.
 */
package com.galnevan.base;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 统一json格式，有列表数据时，使用此类
 */
public class CommonList<T> extends ArrayList<T> implements Serializable {
    private static final long serialVersionUID = -1911205674136151829L;
    public int total;
    public int current_page;
    public int max_page;
    public String listName;
    public String img_address;
    public String name;
    public String raterScore;
}
