/*
 * Carries a selected user address in its single public field.
 */
package com.galnevan.event;

import com.galnevan.api.vo.UserAddressInfo;

public class OrderAddressSelectEvent {
    public UserAddressInfo.userAddress address;
}
