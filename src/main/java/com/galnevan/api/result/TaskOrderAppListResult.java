/*
 * Serializable record of one task work order: issuer, executor, checker, timing, reward and rule
 * fields. Integer codes for reward way, task type, source and check mode are turned into display
 * strings by the getters. Each getter uses its default branch for any code it does not list.
 */
package com.galnevan.api.result;

import java.io.Serializable;

public class TaskOrderAppListResult implements Serializable {

    /**
     * Stored alongside areaName; nothing here links the two.
     */
    public String areaCode;

    //派单城市
    public String areaName;
    //竞价有效期开始
    public String beginTime;
    //核验日期
    public String checkDate;
    //核验人id
    public String checkId;
    //核验人
    public String checkPerson;
    //是否核验
    public String checkStatus;
    //交单时间
    public String completionTime;
    //发布人
    public String createBy;
    //提交时间
    public String createDate;
    //发布者姓名
    public String creatorName;
    //发布者电话
    public String creatorPhone;
    //执行人ID
    public String empId;
    //执行人
    public String empName;
    //执行人手机号
    public String empPhone;
    //执行人部门id
    public String empRoleId;
    //执行人部门名称
    public String empRoleName;
    public String exchangeRuleId;
    public String exchangeRuleName;
    //结束时间
    public String finishTime;
    //id
    public String id;
    public String images;
    //model id
    public String modelId;
    //工单内容
    public String orderContent;
    //工单模板
    public String ordermodelName;
    //备注
    public String remarks;
    //奖励银行
    public String rewardBank;
    //佣金
    public String rewardMoney;
    //积分奖励
    public String rewardPoint;
    //开始时间
    public String startTime;
    //任务id
    public String taskId;
    public String taskName;
    //修改人
    public String updateBy;
    //修改时间
    public String updateDate;
    //创建人id
    public String userId;
    //创建人
    public String userName;
    //创建人电话
    public String userPhone;
    public String version;
    /**
     * Other int codes here, such as vip and times, have no mapping in this class.
     */
    public int personType;
    //奖励方式（1：佣金，2：贡献值，3：积分）
    public int rewardway;
    //抢单方式
    public int robBidWay;
    //任务状态  0:未分配,1:执行中,2:暂停执行,3:已完成
    public int status;
    public int taskCheck;
    //限制接单数量
    public int taskNum;
    //任务级别  0：单次有效,1:多次有效 2:限时有效
    public int taskType;
    public int times;
    public int validOrderNum;
    public int vip;
    /**
     * A bid price held as an int, while reward amounts are strings.
     */
    public int robBidPrice;
    //工单产生来源
    public int source;

    /**
     * rewardway 1 puts "¥" before rewardMoney, so "50" gives "¥50". 2 returns rewardBank. Any
     * other value, 3 or 0 included, returns rewardPoint.
     */
    public String getRewardByWay() {
        switch (rewardway){
            case 1:
                return "¥"+rewardMoney;
            case 2:
                return String.valueOf(rewardBank);
            default:
                return String.valueOf(rewardPoint);
        }
    }
    /**
     * 1 多次有效，2：限时有效
     */
    public String getTaskTypeString() {
        // Codes 0, 1 and 2 match the field comment; 0 and any unknown code both fall to the
        // single-use label.
        switch (taskType){
            case 1:
                return "多次有效";
            case 2:
                return "限时有效";
            default:
                return "单次有效";
        }

    }

    public String getSourceString(){
        // Only 1 and 2 are named; 0 or any other code reads as dispatched.
        switch (source){
            case 1:
                return "抢单";
            case 2:
                return "竞价";
            default: return "派发";
        }
    }
    /**
     * （1：服务对象确认+系统审核 2：工作人员审核）
     */
    public String getTaskCheckString() {
        // Codes other than 1 and 2, such as 0, give the automatic-review label.
        switch (taskCheck){
            case 1:
                return "服务对象确认+系统审核";
            case 2:
                return "工作人员审核";
            default:
                return "系统自动审核";
        }

    }


    /**
     * Returns the order content, not ordermodelName or taskName.
     */
    public String getOrderName(){
        return orderContent;
    }
}
