/*
 * One user's submission for a task, with its status, reward fields and a checkStatus that maps to
 * a review label.
 */
package com.galnevan.api.result;

import java.io.Serializable;

public class TaskOrdeUserTaskListResult implements Serializable{
	public String actualCost;
	/**
	 * 1 未审核 2 已审核
	 */
	public int checkStatus;
	public String id;
	public String images;

	public String orderContent;
	public String rewardBank;
	public String rewardPoint;
	/**
	 * An int, while the reward values beside it are strings.
	 */
	public int rewardway;
	/**
	 * 用户接单状态 1 ：未交单 2 ：已交单
	 */
	public String status;
	public String taskId;
	public String taskName;
	public String userId;
	public String userName;
	public String userPhone;

	/**
	 * Anything but 1 or 2, such as 0, maps to "自动审核".
	 */
	public String getCheckStatusString(){
		String str;
		switch (checkStatus){
			case 1:
				str = "未审核";
				break;
			case 2:
				str = "已审核";
				break;
			default:
				str = "自动审核";
		}
		return str;
	}


}
