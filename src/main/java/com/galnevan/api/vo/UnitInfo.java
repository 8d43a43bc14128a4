/*
 * Serializable building unit with a number, a name and a room list that starts empty rather than
 * null.
 */
package com.galnevan.api.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UnitInfo implements Serializable {

	public String buildno;
	public String buildName;
	public List<String> roomList = new ArrayList<String>();
}
