/*
 * Shows the profile tab for the logged-in user: avatar, nickname, masked account, VIP level,
 * points, free feedback count and sign-in state, plus entries that open other screens. Data
 * arrives through getUserInfo, which calls the user-home API and then refreshPage, which copies
 * the cached UserMsgInfo singleton into the views. Swipe-to-refresh, two local broadcast actions
 * and the settings result all lead back to that pair. Views are bound in onCreateView, init must
 * run after that to wire the refresh listener and register both receivers, and onDestroyView
 * unregisters them before unbinding.
 */
package com.galnevan.ui.fragment;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IWxCallback;
import com.umeng.analytics.MobclickAgent;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.SignApi;
import com.galnevan.api.UserApi;
import com.galnevan.api.UserInfoApi;
import com.galnevan.api.result.AppAddResult;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.vo.SignData;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseFragment;
import com.galnevan.common.Utils;
import com.galnevan.common.util.ImageloaderUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.widget.CustomDialog;
import com.galnevan.common.widget.SignInADPopupWindow;
import com.galnevan.common.widget.SignInPopupWindow;
import com.galnevan.common.widget.XCRoundImageView;
import com.galnevan.staff.view.activity.main.MainActivity;
import com.galnevan.ui.Around.MyCouponActivity;
import com.galnevan.ui.common.WebActivity;
import com.galnevan.ui.fuli.LuckyBagActivity;
import com.galnevan.ui.mys.VipDetailActivity;
import com.galnevan.ui.mys.publishmanage.PublishManageActivity;
import com.galnevan.ui.mys.realname.BindingListActivity;
import com.galnevan.ui.mys.realname.ResidentBindingActivity;
import com.galnevan.ui.mys.realname.UndeterminedActivity;
import com.galnevan.ui.mys.record.SignRecordActivity;
import com.galnevan.ui.mys.setting.PersonalInfoSettingActivity;
import com.galnevan.ui.mys.setting.SettingActivity;
import com.galnevan.ui.news.NewsActivity;
import com.galnevan.ui.views.AutoRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 */
public class PersonalFragment extends BaseFragment {

    public static final String BUNDLE_TITLE = "title";
    /**
     * Local broadcast actions handled by LocalBroadcastReceiver: ACTION_REFRESH_PAGE only redraws
     * from the cached UserMsgInfo, while the other two refetch from the server through
     * getUserInfo.
     */
    public static String ACTION_NETWORKING_TO_REFRESH_DATA = "action_networking_to_refresh_data";
    public static String ACTION_REFRESH_PAGE = "action_refresh_page";
    public static String ACTION_REFRESH_COMEBACK = "action_refresh_comeback";
    /**
     * Request codes checked in onActivityResult: the settings code triggers a reload when the
     * session is still logged in, and the message code hides the unread-message badge.
     */
    public static int REQUEST_CODE_SETTING = 0x0065;
    public static int REQUEST_CODE_MESSAGE = 0x0066;
    @BindView(R.id.imageViewCallService)
    ImageView imageViewCallService;
    @BindView(R.id.relativeLayoutCallService)
    LinearLayout relativeLayoutCallService;
    //视图
    @BindView(R.id.linearContent)
    LinearLayout linearContent;

