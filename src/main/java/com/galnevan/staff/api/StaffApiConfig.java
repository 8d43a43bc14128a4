/*
 * Builds the full address of every backend endpoint the staff app calls, as public static string
 * constants fixed once at class load. Each constant joins the base address in STAFF_BASEURL with a
 * port and API prefix that HOST picks for a named subsystem key, then adds an endpoint path. A few
 * web pages instead carry a port written inline. Callers such as WorkOrderSerevice pass these
 * strings to RequestParams and sometimes append a path segment such as an id. No field changes
 * after initialization, so the class holds no mutable state.
 */
package com.galnevan.staff.api;

/**
 * Several constants hold the same address, for example workorder and workorderDetail, updatepwd
 * and updataUserInfo, and recoveryList and ordercommon. Each is a separate field, so changing one
 * path leaves its twin unchanged.
 */
public class StaffApiConfig {


    public static final String STAFF_BASEURL = System.getProperty("galnevan.backend", "https://www.staff-api.example");

    /**
     * Maps a subsystem key to the ":port/prefix" text placed between the base address and an
     * endpoint path. Keys are compared exactly and case-sensitively, so "user" matches nothing. A
     * key with no case yields the empty string, and the URL silently lacks port and prefix, giving
     * base + "/employee/login". A null key throws NullPointerException from the String switch. As
     * a static method, it can run from any static initializer regardless of where it sits in the
     * class.
     */
    private static String HOST(String SYS) {
        // This empty default is what the caller receives when no case below matches.
        String url = "";
        switch (SYS) {
            // "project" is the only lowercase key.
            case "project":
                // Unlike the other keys, this one adds a /project segment before the version
                // prefix.
                url = ":9194/project/api/1.0";
                break;
            case "DEV":
                // DEV serves the terminal endpoints and the bag scan and send endpoints, so
                // DeviceList becomes base + ":9196/api/1.0/terminal/list".
                url = ":9196/api/1.0";
                break;
            case "WORK":
                // WORK serves the event, work order, exam, inspection, recycling, gift exchange
                // and activity fields below.
                url = ":9199/api/1.0";
                break;
            case "USER":
                // USER serves login, employee, password, verification code, area and resident
                // fields, including the assignee list used for work orders.
                url = ":9198/api/1.0";
                break;
            // The key is matched exactly as spelled here, so a caller must pass this same
            // spelling.
            case "QUEARTER":
                url = ":9197/api/1.0";
                break;
            case "GIFT":
                // GIFT serves the two point transaction fields, getScoreOrYicoin and getFuDai.
                url = ":9200/api/1.0";
                break;
        }
        // Returned as is; every caller concatenates it between STAFF_BASEURL and an endpoint path.
        return url;
    }

    /**
     * @describe 服务协议
     */
    public static final String about = STAFF_BASEURL + ":9099/project/aboutUs.html";

    /**
     * @describe 项目介绍
     */
    public static final String project = STAFF_BASEURL + ":9099/project/project.html";

    /**
     * @describe 签到记录
     */
    public static final String signRecord = STAFF_BASEURL + ":9098/employee/attendance.html";

    /**
     * @describe 签名
     */
    public static final String sign = STAFF_BASEURL + HOST("USER") + "/employeesign/add";

    /**
     * @describe 员工所在地区
     */
    public static final String employeeArea = STAFF_BASEURL + HOST("USER") + "/system/area/employeeArea";


    /**
     * @describe 根据code获取城市地区描述
     */
    public static final String areacode = STAFF_BASEURL + HOST("USER") + "/system/area/code";
    /**
     * @describe 员工登录
     */
    public static final String login = STAFF_BASEURL + HOST("USER") + "/employee/login";
    /**
     * @describe 获取工作人员信息
     */
    public static final String getUserInfo = STAFF_BASEURL + HOST("USER") + "/employee";

    /**
     * @describe 修改密码
     */
    public static final String changePwd = STAFF_BASEURL + HOST("USER") + "/employee/changepwd";
    /**
     * @describe 忘记密码
     */
    public static final String updatepwd = STAFF_BASEURL + HOST("USER") + "/employee/update";
    /**
     * @describe 发送验证码
     */
    public static final String sendCode = STAFF_BASEURL + HOST("USER") + "/verifycodeinfo/sendCode";
    /**
     * @describe 参数校验
     */
    public static final String verCode = STAFF_BASEURL + HOST("USER") + "/verifycodeinfo/getCodeInfo";

    /**
     * @describe 修改个人信息
     */
    public static final String updataUserInfo = STAFF_BASEURL + HOST("USER") + "/employee/update";

