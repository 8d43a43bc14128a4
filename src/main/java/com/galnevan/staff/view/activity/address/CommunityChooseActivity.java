/*
 * Walks a staff member down an area hierarchy and ends in one of two ways: it returns the chosen
 * area path to the caller, or it lists the households of the chosen area and acts on the one
 * tapped. Service calls post their replies to mHandler, which routes each one by msg.what to a
 * reply method. In every reply method arg1 1 means success with the data in obj, and 2 means
 * failure with a message in obj. The shared list field holds the breadcrumb path that the pick,
 * title and reply code extend or trim. The "state" extra picks both the end action and which
 * buttons are shown.
 */
package com.galnevan.staff.view.activity.address;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.ApiService;
import com.galnevan.staff.api.HouseHoldService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.bean.RecoveryEntity;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.activity.mine.Inspection.ClassificationScoreActivity;
import com.galnevan.staff.view.activity.mine.recovery.ShoppingRecoveryActivity;
import com.galnevan.staff.view.custom.ChoiceAddressView;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * The path of picked entries is kept in list; addressEntity is the starting community and
 * address_Entity is the latest pick.
 */
public class CommunityChooseActivity extends BaseActivity {
    @BindView(R.id.mChoiceAddressView)
    ChoiceAddressView mChoiceAddressView;

    @BindView(R.id.btnCommit)
    Button btnCommit;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    /**
     * Read once from the launching intent in initDate and used to seed the first breadcrumb.
     */
    String areaName = "", areaCode = "";
    /**
     * The four values are the msg.what codes that mHandler switches on, one per kind of service
     * reply.
     */
    private final int TAGQUEARTER = 1;
    private final int TAGAREA = 2;
    private final int TAGHOUSE = 3;
    private final int TAGEXCHANGEAREAMSG = 4;

    /**
     * Breadcrumb path from the root to the current level. It is created in initView, before
     * initDate appends to it, and is handed back in the result as "list".
     */
    ArrayList<AddressEntity> list = null;
    /**
     * Breadcrumb index of the last tapped title; setTitleDate trims the path down to it.
     */
    int position = 0;
    /**
     * Holds the first argument of the last pick callback; nothing in this class reads it.
     */
    int listpos = 0;

    /**
     * 0 means a normal pick, which appends to the path. 1 is set by a title tap. 2 is set by a
     * reset or by a leaf village with no code, and makes the next pick clear the path before
     * appending.
     */
    private int onClickstate = 0;

    /**
     * Root community of the path; search queries use its code, not the latest pick.
     */
    AddressEntity addressEntity = null;
    /**
     * Latest entry picked in the list; refresh and paging without a search key use its code.
     */
    AddressEntity address_Entity = null;
    /**
     * When true, the first communities reply auto-selects the first community instead of listing
     * them. A reset sets it to false so that communities are then listed.
     */
    boolean isFirst = true;

    /**
     * Next household page to request. It starts at 1 and rises by one after each page loads, so it
     * is one past the last page shown.
     */
    private int pageNum = 1;
    /**
     * Total page count reported by the last household reply; load-more stops once pageNum exceeds
     * it.
     */
    private int pages = 0;
    private String searchKey = "";

    /**
     * Households gathered across pages. It is cleared when page 1 arrives so that refresh and
     * search replace it rather than append to it.
     */
    ArrayList<HouseHoldEntity.ListBean> listBeans = null;

    /**
     * Starts the screen for a result with request code 1; state chooses the end behaviour, such as
     * "SendBag", "House", "tran", "typeInspection", "scanRecovery" or "SendBagUserMessage".
     */
    public static void startCommunityChooseActivity(Activity activity, String state) {
        activity.startActivityForResult(new Intent(activity, CommunityChooseActivity.class).putExtra("state", state), 1);
        AnimationUtils.animPage(activity, 0);
    }

