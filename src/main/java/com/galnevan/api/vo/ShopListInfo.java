/*
 * Groups shop lists: each Data pairs a type, "0" (typeBusiness) or "1" (typeAround), with a
 * CommonList of ShopInfo.
 */
package com.galnevan.api.vo;

import com.galnevan.base.CommonList;

import java.util.List;

public class ShopListInfo {

	public String msg;
	public List<Data> data;
	public static final String typeBusiness = "0";
	public static final String typeAround = "1";

	public class Data {
//		0商家，1周边
		public String type;
		public CommonList<ShopInfo> infoList;
	}
}