    /**
     * @describe 事件列表
     */
    public static final String Agency = STAFF_BASEURL + HOST("WORK") + "/event";

    /**
     * @describe 改变事件状态变态
     */
    public static final String updatastatus = STAFF_BASEURL + HOST("WORK") + "/event/updateEventStatus";

    /**
     * @describe 首页消息数据推送
     */
    public static final String MainNum = STAFF_BASEURL + HOST("WORK") + "/event/count";


    /**
     * @describe 户管理
     */
    public static final String resident = STAFF_BASEURL + HOST("USER") + "/resident";

    /**
     * DeviceDetail below uses the same /terminal path without /list, and DeviceUpdata adds
     * /update.
     */
    public static final String DeviceList = STAFF_BASEURL + HOST("DEV") + "/terminal/list";
    /**
     * @describe 设备
     */
    public static final String DeviceDetail = STAFF_BASEURL + HOST("DEV") + "/terminal";
    /**
     * @describe 设备
     */
    public static final String DeviceUpdata = STAFF_BASEURL + HOST("DEV") + "/terminal/update";

    /**
     * @describe 查看工单列表
     */
    public static final String workorder = STAFF_BASEURL + HOST("WORK") + "/workorder";
    /**
     * @describe 查看工单详情
     */
    public static final String workorderDetail = STAFF_BASEURL + HOST("WORK") + "/workorder";
    /**
     * @describe 重新指派
     */
    public static final String workorderupdate = STAFF_BASEURL + HOST("WORK") + "/workorder/redistribution";
    /**
     * @describe 工单处理反馈
     */
    public static final String workorderfeedback = STAFF_BASEURL + HOST("WORK") + "/workorder/feedback/employee";

    /**
     * @describe 查看工作记录列表
     */
    public static final String workorderrecordList = STAFF_BASEURL + HOST("WORK") + "/workorder/participate";

    /**
     * @describe 查看派工人员
     */
    public static final String workorderZhiPaiRenList = STAFF_BASEURL + HOST("USER") + "/employee/byorderid";


    /**
     * @describe 考试列表
     */
    public static final String examTypeList = STAFF_BASEURL + HOST("WORK") + "/exam/examlist";
    /**
     * The exam fields all go to the WORK subsystem, so this resolves to base +
     * ":9199/api/1.0/examrecord/records".
     */
    public static final String examRecordList = STAFF_BASEURL + HOST("WORK") + "/examrecord/records";
    public static final String questionbank = STAFF_BASEURL + HOST("WORK") + "/examquestionbank/questionbank";
    public static final String examrecord = STAFF_BASEURL + HOST("WORK") + "/examrecord/add";

    /**
     * @describe 查询列表
     */
    public static final String getHouseHoldList = STAFF_BASEURL + HOST("USER") + "/resident/bycode";
    /**
     * @describe 查询详情
     */
    public static final String HouseHoldDetail = STAFF_BASEURL + HOST("USER") + "/resident/residentDetail";

    /**
     * @describe 查询详情修改
     */
    public static final String HouseHoldDetailUpdate = STAFF_BASEURL + HOST("USER") + "/resident/update";


    /**
     * @describe 诉求申请
     */
    public static final String residentappeal = STAFF_BASEURL + HOST("USER") + "/residentappeal/list";

    /**
     * @describe 审核操作
     */
    public static final String residentappealverify = STAFF_BASEURL + HOST("USER") + "/residentappeal/verify";

    /**
     * @describe 其他人员查询列表
     */
    public static final String otherperson = STAFF_BASEURL + HOST("USER") + "/platformresidentquarters";


    /**
     * @describe 扫码和搜索获取用户信息
     */
    public static final String scanOrInputGetUserMsg = STAFF_BASEURL + HOST("USER") + "/resident/scanCode";

    /**
     * @describe 获取用户积分
     */
    public static final String getScoreOrYicoin = STAFF_BASEURL + HOST("GIFT") + "/pointtransaction";
    /**
     * @describe 获取用户福袋
     */
    public static final String getFuDai = STAFF_BASEURL + HOST("GIFT") + "/pointtransaction/freeFedTransation";
    /*
     * @describe 获取房屋信息
     */
    public static final String getHouseInfo = STAFF_BASEURL + HOST("USER") + "/residentmenu/get";

    /*
     * @describe 新增宠物信息
     */
    public static final String addPetInfo = STAFF_BASEURL + HOST("USER") + "/residentpet/insertPet";
    /**
     * This is an insert endpoint on the USER subsystem, like addPetInfo above, and it shares port
     * 9198 with the car fields that follow.
     */
    public static final String addMusicalInfo = STAFF_BASEURL + HOST("USER") + "/residentmusical/insertMusical";