    /**
     * Starts without a state extra and without expecting a result.
     */
    public static void startCommunityChooseActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CommunityChooseActivity.class));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_community_choose;
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
    }

    @Override
    protected void initDate() {
        // Missing extras fall back to empty strings, so the TextUtils.isEmpty check below picks
        // the communities path.
        if (getIntent().hasExtra("areaName")) {
            areaName = getIntent().getStringExtra("areaName");
        } else {
            areaName = "";
        }
        if (getIntent().hasExtra("areaCode")) {
            areaCode = getIntent().getStringExtra("areaCode");
        } else {
            areaCode = "";
        }
        // The three pick-and-return modes hide the search box, since search only filters
        // households.
        if (getIntent().hasExtra("state")) {
            if (getIntent().getStringExtra("state").equals("SendBag")) {
                //获取区域选择页面
                mChoiceAddressView.setVisiblitySearch(View.GONE);

            } else if (getIntent().getStringExtra("state").equals("House")) {
                mChoiceAddressView.setVisiblitySearch(View.GONE);

            } else if (getIntent().getStringExtra("state").equals("tran")) {
                //下单界面
                mChoiceAddressView.setVisiblitySearch(View.GONE);
            }
        }
        // Household modes end with a household tap, not the commit button, so the button is
        // hidden.
        if (getIntent().hasExtra("state")) {
            if (getIntent().getStringExtra("state").equals("scanRecovery") || getIntent().getStringExtra("state").equals("typeInspection")||getIntent().getStringExtra("state").equals("SendBagUserMessage")) {
                btnCommit.setVisibility(View.GONE);
            }
        }


        listBeans = new ArrayList<>();
        addressEntity = new AddressEntity();
        // Shows the still-empty path before any reply arrives.
        mChoiceAddressView.updataTitle(list);
        mChoiceAddressView.setState(getIntent().getStringExtra("state"));
        // The progress dialog is shown only if it is not already up. Each reply method dismisses
        // it.
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }

        //发卡
        if (getIntent().hasExtra("state") && getIntent().getStringExtra("state").equals("SendBagUserMessage")){
            // The card-issuing user-info mode hides the address label, seeds the path with the
            // given area and loads its children. It returns early, so the generic branch below is
            // skipped.
            mChoiceAddressView.getTvAddress().setVisibility(View.GONE);
            addressEntity.setName(areaName);
            addressEntity.setCode(areaCode);
            addressEntity.setIsVillage(1);
            setAddTitle(addressEntity);
            HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, areaCode, mHandler);
            return;
        }

        // Given an area code, the path starts there and its children are requested at once.
        // Without one, the user's communities are loaded first and getquearters picks the start.
        if (!TextUtils.isEmpty(areaCode)) {
            addressEntity.setName(areaName);
            addressEntity.setCode(areaCode);
            addressEntity.setIsVillage(1);
            setAddTitle(addressEntity);
            HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, areaCode, mHandler);
        } else {
            HouseHoldService.getQuearters(CommunityChooseActivity.this, TAGQUEARTER, UserHelper.getUserId(), mHandler);
        }

    }

    /**
     * Created during construction, so it is bound to that thread's looper and its callbacks run on
     * the UI thread, where they can touch views directly.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any msg.what outside the four TAG values is ignored.
            switch (msg.what) {
                case TAGQUEARTER:
                    getquearters(msg);
                    break;
                case TAGAREA:
                    getAreaInfo(msg);
                    break;
                case TAGHOUSE:
                    getHouseHoldeList(msg);
                    break;
                case TAGEXCHANGEAREAMSG:
                    exchangeAreaMsg(msg);
                    break;
            }
        }
    };

    @Override
    protected void initListeter() {
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returns both entities and the full path. address_Entity stays null if no list entry was
        // picked.
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressEntity", addressEntity);
                bundle.putSerializable("address_Entity", address_Entity);
                bundle.putSerializable("list", list);
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });

        // A tapped household ends the screen in a way set by the state. A state outside the three
        // cases leaves the screen open.
        mChoiceAddressView.getAdapterHouseInfo().setiHouseInfo((position, listBean) -> {
            switch (getIntent().getStringExtra("state")) {
                case "typeInspection":
                    // 分类计分
                    LogUtil.d(listBean.getResidentId() + "---residenId");
                    ClassificationScoreActivity.startClassificationScoreActivity(CommunityChooseActivity.this, ""+listBean.getResidentId(), "ins",""+listBean.getFullName());
                    finish();
                    break;
                case "scanRecovery":
                    // 扫码回收
                    RecoveryEntity.ListBean listBean1= new RecoveryEntity.ListBean();
                    listBean1.setMobile(""+listBean.getCustomerMobile());
                    listBean1.setRecycleName(""+listBean.getCustomerName());
                    listBean1.setAddress(""+listBean.getFullName());
                    listBean1.setCommcode(""+listBean.getAreaCode());
                    // An empty customer id gives a null userId. Otherwise Long.valueOf parses it,
                    // and a non-numeric id would throw NumberFormatException.
                    listBean1.setUserId(!TextUtils.isEmpty(listBean.getCustomerId())?Long.valueOf(listBean.getCustomerId()):null);
                    ShoppingRecoveryActivity.startShoppingRecoveryActivity(CommunityChooseActivity.this, listBean1);
                    finish();
                    break;
                case "SendBagUserMessage":
                    // 选择用户信息
                    Intent intent=new Intent();
                    // Returns the tapped household to the caller as "houseEntity".
                    intent.putExtra("houseEntity",listBean);
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }
        });

        // The parameter addressEntity here is the tapped entry, not the field of the same name,
        // which this callback never changes.
        mChoiceAddressView.setiChoiceAddressListener(new ChoiceAddressView.IChoiceAddressListener() {
            @Override
            public void setChoiceAddressListener(int list, String state, AddressEntity addressEntity) {
                //ListView点击事件
                if (addressEntity.getIsVillage() == 1) {
                    //如果是小区，则请求切换小区接口
                    UserHelper.setSaveAreaInfo(addressEntity.getName(), addressEntity.getCode());
                    // A village pick is saved locally and reported to the server. The reply goes
                    // to exchangeAreaMsg, which does not change the screen.
                    ApiService.exchangeAreaMsg(CommunityChooseActivity.this, TAGEXCHANGEAREAMSG, UserHelper.getUserInfo().getId(),
                            addressEntity.getName(), addressEntity.getCode(), mHandler);
                }

                // showArea switches the view to the area list; the household tap handler is only
                // reached once showHouse has been called.
                mChoiceAddressView.showArea();
                btnCommit.setVisibility(View.VISIBLE);
                address_Entity = addressEntity;
                // All three branches append the pick, but only state 2 clears the path first.
                // After a reset the path is rebuilt from the new pick rather than added to the old
                // one.
                if (onClickstate == 0) {
                    setAddTitle(address_Entity);
                } else if (onClickstate == 2) {
                    setClearTitle();
                    setAddTitle(addressEntity);
                    address_Entity = addressEntity;
                } else {
                    setAddTitle(address_Entity);
                }
                // onClickstate goes back to 0, so a later pick appends again.
                listpos = list;
                onClickstate = 0;
                mChoiceAddressView.setClickable(true);
                LogUtil.d("onclickstate:2_+" + addressEntity.getName());
                // Every branch asks for the children of the pick. getAreaInfo then either lists
                // them or, when none come back, treats the pick as a leaf.
                switch (state) {
                    case "SendBag"://获取区域选择页面
                        mChoiceAddressView.setVisiblitySearch(View.GONE);

                        if (!loadingProgress.isShowing()) {
                            loadingProgress.show();
                        }
                        HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, addressEntity.getCode(), mHandler);
                        break;
                    case "House":
                        if (!loadingProgress.isShowing()) {
                            loadingProgress.show();
                        }
                        //获取区域选择页面
                        mChoiceAddressView.setVisiblitySearch(View.GONE);
                        HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, addressEntity.getCode(), mHandler);
                        break;
                    case "tran":
                        if (!loadingProgress.isShowing()) {
                            loadingProgress.show();
                        }

                        // In "tran" mode the commit button stays hidden; the leaf reply sets the
                        // result instead.
                        btnCommit.setVisibility(View.GONE);

                        mChoiceAddressView.setVisiblitySearch(View.GONE);

                        HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, addressEntity.getCode(), mHandler);

                        break;
                    // The three household modes share one branch through fall-through, as there is
                    // no break before "SendBagUserMessage".
                    case "typeInspection":
                        // 分类计分

                    case "scanRecovery":
                        // 扫码回收
                    case "SendBagUserMessage":
                        // 选择用户信息

                        btnCommit.setVisibility(View.GONE);

                        if (!loadingProgress.isShowing()) {
                            loadingProgress.show();
                        }
                        // If the pick has no children, getAreaInfo switches to the household list
                        // for the last path entry.
                        HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, addressEntity.getCode(), mHandler);

                        // Registered on every pick so refresh pages through the most recently
                        // picked entry's code, and load-more too unless a search is active.
                        mChoiceAddressView.getmCustomRefreshView().setOnLoadListener(new CustomRefreshView.OnLoadListener() {
                            @Override
                            public void onRefresh() {
                                // A refresh restarts at page 1 with no search key, so
                                // getHouseHoldeList clears the old rows before adding the new
                                // page.
                                pageNum = 1;
                                searchKey = "";
                                HouseHoldService.getHouseHoldList(CommunityChooseActivity.this, TAGHOUSE,
                                        CommunityChooseActivity.this.address_Entity.getCode(), 0, "", pageNum, mHandler);
                            }

                            @Override
                            public void onLoadMore() {
                                // With pages = 3 and pageNum = 4, the request is skipped after the
                                // last page. That case comes from loading page 3, which raises
                                // pageNum to 4.
                                if (pageNum <= pages) {
                                    if (TextUtils.isEmpty(searchKey)) {
                                        HouseHoldService.getHouseHoldList(CommunityChooseActivity.this, TAGHOUSE,
                                                CommunityChooseActivity.this.address_Entity.getCode(), 0, "", pageNum, mHandler);
                                    } else {
                                        // With a search key, the next page is filtered by that key
                                        // and queried by the root community's code, matching the
                                        // first search request.
                                        HouseHoldService.getHouseHoldList(CommunityChooseActivity.this, TAGHOUSE,
                                                CommunityChooseActivity.this.addressEntity.getCode(), 0, searchKey, pageNum, mHandler);
                                    }
                                }
                            }
                        });

                        break;
                }
            }

            @Override
            public void setChoiceTitleListener(int position, String code, String title) {
                //标题点击事件
                mChoiceAddressView.showArea();
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }

                // The path is trimmed to the tapped title and then that title's children are
                // reloaded. A title at index 1 of a four-entry path leaves entries 0 and 1.
                CommunityChooseActivity.this.position = position;
                LogUtil.d("Code:" + code);
                onClickstate = 1;
                if (onClickstate == 1) {
                    setTitleDate(CommunityChooseActivity.this.position);
                }
                // code is the tapped title's own code, so the list shows that level's children
                // again.
                HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, code, mHandler);
            }

            @Override
            public void setAddressListener() {
                //清空标题，重新获取小区列表

                mChoiceAddressView.showArea();
                btnCommit.setVisibility(View.GONE);
                if (!loadingProgress.isShowing()) {
                    loadingProgress.show();
                }
                // Marks the path for rebuilding: the next pick clears whatever titles are left
                // before appending.
                onClickstate = 2;
                setClearTitle();
                HouseHoldService.getQuearters(CommunityChooseActivity.this, TAGQUEARTER, UserHelper.getUserId(), mHandler);

                // It is set to false after the request, so the communities reply lists all
                // communities instead of auto-selecting the first.
                isFirst = false;
            }

            @Override
            public void setSearchListener() {
                // An empty search box does nothing. Otherwise the search restarts at page 1 and
                // queries the root community's code.
                if (!TextUtils.isEmpty(mChoiceAddressView.getSearchStr())) {
                    pageNum = 1;
                    searchKey = mChoiceAddressView.getSearchStr();
                    mChoiceAddressView.showHouse();
                    HouseHoldService.getHouseHoldList(CommunityChooseActivity.this, TAGHOUSE,
                            CommunityChooseActivity.this.addressEntity.getCode(), 0, mChoiceAddressView.getSearchStr(), pageNum, mHandler);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //****************************  数据获取  ****************************

    /**
     * 获取小区数据信息
     *
     * @param msg 返回码
     */
    private void getquearters(Message msg) {
        LogUtil.d("SSSSSSSSSSS");
        // arg1 1 carries an ArrayList of AddressEntity; arg1 2 carries an error text that is shown
        // as a toast.
        switch (msg.arg1) {
            case 1:
                try {
                    ArrayList<AddressEntity> responseList = (ArrayList<AddressEntity>) msg.obj;
                    if (responseList.size() > 0) {
                        mChoiceAddressView.setIsError(false);
                        // On the first load only, the first community becomes both the root and
                        // the first path entry, and its children are requested at once.
                        if (isFirst) {
                            isFirst = false;
                            addressEntity = responseList.get(0);
                            setAddTitle(responseList.get(0));
                            HouseHoldService.areacode(CommunityChooseActivity.this, TAGAREA, responseList.get(0).getCode(), mHandler);
                        } else {
                            // After a reset, the full community list is shown for the user to pick
                            // from.
                            mChoiceAddressView.updataContent(responseList);
                        }
                    } else {
                        // An empty list, or a failed cast or read in the try, shows the view's
                        // error state.
                        mChoiceAddressView.setIsError(true);
                    }
                } catch (Exception e) {
                    mChoiceAddressView.setIsError(true);
                }
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                mChoiceAddressView.setIsError(true);
                Toast.makeText(CommunityChooseActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }

    /**
     * Counts successful area replies. The leaf return below needs page > 1, so a leaf hit on the
     * first reply, such as a start code with no children, does not end the screen.
     */
    int page = 0;

    /**
     * 获取省市区数据信息
     *
     * @param msg 返回码
     */
    private void getAreaInfo(Message msg) {
        if (msg.arg1 == 1) {
            if (loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
            // It rises on every successful reply, whether or not children came back.
            page++;
            try {
                ArrayList<AddressEntity> responseList = (ArrayList<AddressEntity>) msg.obj;
                // Children present means a deeper level to pick. None means the last pick is a
                // leaf, and what follows depends on the state.
                if (responseList.size() > 0) {
                    mChoiceAddressView.setIsError(false);
                    mChoiceAddressView.updataContent(responseList);
                } else {
                    // pageNum and searchKey are reset so that the household list starts a new
                    // unfiltered query at page 1.
                    Intent mintent = new Intent();
                    pageNum = 1;
                    searchKey = "";
                    switch (getIntent().getStringExtra("state")) {
                        case "typeInspection":
                            // 分类计分
                            mChoiceAddressView.showHouse();
                            // Households are loaded for the last path entry. If the path is empty,
                            // list.get(-1) throws inside the try and the catch shows the error
                            // state.
                            HouseHoldService.getHouseHoldList(CommunityChooseActivity.this, TAGHOUSE,
                                    list.get(list.size() - 1).getCode(), 0, "", 1, mHandler);
                            break;
                        case "SendBagUserMessage":
                            // 选择用户信息
                            mChoiceAddressView.showHouse();
                            HouseHoldService.getHouseHoldList(CommunityChooseActivity.this, TAGHOUSE,
                                    list.get(list.size() - 1).getCode(), 0, "", 1, mHandler);
                            break;
                        case "scanRecovery":
                            // 扫码回收
                            mChoiceAddressView.showHouse();
                            HouseHoldService.getHouseHoldList(CommunityChooseActivity.this, TAGHOUSE,
                                    list.get(list.size() - 1).getCode(), 0, "", 1, mHandler);
                            break;
                        case "SendBag":
                            // 发卡
                            if (addressEntity.getIsVillage() == 1) {
                                // For these modes a root marked as a village needs a picked entry
                                // with a code. Otherwise the area list is shown again with the
                                // error state, and onClickstate is set to 2 so the next pick
                                // rebuilds the path.
                                if (TextUtils.isEmpty(address_Entity.getCode())) {
                                    mChoiceAddressView.showArea();
                                    onClickstate = 2;
                                    mChoiceAddressView.setIsError(true);
                                    return;
                                }
                            }
                            // On the second or later successful reply, the path is returned as
                            // "list" and the screen closes.
                            if (page > 1) {
                                mintent.putExtra("list", list);
                                setResult(RESULT_OK, mintent);
                                finish();
                            }
                            break;
                        case "House":
                            // 添加客户地址
                            if (addressEntity.getIsVillage() == 1) {
                                if (TextUtils.isEmpty(address_Entity.getCode())) {
                                    mChoiceAddressView.showArea();
                                    onClickstate = 2;
                                    mChoiceAddressView.setIsError(true);
                                    return;
                                }
                            }
                            if (page > 1) {
                                mintent.putExtra("list", list);
                                setResult(RESULT_OK, mintent);
                                finish();
                            }
                            break;
                        case "tran":
                            // 下单
                            if (addressEntity.getIsVillage() == 1) {
                                if (TextUtils.isEmpty(address_Entity.getCode())) {
                                    mChoiceAddressView.showArea();
                                    onClickstate = 2;
                                    mChoiceAddressView.setIsError(true);
                                    return;
                                }
                            }
                            // Here address_Entity is put in the result but the screen stays open;
                            // closing is left to the user.
                            if (page > 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("address_Entity", address_Entity);
                                mintent.putExtras(bundle);

                                setResult(RESULT_OK, mintent);
                            }
                            break;
                        // Any other state, including a missing one, reaching a leaf shows the
                        // error state.
                        default:
                            mChoiceAddressView.setIsError(true);
                            break;
                    }

                }
            } catch (Exception e) {
                // A failed cast or list access in this reply handler falls back to the error
                // state, not a crash.
                mChoiceAddressView.setIsError(true);
            }


        } else if (msg.arg1 == 2) {
            mChoiceAddressView.setIsError(true);
            Toast.makeText(CommunityChooseActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
            if (loadingProgress.isShowing()) {
                loadingProgress.dismiss();
            }
        }
    }

    /**
     * 设置标题显示条目
     *
     * @param list 点击第几个条目
     */
    private void setTitleDate(int list) {
        // Keeps entries 0 through the index given and drops the deeper ones. Example: an index of
        // 2 on a five-entry path keeps three entries.
        ArrayList<AddressEntity> listDate = new ArrayList<>();
        listDate.clear();
        int listPoSize = this.list.size();
        for (int i = 0; i < listPoSize; i++) {
            if (i <= list) {
                listDate.add(this.list.get(i));
            }
        }
        // The list field is refilled in place rather than replaced, so the path keeps the same
        // list object.
        this.list.clear();
        for (int i = 0; i < listDate.size(); i++) {
            this.list.add(listDate.get(i));
        }

        mChoiceAddressView.updataTitle(this.list);

    }

    /**
     * 获取小区住户列表
     *
     * @param msg 返回码
     */
    private void getHouseHoldeList(Message msg) {
        switch (msg.arg1) {
            case 1:
                // Page 1 replaces the gathered rows; later pages add to them.
                if (pageNum == 1) {
                    listBeans.clear();
                }
                // A null body shows the empty view and stops the refresh spinner without touching
                // pages or pageNum.
                if (msg.obj == null) {
                    mChoiceAddressView.getmCustomRefreshView().setEmptyView("查询不到相关数据哦");
                    loadingProgress.dismiss();
                    mChoiceAddressView.getmCustomRefreshView().complete();
                } else {
                    HouseHoldEntity bean = (HouseHoldEntity) msg.obj;
                    //处理数据
                    pages = bean.getPages();
                    if (pages != 0) {
                        for (int i = 0; i < bean.getList().size(); i++) {
                            listBeans.add(bean.getList().get(i));
                        }

                        // With pageNum 3 and pages 3, this is the last page, so load-more is
                        // switched off before the page counter moves on.
                        if (pageNum >= pages) {
                            mChoiceAddressView.getmCustomRefreshView().onNoMore();
                        }
                        //设置房屋列表数据
                        mChoiceAddressView.getAdapterHouseInfo().updata(CommunityChooseActivity.this, listBeans);

                        if (loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                        mChoiceAddressView.getmCustomRefreshView().complete();
                        // The counter advances only after a page is added, so a failed request
                        // retries the same page.
                        pageNum++;
                    } else {
                        mChoiceAddressView.getmCustomRefreshView().setEmptyView("暂无数据");
                        loadingProgress.dismiss();
                        mChoiceAddressView.getmCustomRefreshView().complete();
                    }
                }
                break;
            case 2:
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                mChoiceAddressView.getmCustomRefreshView().complete();
                Toast.makeText(CommunityChooseActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 切换管理员所在区域
     *
     * @param msg 返回码
     */
    private void exchangeAreaMsg(Message msg) {
        int code = msg.arg1;
    }

    /**
     * 清空标题
     */
    private void setClearTitle() {
        // The path is emptied in place and the empty title bar is redrawn.
        list.clear();
        mChoiceAddressView.updataTitle(list);
    }

    /**
     * 添加标题
     *
     * @param addressEntity 默认的地址类
     */
    private void setAddTitle(AddressEntity addressEntity) {
        // The entity itself is appended, not a copy, so later changes to it show in the path.
        list.add(addressEntity);
        mChoiceAddressView.updataTitle(list);
    }
}
