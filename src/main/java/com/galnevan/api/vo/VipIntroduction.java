/*
 * Keeps a shared VipIntroduction: getInstance creates an empty one if none exists, and get
 * replaces it with a Gson parse of the JSON and returns it, or returns null for null input without
 * replacing it.
 */
package com.galnevan.api.vo;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

public class VipIntroduction {
	public List<Member> members;

	public static VipIntroduction vipIntroduction;


	public static VipIntroduction getInstance() {
		if (vipIntroduction == null) {
			vipIntroduction = new VipIntroduction();
		}
		return vipIntroduction;
	}

	public VipIntroduction get(JSONObject object) {
		if(object==null)
			return null;
		vipIntroduction = new VipIntroduction();
		Gson gson = new Gson();
		vipIntroduction = gson.fromJson(object.toString(), VipIntroduction.class);
		return vipIntroduction;
	}
}
