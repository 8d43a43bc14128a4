/*
 * Turns numeric codes for devices, device states, promotion types and bag kinds into Chinese
 * display labels, and builds matching option lists for filters. Each list holds FloatingboxEntity
 * pairs of a label and its code as a string, and its first entry carries an empty code as the
 * catch-all choice. Where a lookup method exists, its switch cases and the list codes mirror each
 * other, so adding a code means changing both places. Every switch sends an unmatched code to the
 * same unknown-value label.
 */
package com.galnevan.staff.utils;

import com.galnevan.staff.bean.FloatingboxEntity;

import java.util.ArrayList;

public class DeviceState {
    /**
     * 1环保袋    2纸要你   3垃圾投放箱  4手工发袋机  5智能发放机  6垃圾回收箱
     */
    public static String getDeviceType(int type) {
        // Codes 1 to 6, 8 and 9 have labels. Code 7 and any other value, such as 0 or 10, fall to
        // the default label.
        String deviceType = "";
        switch (type){
            case 1:
                deviceType = "环保袋";
                break;
            case 2:
                deviceType = "纸要你";
                break;
            case 3:
                deviceType = "垃圾投放箱";
                break;
            case 4:
                deviceType = "手工发袋机";
                break;
            case 5:
                deviceType = "智能发放机";
                break;
            case 6:
                deviceType = "垃圾回收箱";
                break;
            case 8:
                deviceType = "环保袋C款";
                break;
            case 9:
                deviceType = "电子秤";
                break;
            default:
                deviceType = "未知";
                break;
        }
        return deviceType;
    }

    public static ArrayList<FloatingboxEntity> getDeviceTypeInfo(){
        // Builds a fresh list on each call, so callers may change it freely. The order is the
        // display order: the catch-all entry with an empty code comes first, then codes 1 to 6, 8
        // and 9, nine entries in all, matching getDeviceType.
        ArrayList<FloatingboxEntity> os = new ArrayList<>();
        os.add(new FloatingboxEntity("全部类型",""));
        os.add(new FloatingboxEntity("环保袋","1"));
        os.add(new FloatingboxEntity("纸要你","2"));
        os.add(new FloatingboxEntity("垃圾投放箱","3"));
        os.add(new FloatingboxEntity("手工发袋机","4"));
        os.add(new FloatingboxEntity("智能发放机","5"));
        os.add(new FloatingboxEntity("垃圾回收箱","6"));
        os.add(new FloatingboxEntity("环保袋C款","8"));
        os.add(new FloatingboxEntity("电子秤","9"));
        return os;
    }

    /**
     * 0正常    1缺物料  2故障   3先缺料后故障  4先故障后缺料
     * 5故障(连续按键不出袋)  6关机(特殊原因)  7关机(未启用)  8关机(无机芯)
     * 9关机(无通讯)    10缺袋(连续出袋为0)    11按键故障(连续扫码未按键)
     * 12读码故障    13袋子二维码重复
     */
    public static String getDeviceState(int state) {
        // Each code from 0 to 15 has its own label, including 14 and 15, which lie beyond the
        // range the comment above lists. Negative or larger values get the default label.
        String deviceState = "";
        switch (state){
            case 0:
                deviceState = "正常";
                break;
            case 1:
                deviceState = "缺物料";
                break;
            case 2:
                deviceState = "故障";
                break;
            case 3:
                deviceState = "先缺料后故障";
                break;
            case 4:
                deviceState = "先故障后缺料";
                break;
            case 5:
                deviceState = "故障(连续按键不出袋)";
                break;
            case 6:
                deviceState = "关机(特殊原因)";
                break;
            case 7:
                deviceState = "关机(未启用)";
                break;
            case 8:
                deviceState = "关机(无机芯)";
                break;
            case 9:
                deviceState = "关机(无通讯)";
                break;
            case 10:
                deviceState = "缺袋(连续出袋为0)";
                break;
            case 11:
                deviceState = "按键故障(连续扫码未按键)";
                break;
            case 12:
                deviceState = "读码故障";
                break;
            case 13:
                deviceState = "袋子二维码重复";
                break;
            case 14:
                deviceState = "垃圾桶满";
                break;
            case 15:
                deviceState = "上架状态";
                break;
            default:
                deviceState = "未知";
                break;
        }
        return deviceState;
    }

