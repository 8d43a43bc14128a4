/*
 * A room with the householder's name, phone (mtel) and room number.
 */
package com.galnevan.api.vo;

/**
 * 房间：户主姓名、电话、房号
 */
public class Room {
    public String name;
    public String mtel;
    public String room;

    public String getName() {
        return name;
    }

    public String getMtel() {
        return mtel;
    }

    public String getRoom() {
        return room;
    }
}
