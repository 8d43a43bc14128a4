// Stand-in for Baidu location SDK (com.baidu.location.BDLocation), not served. Filled by the
// stand-in LocationClient from an Android Location and, for the address, Android's Geocoder.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;

    public BDLocation() {
    }

    BDLocation(Location location, Address address) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (address != null) {
            country = address.getCountryName();
            province = address.getAdminArea();
            city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
            district = address.getSubLocality();
            street = address.getThoroughfare();
            if (address.getMaxAddressLineIndex() >= 0) {
                addrStr = address.getAddressLine(0);
            } else {
                StringBuilder sb = new StringBuilder();
                for (String part : new String[]{country, province, city, district, street}) {
                    if (part != null) sb.append(part);
                }
                addrStr = sb.length() == 0 ? null : sb.toString();
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
