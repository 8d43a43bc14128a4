/*
 * Shop record of public string fields only, with no logic; shoppic and shopPic differ only in case
 * and are separate fields.
 */
package com.galnevan.api.vo;

public class ShopInfo {
	
	public String id;
	public String name;
	public String phone;
	public String shoppic;
	public String memo;
	public String shopPic;
	public String collectNum;
	public String address;
	public String communityId;
	public String communityName;
	public String shopName;
	public String shopId;
	public String type;

}