    @BindView(R.id.swipeRefresh)
    AutoRefreshLayout swipeRefresh;
    //个人信息
    @BindView(R.id.imageViewHeadPortrait)
    XCRoundImageView imageViewHeadPortrait;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewPhoneNum)
    TextView textViewPhoneNum;
    @BindView(R.id.textViewSignIn)
    TextView textViewSignIn;
    @BindView(R.id.relativeLayoutSetting)
    RelativeLayout relativeLayoutSetting;
    //功能
    @BindView(R.id.relativeLayoutLuckyBag)
    RelativeLayout relativeLayoutLuckyBag;
    @BindView(R.id.relativeLayoutResidentBinding)
    RelativeLayout relativeLayoutResidentBinding;
    @BindView(R.id.relativeLayoutMission)
    RelativeLayout relativeLayoutMission;
    @BindView(R.id.imageViewMission)
    ImageView imageViewMission;
    @BindView(R.id.relativeLayoutPublish)
    RelativeLayout relativeLayoutPublish;
    @BindView(R.id.viewArrow)
    ImageView viewArrow;

    @BindView(R.id.relativeLayoutMsgCenter)
    LinearLayout relativeLayoutMsgCenter;
    @BindView(R.id.imageViewMsgCenter)
    ImageView imageViewMsgCenter;
    @BindView(R.id.imageViewBadge)
    ImageView imageViewBadge;
    @BindView(R.id.relativeLayoutBeManager)
    RelativeLayout relativeLayoutBeManager;
    @BindView(R.id.textBeManager)
    TextView textBeManager;
    @BindView(R.id.relativeLayoutFeedBack)
    RelativeLayout relativeLayoutFeedBack;
    @BindView(R.id.imageViewFeedBack)
    ImageView imageViewFeedBack;
    @BindView(R.id.textViewFednums)
    TextView textViewFednums;
    @BindView(R.id.imageViewBeManager)
    ImageView imageViewBeManager;
    @BindView(R.id.tvLevel)
    Button btnLevel;
    @BindView(R.id.personalCoupon)
    TextView personalCoupon;
    @BindView(R.id.personalCouponLayout)
    LinearLayout personalCouponLayout;
    @BindView(R.id.personalTimeBank)
    TextView personalTimeBank;
    @BindView(R.id.personalTimeBankLayout)
    LinearLayout personalTimeBankLayout;
    @BindView(R.id.personalMemberPoints)
    TextView personalMemberPoints;
    @BindView(R.id.personalMemberPointsLayout)
    LinearLayout personalMemberPointsLayout;
    @BindView(R.id.personalHeadBottomLayout)
    LinearLayout personalHeadBottomLayout;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.imageView9)
    ImageView imageView9;

    /**
     * Set by ButterKnife.bind in onCreateView; unbind in onDestroyView clears the bound view
     * fields, which is why the asynchronous callbacks test ivRed or swipeRefresh for null before
     * touching them.
     */
    Unbinder unbinder;
    /**
     * Root of the inflated layout, kept so residentBindingGuide can find the resident-binding row
     * and measure its screen position.
     */
    View mView;
    //自定义广播
    MessageBroadcastReceiver mMsgBroadcastReceiver;
    LocalBroadcastReceiver mLocalBroadcastReceiver;

    /**
     * Receiving this action makes imageViewBadge visible; the only place that hides it again is
     * onActivityResult with REQUEST_CODE_MESSAGE, after the message center returns.
     */
    public static String ACTION_HAS_MESSAGE = "action_had_message";

    /**
     * Keeps this literal when the fragment has no arguments; when arguments exist without the
     * title key, getString returns null and replaces it.
     */
    private String mTitle = "DefaultValue";
    /**
     * Created in init and shown by showPicDialog centred over linearContent.
     */
    SignInPopupWindow popupWindow;
    /**
     * Held in a field so the ad's click listener, created before the window exists, can dismiss
     * it.
     */
    SignInADPopupWindow mSignInADPopupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        // attachToRoot is false so the container can add the returned view itself; binding must
        // happen here, before init uses any bound field.
        mView = inflater.inflate(R.layout.fragment_personal, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The view may already be unbound if a message arrives after onDestroyView, so the
            // message is dropped instead of touching a null view.
            if (ivRed == null) return;
            switch (msg.what) {
                case 101:
                    ivRed.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    ivRed.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must run first so swipeRefresh has its listener and the receivers are registered
        // before the first request starts the refresh spinner.
        init();
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the sign-in label from whatever UserMsgInfo already holds, so returning from
        // another screen shows the current state without waiting for the network; with no cached
        // info it offers signing in.
        if (UserMsgInfo.get() != null) {
            if (UserMsgInfo.get().sign == 1) {
                textViewSignIn.setText("签到记录");
            } else {
                textViewSignIn.setText("点击签到");
            }
        } else {
            textViewSignIn.setText("点击签到");
        }
        // The unread feedback count is re-queried on every resume, so the red dot reflects replies
        // read or received elsewhere.
        getFeedBackMessage(getActivity());//获取反馈消息
        MobclickAgent.onPageStart("我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onDestroyView() {
        // Both receivers are removed before unbinding because their handlers write to bound views;
        // they were registered in init, so the two calls keep registration paired with the view's
        // lifetime.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mLocalBroadcastReceiver);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mMsgBroadcastReceiver);
        super.onDestroyView();
        unbinder.unbind();
    }


    protected void init() {
        // Pulling down reuses getUserInfo, which also hides the spinner when the request finishes
        // either way.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserInfo();
            }
        });
        imageViewHeadPortrait.setImageResource(R.drawable.default_header);
        imageViewHeadPortrait.setBorderWidth(Utils.dp2px(mContext, 3));
        // ARGB colour: alpha 0x4B (75 of 255, about 29 percent) over white, giving a faint white
        // ring around the avatar.
        imageViewHeadPortrait.setBorderColor(0x4BFFFFFF);
        popupWindow = new SignInPopupWindow(getActivity());
        //注册本地广播
        mLocalBroadcastReceiver = new LocalBroadcastReceiver();
        IntentFilter localBroadcastFilter = new IntentFilter();
        localBroadcastFilter.addAction(ACTION_NETWORKING_TO_REFRESH_DATA);
        localBroadcastFilter.addAction(ACTION_REFRESH_PAGE);
        localBroadcastFilter.addAction(ACTION_REFRESH_COMEBACK);
        // Local broadcasts stay inside this app's process; the first receiver handles the three
        // refresh actions, and the second below handles only the new-message action.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mLocalBroadcastReceiver, localBroadcastFilter);
        //注册消息本地广播接收器
        mMsgBroadcastReceiver = new MessageBroadcastReceiver();
        IntentFilter msgFilter = new IntentFilter();
        msgFilter.addAction(ACTION_HAS_MESSAGE);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mMsgBroadcastReceiver, msgFilter);

    }

    /**
     * 消息本地广播接收器
     */
    class MessageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets the badge visible; it never hides it, so repeated broadcasts leave it
            // shown.
            if (ACTION_HAS_MESSAGE.equals(intent.getAction())) {
                imageViewBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    //本地广播接收器
    class LocalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The page action redraws from cached data without a request; the other two actions
            // both refetch, so a network request follows them.
            if (ACTION_REFRESH_PAGE.equals(intent.getAction())) {
                refreshPage();
            } else if (ACTION_NETWORKING_TO_REFRESH_DATA.equals(intent.getAction())) {
                getUserInfo();
            } else if (ACTION_REFRESH_COMEBACK.equals(intent.getAction())) {
                getUserInfo();
            }

        }
    }

    private void getFeedBackMessage(Context context) {
        FeedbackAPI.getFeedbackUnreadCount(context, "", new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                Message msg = new Message();
                // The first callback argument is turned into a string and parsed, so 3 gives what
                // 101 and shows the dot, 0 gives 102 and hides it; a value that is not an integer
                // string makes parseInt throw NumberFormatException.
                if (Integer.parseInt(String.valueOf(objects[0])) > 0) {
                    msg.what = 101;
                    myHandler.sendMessage(msg);
                } else {
                    msg.what = 102;
                    myHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Errors and progress are only logged, so the red dot keeps its previous state
                // when the count cannot be read.
                Log.e("mark", "onError");
            }

            @Override
            public void onProgress(int i) {
                Log.e("mark", "onProgress");
            }
        });
    }

    /**
     * 页面数据更新
     */
    public void getUserInfo() {
        // Without a login nothing is requested and the spinner is never started, so the views keep
        // their previous content.
        if (!Session.get(mContext).isLogin()) { //未登录不获取用户信息
            return;
        }
        // The spinner is turned on here and turned off in both callbacks, so every request path
        // ends with it hidden unless the view was unbound meanwhile.
        swipeRefresh.setRefreshing(true);
        UserInfoApi.get().getUserHome(mContext, new ApiConfig.ApiRequestListener<UserMsgInfo>() {
            @Override
            public void onSuccess(String msg, UserMsgInfo response) {
                dismissLoadingDialog();
                // After onDestroyView the bound field is null, so a late response returns here
                // without touching the views.
                if (swipeRefresh == null) return;
                swipeRefresh.setRefreshing(false);
                // The response argument is not read; refreshPage takes everything from
                // UserMsgInfo.get().
                refreshPage();
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoadingDialog();
                if (swipeRefresh == null) return;
                swipeRefresh.setRefreshing(false);
                showCustomToast(errMsg);
            }
        });
    }

    /**
     * 刷新页面
     */
    private void refreshPage() {
        // The level text is replaced only when the name contains "LV"; any other name leaves the
        // button with its previous text.
        if (UserMsgInfo.get().vipInfo.level_name.contains("LV")) {
            btnLevel.setText(UserMsgInfo.get().vipInfo.level_name);
        }
        // A null points value shows "0"; otherwise the double form is shown, so 120 points appear
        // as "120.0".
        personalMemberPoints.setText(String.valueOf(UserMsgInfo.get().points == null ? "0" : (Object) UserMsgInfo.get().points.doubleValue()));
        //头像地址未变时不重新加载
        if (!TextUtils.isEmpty(UserMsgInfo.get().headImgUrl)) {
            // The avatar's tag caches the last loaded URL: the image is reloaded only when the tag
            // is null or differs, so a refresh with the same URL does not reload it.
            if (imageViewHeadPortrait.getTag() == null || !imageViewHeadPortrait.getTag().equals(UserMsgInfo.get().headImgUrl)) {
                imageViewHeadPortrait.setTag(UserMsgInfo.get().headImgUrl);
                ImageloaderUtil.displayImage(mContext, UserMsgInfo.get().headImgUrl, imageViewHeadPortrait);
            }
        } else {
            // Clearing the tag makes the next non-empty URL load even if it matches an earlier
            // one; the loader gets an empty URL for this case.
            imageViewHeadPortrait.setTag(null);
            ImageloaderUtil.displayImage(mContext, "", imageViewHeadPortrait);
        }
        //昵称
        if (TextUtils.isEmpty(UserMsgInfo.get().nickName)) {
            textViewName.setText("未设置");
        } else {
            textViewName.setText(UserMsgInfo.get().nickName);
        }
        //用户名
        String account = UserMsgInfo.get().account;
        // Accounts longer than seven characters keep the first three and everything from index 7,
        // with four stars between: "12345678901" becomes "123****8901". Shorter accounts leave the
        // text view unchanged.
        if (account.length() > 7) {
            textViewPhoneNum.setText(account.substring(0, 3) + "****" + account.substring(7));
        }
        //签到记录
        if (UserMsgInfo.get().sign == 1) {
            textViewSignIn.setText("签到记录");
        } else {
            textViewSignIn.setText("点击签到");
        }
        // Only sets the staff label; nothing resets it, so it stays until the view is recreated.
        if (UserMsgInfo.get().isStuff()) {
            textBeManager.setText("服务人员");
        }
        // The free feedback count is shown with a counter suffix, so 5 becomes "5个".
        textViewFednums.setText(UserMsgInfo.get().freefednums + "个");
    }

    private void showPicDialog(String btnText, String title, String description, String leftBtnText) {
        // Fills the popup with button texts, title and description before showing it centred on
        // the content view.
        popupWindow.setData(btnText, title, description, leftBtnText);
        popupWindow.showAtLocation(linearContent, Gravity.CENTER, 0, 0);
    }


    /**
     * 住户绑定指引
     */
    private void residentBindingGuide() {
        // The guide is added to the window's decor view rather than this fragment's layout, so it
        // covers the whole screen including anything outside the fragment.
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        final View childView = LayoutInflater.from(mContext).inflate(R.layout.layout_resident_binding_guide, null);
        RelativeLayout relativeLayout = (RelativeLayout) childView.findViewById(R.id.rlBindingAbove);
        ImageView imageView = (ImageView) childView.findViewById(R.id.imgBindingTag);
        // A fresh LayoutTransition on the decor view animates the overlay's appearance and its
        // later hiding.
        decorView.setLayoutTransition(new LayoutTransition());
        decorView.addView(childView);
        int[] xy = new int[2];
        // The top block of the guide is given a height equal to the binding row's on-screen y
        // position, so the tag image below it lines up with that row; a row at y 640 gives a
        // 640-pixel block.
        mView.findViewById(R.id.relativeLayoutResidentBinding).getLocationOnScreen(xy);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, xy[1]);
        relativeLayout.setLayoutParams(params);
        // Touching the tag image clears the first-time flag, so later visits skip the guide, and
        // hides the overlay; returning true consumes the touch. The overlay is hidden, not removed
        // from the decor view.
        imageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Session.get(mContext).setFirstResidentBindRemind(false);
                childView.setVisibility(View.GONE);
                return true;
            }
        });
        //拦截指引层的点击
        childView.setOnClickListener(new View.OnClickListener() {
            // The empty handler still makes the overlay clickable, so taps on it are consumed
            // instead of reaching the views underneath.
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the tab becomes visible while the first-time flag is still set, a new overlay
        // is built and added; it runs before the superclass call.
        if (isVisibleToUser && Session.get(mContext).isFirstResidentBindRemind()) {
            residentBindingGuide();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getResidentBindingInfo() {
        showLoadingDialog();
        // Shows a loading dialog that both callbacks dismiss, then asks for the user's resident
        // binding state by user id.
        UserApi.get().getResidentBindingInfo(mContext, UserMsgInfo.get().userId, new ApiConfig.ApiRequestListener<Map<String, Object>>() {
            @Override
            public void onSuccess(String msg, Map<String, Object> response) {
                dismissLoadingDialog();
                Intent intent = new Intent();
                if (response != null) {
                    // isBindState must be an Integer: 0 opens the binding form, 1 and 2 open the
                    // binding list as host or member, 3 opens the pending screen with the appeal
                    // id, and 4 opens the same screen with type 3 and the residential quarter id.
                    switch (((Integer) response.get("isBindState")).intValue()) {
                        case 0://无
                            intent.setClass(mContext, ResidentBindingActivity.class);
                            break;
                        case 1://1业委会
                            intent.putExtra("type", BindingListActivity.TYPE_HOST);
                            intent.setClass(mContext, BindingListActivity.class);
                            break;
                        case 2://2物业
                            intent.putExtra("type", BindingListActivity.TYPE_MEMBER);
                            intent.setClass(mContext, BindingListActivity.class);
                            break;
                        case 3://审核
                            intent.putExtra("type", 0);
                            intent.putExtra("name", response.get("userName").toString());
                            intent.putExtra("phone", UserMsgInfo.get().getAccount());
                            intent.putExtra("address", response.get("address").toString());
                            intent.putExtra("appealId", (String) response.get("appealId"));
                            intent.setClass(mContext, UndeterminedActivity.class);
                            break;
                        case 4: //结果
                            intent.putExtra("type", 3);
                            intent.putExtra("name", response.get("userName").toString());
                            intent.putExtra("phone", UserMsgInfo.get().getAccount());
                            intent.putExtra("address", response.get("address").toString());
                            intent.putExtra("residentQuartersId", (String) response.get("residentQuartersId"));
                            intent.setClass(mContext, UndeterminedActivity.class);
                            break;
                    }

                }
                // A null response or a state outside 0 to 4 leaves the intent without a component,
                // so nothing is started.
                if (intent.getComponent() != null) startActivity(intent);
            }

            @Override
            public void onFailure(String errMsg) {
                dismissLoadingDialog();
                showCustomToast(errMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A settings result reloads only while logged in; a message-center result hides the badge
        // whatever the result code.
        if (requestCode == REQUEST_CODE_SETTING && Session.get(mContext).isLogin()) {
            getUserInfo();
        } else if (requestCode == REQUEST_CODE_MESSAGE) {
            imageViewBadge.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.personalCouponLayout, R.id.imageViewHeadPortrait, R.id.relativeLayoutFeedBack, R.id.relativeLayoutMsgCenter, R.id.relativeLayoutSetting, R.id.relativeLayoutMission, R.id.relativeLayoutCallService, R.id.relativeLayoutBeManager, R.id.relativeLayoutPublish, R.id.relativeLayoutResidentBinding, R.id.textViewSignIn, R.id.relativeLayoutLuckyBag, R.id.tvLevel, R.id.personalMemberPointsLayout, R.id.personalTimeBankLayout})
    public void onViewClicked(View view) {
        // Several entries, such as the time-bank, mission and call-service rows, only show a
        // not-yet-available toast; the VIP level and member points both open the VIP detail
        // screen.
        switch (view.getId()) {
            case R.id.imageViewHeadPortrait://头像
                startActivity(PersonalInfoSettingActivity.class);
                break;
            case R.id.personalCouponLayout://优惠券
                startActivity(MyCouponActivity.class);
                break;
            case R.id.tvLevel://vip等级
                startActivity(VipDetailActivity.class);
                break;
            case R.id.personalTimeBankLayout://时间币
                ShowUtil.showToast(R.string.to_be_continue);
                break;
            case R.id.personalMemberPointsLayout://会员点数
                startActivity(VipDetailActivity.class);
                break;
            case R.id.relativeLayoutFeedBack://反馈
                // The feedback screen's options, audio input and theme colour, are set again
                // before each open.
                Map<String, String> extroInfo = new HashMap<>();
                extroInfo.put("enableAudio", "1");
                extroInfo.put("themeColor", "#48c299");
                FeedbackAPI.setUICustomInfo(extroInfo);
                FeedbackAPI.openFeedbackActivity(getActivity());
                break;
            case R.id.relativeLayoutLuckyBag:   //福利
                startActivity(LuckyBagActivity.class);
                break;
            case R.id.relativeLayoutMsgCenter://消息中心
                Intent intent = new Intent(mContext, NewsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_MESSAGE);
                break;
            case R.id.relativeLayoutSetting:   //设置
                startActivity(SettingActivity.class);
                break;
            case R.id.relativeLayoutMission:   //任务
                ShowUtil.showToast(R.string.to_be_continue);
                break;
            case R.id.relativeLayoutCallService:   //客服电话
                ShowUtil.showToast(R.string.to_be_continue);
                break;
            case R.id.relativeLayoutBeManager:    //申请或进入服务人员
                // An empty staff id means the user is not staff yet, so an application is sent;
                // otherwise the staff main screen opens directly.
                if (TextUtils.isEmpty(UserMsgInfo.get().id)) {
                    //申请成为服务人员
                    UserInfoApi.get().appAdd().subscribe(new DefaultObserverImp<RequestResult<AppAddResult>>() {
                        @Override
                        public void onNext(RequestResult<AppAddResult> result) {
                            super.onNext(result);
                            // The dialog appears only when the result code check passes. Errors
                            // from the request show a toast.
                            if (result.checkResultByCode(true)) {
                                new CustomDialog.Builder(getActivity()).setTitle("提示").setMessage("您的申请系统已受理，请您耐心等候！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onErrorToast(e, "申请失败");
                        }
                    });
                } else {
                    // A separate name is used because intent is already declared in the
                    // message-center case of the same switch.
                    Intent intent1 = new Intent(mContext, MainActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.relativeLayoutPublish:   //我的发布记录
                startActivity(PublishManageActivity.class);
                break;
            case R.id.relativeLayoutResidentBinding://用户绑定物业
                // When isBind is "0", a dialog asks the user to bind a device first and the method
                // returns before any request is made.
                if ("0".equals(UserMsgInfo.get().isBind)) {
                    new CustomDialog.Builder(getActivity()).setTitle("提示").setMessage("请您先在本小区设备上扫码领取环保袋，绑定设备后才能绑定住户！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
                    return;
                }
                getResidentBindingInfo();
                break;
            case R.id.textViewSignIn://签到
                // Already signed in today opens the sign-in record; otherwise the sign-in request
                // is sent behind a loading dialog.
                if (UserMsgInfo.get().sign == 1) {
                    Intent intent1 = new Intent(getActivity(), SignRecordActivity.class);
                    startActivity(intent1);
                } else {
                    showLoadingDialog("正在加载");
                    SignApi.get().Sign(getActivity(), new ApiConfig.ApiRequestListener<SignData>() {
                        @Override
                        public void onSuccess(String msg, SignData response) {
                            dismissLoadingDialog();
                            // The cached flag and label are updated at once so the page shows the
                            // signed state before getUserInfo returns fresh data.
                            UserMsgInfo.get().setSign(1);
                            textViewSignIn.setText("签到记录");
                            //更新个人信息
                            getUserInfo();
                            //弹框广告
                            if (response != null) {
                                // The ad popup appears only when the response is non-null, centred
                                // over linearContent with the ad image.
                                mSignInADPopupWindow = (SignInADPopupWindow) SignInADPopupWindow.showOnCenter(getActivity(), linearContent, response.adInfo.adverImg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Tapping the ad records an analytics event, closes the
                                        // popup and opens the web screen with the ad URL under the
                                        // "http_url" key.
                                        MobclickAgent.onEvent(mContext, "advertisement");
                                        mSignInADPopupWindow.dismiss();
                                        Intent intent = new Intent(mContext, WebActivity.class);
                                        intent.putExtra("http_url", response.adInfo.adverUrl);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            dismissLoadingDialog();
                            showCustomToast(errMsg);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    public static PersonalFragment newInstance(String title) {
        // The title goes into the arguments bundle, which onCreateView reads back into mTitle;
        // passing it this way keeps it in the fragment's saved arguments.
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
