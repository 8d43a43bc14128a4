/*
 * Serializable shop category whose isCheck selection flag starts false.
 */
package com.galnevan.api.vo;

import java.io.Serializable;

public class ShopClassInfo implements Serializable{

	public String id;
	public String type;
	public boolean isCheck = false;
}
