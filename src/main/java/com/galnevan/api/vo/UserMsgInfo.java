/*
 * Holds the current account's profile, covering both staff and ordinary users, as one shared
 * instance in the static mInstance. The JSON constructor parses with Gson and installs the result
 * as mInstance, get() creates a default instance on first use, and clean() swaps in a fresh
 * default one. isStuff() decides staff status from id and examine, and getPersonType() maps that
 * to USER_TYPE_STAFF or USER_TYPE_USER.
 */
package com.galnevan.api.vo;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMsgInfo implements Serializable {

	public final static int USER_TYPE_USER = 0;
	public final static int USER_TYPE_STAFF = 1;
	/**
	 * Shared current profile; because it is static, Gson neither reads nor writes it and Java
	 * serialization does not save it.
	 */
	public static UserMsgInfo mInstance;
	public String Emplevel;
	public String EmpvipName;
	public String accessToken;
	public String accessionTime;
	public String address;
	public String age;
	public String appVersion;
	public String careerType;
	public String createDate;
	public String department;
	public String departmentName;
	public String detailCode;
	public int manager;
	public String employeeState;
	public String employeeStateName;
	public String endTime;
	public String examine;
	public String headImg;
	public String id;
	public String idcardNumber;
	//登陆
	public String imei;
	public String isOnline;
	public String isSpecial;
	public String lastAreaCodeEmp;
	public String lastAreaNameEmp;
	public String lastAreaNameUser;
	public String lastLoginArea;
	public String lastLoginIp;
	public String lastLoginTime;
	public String lastSign;
	public String leaveTime;
	public String mobile;
	//员工姓名
	public String name;
	public String remarks;
	public String mobileUser;
	public String mobileVersion;
	public String newpwd;
	public String occupation;
	public String oldpwd;
	public String orgNumber;

	public String organCode;
	public String organName;
	//普通用的登陆
	public String password;
	public String phone;
	//注册
	public String position;
	public String positionName;
	//注册
	public String qq;
	public String registerTime;
	//注册
	public String repwd;
	public String residentQuartersCode;
	//注册
	public String residentQuartersName;
	public String responsibleAreas;
	public String responsibleCommunity;
	public String sort;
	public String startTime;
	public String status;
	public String statusUser;
	public String terminalNumber;
	public String updateDate;
	public String userStatus;
	public String userType;
	public String version;
	public String weixin;
	public String imgAddress;
	//普通用户
	public String nickName;
	public String account;
	public String trueName;
	public String headImgUrl;
	public int gender;
	public int level;
	public String vipName;
	public String vipPrivilege;
	public String isBind;
	public BigDecimal totalPoints;
	public BigDecimal growthValue;
	public String birthday;
	public BigDecimal points;
	public BigDecimal amount;
	public int freefednums;
	public int sign;
	public String userId;
	public String residentId;
	/**
	 * Static, so each new default profile copies its current value into imgAddress.
	 */
	public static String prefixQiNiu = "http://images.example/";
	public VipInfo vipInfo;
	public String shareUrl;
	public String lastAreaCode;
	public String lastAreaName;

	public String houseCode;
	public String houseCodeX;
	public String isScored;
	public String isGameContest;
	public List<Tag> tag;
	public int maxScore;
	public String isAreaRank;

	public String isRecycleMode;

	/**
	 * Defaults for an empty profile: display names show 未设置, flags are "0", level is 1, maxScore
	 * is 10, and the BigDecimal balances stay null, so callers of getPoints or getAmount must
	 * handle null.
	 */
	public UserMsgInfo() {
		imgAddress = prefixQiNiu;
		nickName = "未设置";
		account = "";
		trueName = "未设置";
		headImgUrl = "";
		gender = 0;
		level = 1;
		vipName = "";
		vipPrivilege = "";
		isBind = "0";
		totalPoints = null;
		growthValue = null;
		birthday = "";
		points = null;
		amount = null;
		freefednums = 0;
		sign = 0;
		userId = "";
		residentId = "";
		imgAddress = prefixQiNiu;
		shareUrl = "";
		lastAreaCode = "";
		lastAreaName = "";
		houseCode = "";
		houseCodeX = "";
		isScored = "0";
		isGameContest = "0";
		isAreaRank = "0";
		isRecycleMode="0";
		maxScore = 10;
		vipInfo = new VipInfo();
        tag = new ArrayList<Tag>();
	}

	/**
	 * Gson builds a separate UserMsgInfo from the JSON text, and that object, not this one,
	 * becomes mInstance, so the parsed data is reached through get(). Gson fills fields by name,
	 * and keys absent from the JSON keep the values set by the no-argument constructor. vipInfo is
	 * then replaced by a new VipInfo holding only the parsed level, discarding any vipInfo the
	 * JSON carried.
	 */
	public UserMsgInfo(JSONObject jsonObject) throws JSONException {
		Gson gson = new Gson();
		UserMsgInfo userMsgInfo = gson.fromJson(jsonObject.toString(), UserMsgInfo.class);
		userMsgInfo.vipInfo = new VipInfo();
		userMsgInfo.vipInfo.setLevel(userMsgInfo.getLevel());
		mInstance = userMsgInfo;
	}

	/**
	 * Resets to a default profile rather than null, so get() keeps returning a usable object
	 * afterwards.
	 */
	public static void clean() {
		mInstance = new UserMsgInfo();
	}

	/**
	 * Creates the default profile on first call, so it never returns null.
	 */
	public static UserMsgInfo get() {
		if (mInstance == null) {
			mInstance = new UserMsgInfo();
		}
		return mInstance;
	}

	/**
	 * Staff only when id is non-empty and not "0" and examine is exactly "1"; for example id "12"
	 * with examine "1" is staff, while id "0" or examine "2" gives an ordinary user.
	 */
	public boolean isStuff() {
		return !TextUtils.isEmpty(id)&&!"0".equals(id)&&!TextUtils.isEmpty(examine)&&examine.equals("1");
	}

	public int getPersonType(){
		return isStuff()?USER_TYPE_STAFF: USER_TYPE_USER;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getIsBind() {
		return isBind;
	}

	public void setIsBind(String isBind) {
		this.isBind = isBind;
	}

	public BigDecimal getPoints() {
		return points;
	}

	public void setPoints(BigDecimal points) {
		this.points = points;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getResidentId() {
		return residentId;
	}

	public void setResidentId(String residentId) {
		this.residentId = residentId;
	}

	public String getIsGameContest() {
		return isGameContest;
	}

	public VipInfo getVipInfo() {
		return vipInfo;
	}

	public void setVipInfo(VipInfo vipInfo) {
		this.vipInfo = vipInfo;
	}

	public List<Tag> getTag(){
		return tag;
	}
	public void setTag(List<Tag> tag){
		this.tag=tag;
	}

	public String getId() {
		return id;
	}

    /**
     * Key/value pair filled from the JSON tag array; a default profile starts with an empty list
     * of these.
     */
    public class Tag{
	    public String tagKey;
	    public String tagValue;
    }

}