    /**
     * The car fields share the /residentcar prefix: getAll here, insertCar next, and /update in
     * updataCarInfo.
     */
    public static final String getCarsMsgList = STAFF_BASEURL + HOST("USER") + "/residentcar/getAll";

    public static final String addCarInfo = STAFF_BASEURL + HOST("USER") + "/residentcar/insertCar";


    /*
     * 修改车辆信息
     */
    public static final String updataCarInfo = STAFF_BASEURL + HOST("USER") + "/residentcar/update";


    /*
     * 新增信息
     */
    public static final String addHouseInfo = STAFF_BASEURL + HOST("USER") + "/residenthouse/insertResidentHouse";


    /**
     * The residenthouse labels come as a get, add and del trio on one prefix, and the member label
     * trio below mirrors this under /residentmember. A change to either prefix must be made in all
     * three fields of that trio.
     */
    public static final String getHouseHouldTags = STAFF_BASEURL + HOST("USER") + "/residenthouse/getPertain";
    public static final String addHouseHouldTags = STAFF_BASEURL + HOST("USER") + "/residenthouse/addLabel";
    public static final String delHouseHouldTags = STAFF_BASEURL + HOST("USER") + "/residenthouse/delLabel";


    /*
     * 成员
     */
    public static final String getMemberMessageList = STAFF_BASEURL + HOST("USER") + "/residentmember/getMember";
    /**
     * Member add and update use distinct paths under /residentmember, both on the USER port.
     */
    public static final String addMemberMessage = STAFF_BASEURL + HOST("USER") + "/residentmember/add";
    public static final String updateMemberMessage = STAFF_BASEURL + HOST("USER") + "/residentmember/update";
    /**
     * getMemberLabels, addMemberLabel and delMemberLabel form the member-level label trio.
     */
    public static final String getMemberLabels = STAFF_BASEURL + HOST("USER") + "/residentmember/getMemberLabel";
    public static final String addMemberLabel = STAFF_BASEURL + HOST("USER") + "/residentmember/addLabel";
    public static final String delMemberLabel = STAFF_BASEURL + HOST("USER") + "/residentmember/delLabel";


    /***********************道路维护 home*****************************************/

    //待办详情
    public static final String daibanDetail = STAFF_BASEURL + HOST("WORK") + "/amenityinfo";

    //设施负责人查询垃圾分类检查记录
    public static final String inspectiongarbageclassificationRecordList = STAFF_BASEURL
            + HOST("WORK") + "/inspectiongarbageclassification/list";


    //垃圾分类巡查
    public static final String inspectiongarbageclassification = STAFF_BASEURL
            + HOST("WORK") + "/inspectiongarbageclassification";


    /**
     * Shares the /inspectiongarbageclassification prefix with the list, submit, daysOfInspect and
     * scoreInsert fields around it, so a change to that prefix must be repeated in each of them.
     */
    public static final String scanCodeQueary = STAFF_BASEURL
            + HOST("WORK") + "/inspectiongarbageclassification/scanCodeQuery";

    //扫码记录生命时间
    public static final String daysOfInspect = STAFF_BASEURL
            + HOST("WORK") + "/inspectiongarbageclassification/daysOfInspect";


    //垃圾分类评分提交
    public static final String typeRecordCommit = STAFF_BASEURL
            + HOST("WORK") + "/inspectiongarbageclassification/scoreInsert";


    /***********************道路维护 道路设施巡查*****************************************/

    //将巡查信息保存到设施巡查分类表
    public static final String inspect = STAFF_BASEURL
            + HOST("WORK") + "/amenityinfo/inspect";


    /***********************道路维护 设施保养任务分类*****************************************/

    //新增设施保养
    public static final String inspectionfacilities = STAFF_BASEURL
            + HOST("WORK") + "/inspectionfacilities/add";


    //设施巡查-新增获取分类
    public static final String amenityclassgist = STAFF_BASEURL
            + HOST("WORK") + "/amenityclassgist";


    //设施保养-设施记录列表
    public static final String inspectionfacilitieslist = STAFF_BASEURL
            + HOST("WORK") + "/inspectionfacilities/list";


    /***********************道路维护 设施捡拾任务任务*****************************************/

    //设施捡拾列表
    public static final String inspectionpickup = STAFF_BASEURL
            + HOST("WORK") + "/inspectionpickup/list";


    /***********************道路维护 清运任务*****************************************/

    //清运清理捡拾分类提交
    public static final String qingyunCommit = STAFF_BASEURL
            + HOST("WORK") + "/inspectionpickup/add";

