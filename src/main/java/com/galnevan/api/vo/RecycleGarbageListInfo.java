/*
 * One recycling category with its id, name and the items it contains. Each item carries an id, an
 * image address and a single garbage string that holds both name and price.
 */
package com.galnevan.api.vo;

import java.util.List;

/**
 * 正在回收的物品分类（recyclegarbage/userGetGarbageInfo 的 data[]）
 */
public class RecycleGarbageListInfo {
    public String id;
    public String typeName;
    public List<RecycleGarbageListBean> recycleGarbageList;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<RecycleGarbageListBean> getRecycleGarbageList() {
        return recycleGarbageList;
    }

    /**
     * 一种回收物品：图片、名称和价格，如 "纸(0.5)"
     */
    public static class RecycleGarbageListBean {
        public String id;
        public String pic;
        /**
         * Name and price arrive together in this one display string; there is no separate price
         * field to read.
         */
        public String garbage;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getGarbage() {
            return garbage;
        }
    }
}
