package com.galnevan.event;

/**
 * 定位EventBus
 */

public class LocationEvent {
    public double longitude;//定位经度
    public double latitude;//定位纬度
    public String addr;//详细地址
    public String country;//国家
    public String province;//省
    public String city;//市
    public String district;//区
    public String street;//街/道

    /**
     * 检查定位信息，始终返回false
     * @return 是否需要更新
     */
    public static boolean checkLocation() {
        // No location field is read, so the result never depends on the current position.
        return false;
    }
}