    //设施捡拾列表详情
    public static final String iinspectionpickupfacilitiesDetail = STAFF_BASEURL
            + HOST("WORK") + "/inspectionpickup";

    //设施记录列表详情
    public static final String inspectionfacilitiesDetail = STAFF_BASEURL
            + HOST("WORK") + "/inspectionfacilities";

    /***********************宣传管理*****************************************/

    //宣传列表
    public static final String proList = STAFF_BASEURL
            + HOST("USER") + "/residentpublicity/list";

    //宣传详情
    public static final String proDetail = STAFF_BASEURL
            + HOST("USER") + "/residentpublicity";

    //宣传管理提交
    public static final String proCommit = STAFF_BASEURL
            + HOST("USER") + "/residentpublicity/update";


    //获取回收列表
    public static final String recoveryList = STAFF_BASEURL
            + HOST("WORK") + "/ordercommon";

    //回收列表详情提交
    public static final String recoveryCommit = STAFF_BASEURL
            + HOST("WORK") + "/recyclegarbage/snatchorder";

    //取消回收
    public static final String recoveryCancell = STAFF_BASEURL
            + HOST("WORK") + "/recyclegarbage/cancelordercommon";

    //获取回收物品列表据
    public static final String recoveryGoods = STAFF_BASEURL
            + HOST("WORK") + "/recyclegarbage/garbageinfo";


    //本地回收列表
    public static final String localerecycle = STAFF_BASEURL
            + HOST("WORK") + "/recyclegarbage/localerecycle";

    //本地回收 提交
    public static final String updatalocalerecycle = STAFF_BASEURL
            + HOST("WORK") + "/recyclegarbage/updateordercommon";

    //本地回收 存储到列表
    public static final String ordercommon = STAFF_BASEURL
            + HOST("WORK") + "/ordercommon";


    //获取获取员工累计获取信息
    public static final String ordercount = STAFF_BASEURL
            + HOST("WORK") + "/recyclegarbage/ordercount";

    //获取员工排行榜列表信息
    public static final String localerecyclerank = STAFF_BASEURL
            + HOST("WORK") + "/ordercommon/recoverybyresidentApp";


    //获取可兑换礼品列表
    public static final String giftList = STAFF_BASEURL
            + HOST("WORK") + "/presentconvert/listpresent";

    //获取可兑换礼品记录列表
    public static final String giftRecordList = STAFF_BASEURL
            + HOST("WORK") + "/presentrecord";

    //提交兑换记录
    public static final String commitGiftExchange = STAFF_BASEURL
            + HOST("WORK") + "/presentconvert/convert";

    //员工兑换平台替用户确认兑换
    public static final String affirmUserOrder = STAFF_BASEURL
            + HOST("WORK") + "/shopsorders/exchange";

    //员工兑换平台记录列表
    public static final String onLineGoodsRecordList = STAFF_BASEURL
            + HOST("WORK") + "/postexchange";

    //员工兑换平台根据兑换码兑换
    public static final String getOnLineGoodsOrder = STAFF_BASEURL
            + HOST("WORK") + "/shopsorders/orderCode";

    //获取活动列表
    public static final String activeList = STAFF_BASEURL
            + HOST("WORK") + "/activity/employee";


    //获取活动详情
    public static final String activeDetails = STAFF_BASEURL
            + HOST("WORK") + "/activity/activityDetail";


    //提交参加活动
    public static final String activeEnteringCommit = STAFF_BASEURL
            + HOST("WORK") + "/activity/complete";


    //活动参与奖励列表
    public static final String activeGiftList = STAFF_BASEURL
            + HOST("WORK") + "/activity/activityGiftDitribution";

    //活动参与奖励提交
    public static final String activeGiftCommit = STAFF_BASEURL
            + HOST("WORK") + "/activitygiftgetrecord/add";

    //活动奖励发放列表
    public static final String activeGiftSendList = STAFF_BASEURL
            + HOST("WORK") + "/activitygiftgetrecord/list";


    //垃圾投放 获取详情
    public static final String sendBagDetails = STAFF_BASEURL
            + HOST("WORK") + "/project/bags/provide";

    //垃圾发放 扫码
    public static final String scanBagCode = STAFF_BASEURL
            + HOST("DEV") + "/manual/bags/receive";

    //垃圾发放 提交
    public static final String scanBagCommint = STAFF_BASEURL
            + HOST("DEV") + "/manual/bags/send";

    //获取新的地区信息
    public static final String exchangeAreaMsg = STAFF_BASEURL
            + HOST("USER") + "/employee/lastLoginArea";

}