    public static ArrayList<FloatingboxEntity> getDeiviceStateInfo(){
        // Seventeen entries: the catch-all with an empty code, then states 0 to 15 in order, with
        // the same labels getDeviceState returns for them.
        ArrayList<FloatingboxEntity> os = new ArrayList<>();
        os.add(new FloatingboxEntity("全部状态",""));
        os.add(new FloatingboxEntity("正常","0"));
        os.add(new FloatingboxEntity("缺物料","1"));
        os.add(new FloatingboxEntity("故障","2"));
        os.add(new FloatingboxEntity("先缺料后故障","3"));
        os.add(new FloatingboxEntity("先故障后缺料","4"));
        os.add(new FloatingboxEntity("故障(连续按键不出袋)","5"));
        os.add(new FloatingboxEntity("关机(特殊原因)","6"));
        os.add(new FloatingboxEntity("关机(未启用)","7"));
        os.add(new FloatingboxEntity("关机(无机芯)","8"));
        os.add(new FloatingboxEntity("关机(无通讯)","9"));
        os.add(new FloatingboxEntity("缺袋(连续出袋为0)","10"));
        os.add(new FloatingboxEntity("按键故障(连续扫码未按键)","11"));
        os.add(new FloatingboxEntity("读码故障","12"));
        os.add(new FloatingboxEntity("袋子二维码重复","13"));
        os.add(new FloatingboxEntity("垃圾桶满","14"));
        os.add(new FloatingboxEntity("上架状态","15"));
        return os;
    }

    public static ArrayList<FloatingboxEntity> getProType(){
        // Six entries: the catch-all, then promotion types 1 to 5. The String overload below turns
        // one of these codes back into its label.
        ArrayList<FloatingboxEntity> os = new ArrayList<>();
        os.add(new FloatingboxEntity("全部类型",""));
        os.add(new FloatingboxEntity("分类知识宣传","1"));
        os.add(new FloatingboxEntity("分类不达标宣传","2"));
        os.add(new FloatingboxEntity("项目宣传","3"));
        os.add(new FloatingboxEntity("活动宣传","4"));
        os.add(new FloatingboxEntity("垃圾桶发放宣传","5"));
        return os;
    }

    public static String getProType(String type) {
        String deviceName = "";// 1:分类知识宣传 2:分类不达标宣传 3:项目宣传 4:活动宣传 5垃圾桶发放宣传'
        // A switch on a String matches with equals, so only the exact strings 1 to 5 get labels. A
        // value such as 01 or a padded code falls to the default, and a null type throws
        // NullPointerException before any case is tried.
        switch (type){
            case "1":
                deviceName = "分类知识宣传";
                break;
            case "2":
                deviceName = "分类不达标宣传";
                break;
            case "3":
                deviceName = "项目宣传";
                break;
            case "4":
                deviceName = "活动宣传";
                break;
            case "5":
                deviceName = "垃圾桶发放宣传";
                break;
            default:
                deviceName = "未知";
                break;
        }
        return deviceName;
    }

    /**
     * 0 未宣传   1 已宣传
     */
    public static ArrayList<FloatingboxEntity> getProStatus(){
        // Holds only the catch-all and the two statuses 0 and 1. No method here turns a status
        // code back into a label.
        ArrayList<FloatingboxEntity> os = new ArrayList<>();
        os.add(new FloatingboxEntity("全部状态",""));
        os.add(new FloatingboxEntity("未宣传","0"));
        os.add(new FloatingboxEntity("已宣传","1"));
        return os;
    }

    /**
     * 1:厨余垃圾 2：其他垃圾 3：可回收垃圾 4：有害垃圾 5通用 6通用带收紧带
     */
    public static String getDaizi(String code){
        String carrier="" ;
        // Follows the same String-switch rules as getProType: only the exact codes 1 to 6 get
        // labels, anything else gets the default, and null throws NullPointerException.
        switch (code) {
            case "1":
                carrier = "厨余垃圾";
                break;
            case "2":
                carrier = "其他垃圾";
                break;
            case "3":
                carrier = "可回收垃圾";
                break;
            case "4":
                carrier = "有害垃圾";
                break;
            case "5":
                carrier = "通用";
                break;
            case "6":
                carrier = "通用带收紧带";
                break;
            default:
                carrier = "未知";
                break;
        }
        return carrier;
    }
}
