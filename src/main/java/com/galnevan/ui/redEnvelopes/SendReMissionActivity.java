/*
 * Lets the user publish a red-envelope task: pick a type from a popup, enter content, choose a
 * time range, pick one of two value modes, enter a count, then submit. The type popup is filled
 * from the static TaskOrderApi.orderTypeResultArrayList. The time range arrives as an
 * OrderDateSelectEvent from the date dialog and is stored in startTime and finishTime. The two
 * value check boxes act as a pair, so at most one is checked, and the checked one decides which
 * field is read and which funcType is sent. A successful submit posts RefreshReListEvent and
 * closes the screen.
 */
package com.galnevan.ui.redEnvelopes;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrderTypeResult;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.DateUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.event.OrderDateSelectEvent;
import com.galnevan.event.RefreshReListEvent;
import com.galnevan.ui.dialog.SendMissionSelectDialog;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendReMissionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sendReType)
    TextView sendReType;
    @BindView(R.id.sendReTypeLayout)
    LinearLayout sendReTypeLayout;
    @BindView(R.id.sendReTypeImg)
    ImageView sendReTypeImg;
    @BindView(R.id.sendReContent)
    EditText sendReContent;
    @BindView(R.id.sendReTime)
    TextView sendReTime;
    @BindView(R.id.sendReCount)
    EditText sendReCount;
    @BindView(R.id.reCommitBtn)
    Button reCommitBtn;
    @BindView(R.id.sendRePriceCB)
    CheckBox sendRePriceCB;
    @BindView(R.id.sendRePrice)
    EditText sendRePrice;
    @BindView(R.id.sendReTimeCB)
    CheckBox sendReTimeCB;
    @BindView(R.id.sendReTimeScore)
    EditText sendReTimeScore;
    private PopupWindow rPopupWindow;
    /**
     * Type id picked in the popup; -1 means none has been picked yet, and submit refuses to go on
     * while it stays -1.
     */
    private int selectTaskType = -1;
    /**
     * Created on the first tap of sendReTime and reused on later taps.
     */
    private SendMissionSelectDialog sendMissionSelectDialog;
    private OrderDateSelectEvent orderDateSelectEvent;
    /**
     * Start and finish of the chosen range as returned by DateUtil; both must be non-empty before
     * submit sends anything.
     */
    private String startTime;
    private String finishTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_send_mission);
        ToolBarUtil.setRightBtn(this, R.string.text_my_red_envelopes, 1);
        initListener();
        // initListener must run before this call so that the price box listener fires: it focuses
        // the price field and unchecks the time box, which makes price the default value mode.
        sendRePriceCB.setChecked(true);
    }

    private void initListener() {

        // Checking the price box unchecks the time box, and the time box's own listener then
        // clears and locks the time field. Unchecking the price box clears the price field and
        // makes it unfocusable, so its old input is not sent.
        sendRePriceCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendReTimeCB.setChecked(false);
                    sendRePrice.setFocusable(true);
                    sendRePrice.setCursorVisible(true);
                    sendRePrice.setFocusableInTouchMode(true);
                    sendRePrice.requestFocus();
                } else {
                    sendRePrice.setText("");
                    sendRePrice.setCursorVisible(false);
                    sendRePrice.setFocusable(false);
                    sendRePrice.setFocusableInTouchMode(false);
                }
            }
        });

        // Mirror of the price box listener: checking this box unchecks the price box, and
        // unchecking it clears and locks the time score field.
        sendReTimeCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendRePriceCB.setChecked(false);
                    sendReTimeScore.setFocusable(true);
                    sendReTimeScore.setCursorVisible(true);
                    sendReTimeScore.setFocusableInTouchMode(true);
                    sendReTimeScore.requestFocus();
                } else {
                    sendReTimeScore.setText("");
                    sendReTimeScore.setCursorVisible(false);
                    sendReTimeScore.setFocusable(false);
                    sendReTimeScore.setFocusableInTouchMode(false);
                }

            }
        });

        // Tapping or focusing a value field checks its box. The user can switch modes by touching
        // the other field, and the box listeners then clear and lock the field being left.
        sendRePrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sendRePriceCB.isChecked()) {
                    sendRePriceCB.setChecked(true);
                }
            }
        });

        sendRePrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!sendRePriceCB.isChecked()) {
                        sendRePriceCB.setChecked(true);
                    }
                }
            }
        });

        sendReTimeScore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!sendReTimeCB.isChecked()) {
                        sendReTimeCB.setChecked(true);
                    }
                }
            }
        });

        sendReTimeScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sendReTimeCB.isChecked()) {
                    sendReTimeCB.setChecked(true);
                }
            }
        });
    }

    @Subscribe
    public void receiveOrderTimeSelectEvent(OrderDateSelectEvent orderDateSelectEvent) {
        this.orderDateSelectEvent = orderDateSelectEvent;

        // Only an exact start~finish pair is used. Text shaped like A~B gives two parts, while a
        // string with no '~' or with two of them is ignored apart from being stored above.
        String[] split = orderDateSelectEvent.timeStrForShow.split("~");

        if (split.length == 2) {
            try {
                // Each bound is the shown date joined with one time part and passed through
                // DateUtil with the two patterns. A ParseException leaves startTime and finishTime
                // as they were, though the label below is still updated.
                startTime = DateUtil.timeConvertForAnotherType("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm", orderDateSelectEvent.dateStrForShowDefault + " " + split[0]);
                finishTime = DateUtil.timeConvertForAnotherType("yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm", orderDateSelectEvent.dateStrForShowDefault + " " + split[1]);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sendReTime.setText(String.format("%s~%s", orderDateSelectEvent.dateStrForShowDefault + " " + split[0], orderDateSelectEvent.dateStrForShowDefault + " " + split[1]));
        }
    }

    @Override
    public void onClick(View v) {
        // Called when this activity acts as a View.OnClickListener; it opens MineREActivity.
        startActivity(MineREActivity.class);
    }

    @OnClick({R.id.sendReTime, R.id.reCommitBtn, R.id.sendReType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sendReTime:
                if (sendMissionSelectDialog == null) {
                    sendMissionSelectDialog = new SendMissionSelectDialog(mContext);
                }
                sendMissionSelectDialog.show();

                break;
            case R.id.sendReType:
                // The type list is not loaded yet, so this starts the fetch and asks the user to
                // tap again. The popup is built only once the list has items.
                if (TaskOrderApi.orderTypeResultArrayList == null || TaskOrderApi.orderTypeResultArrayList.isEmpty()) {
                    ShowUtil.showToast("正在获取任务类型，请重试");
                    TaskOrderApi.getTaskOrderTypeList();
                } else {
                    showOrderTypePoP();
                }
                break;
            case R.id.reCommitBtn:
                // Checks run in this order and stop at the first failure with a toast: type,
                // value, content, time range, count.
                if (selectTaskType == -1) {
                    ShowUtil.showToast("请选择任务类型");
                    return;
                }
                String funcType = "0";
                String taskPrice = null;
                // The checked box picks the value source: the price field with funcType "0", or
                // the time score field with funcType "2". With neither box checked, submit stops.
                if (sendRePriceCB.isChecked()) {
                    funcType = "0";
                    taskPrice = sendRePrice.getText().toString().trim();
                    if (TextUtils.isEmpty(taskPrice)) {
                        ShowUtil.showToast("请输入任务价值");
                        return;
                    }
                } else if (sendReTimeCB.isChecked()) {
                    taskPrice = sendReTimeScore.getText().toString().trim();
                    funcType = "2";
                    if (TextUtils.isEmpty(taskPrice)) {
                        ShowUtil.showToast("请输入任务价值");
                        return;
                    }
                } else {
                    ShowUtil.showToast("请输入任务价值");
                    return;
                }
                String content = sendReContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ShowUtil.showToast("请输入任务内容");
                    return;
                }
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(finishTime)) {
                    ShowUtil.showToast("请选择任务时间");
                    return;
                }
                String count = sendReCount.getText().toString().trim();

                if (TextUtils.isEmpty(count)) {
                    ShowUtil.showToast("请输入红包个数");
                    return;
                }
                // The loading dialog covers the request, and onNext dismisses it for any result.
                showLoadingDialog(false);
                TaskOrderApi.get().taskOrderAppAdd(content, startTime, finishTime, taskPrice, count, funcType, selectTaskType)
                        .subscribe(new DefaultObserverImp<RequestResult<String>>() {
                            @Override
                            public void onNext(RequestResult<String> stringRequestResult) {
                                dismissLoadingDialog();
                                // On success, RefreshReListEvent tells the list screen to reload
                                // before this screen closes.
                                if (stringRequestResult.checkResultByCode(true)) {
                                    ShowUtil.showToast("任务发布成功");
                                    EventBus.getDefault().post(new RefreshReListEvent());
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Skips all UI work once the activity is already finishing.
                                if (isFinishing()) {
                                    return;
                                }
                                dismissLoadingDialog();
                                super.onErrorToast(e, "任务发布失败");
                            }
                        });

                break;
        }
    }


    /**
     * Builds the type popup on the first call, then toggles it. A call while it is showing
     * dismisses it; otherwise it drops down under sendReType and the arrow icon switches.
     */
    private void showOrderTypePoP() {
        if (rPopupWindow == null) {
            LinearLayout typePoPLayout = new LinearLayout(this);
            typePoPLayout.setOrientation(LinearLayout.VERTICAL);
            typePoPLayout.setBackgroundColor(getResources().getColor(R.color.colorgrayLine));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            typePoPLayout.setLayoutParams(layoutParams);

            // Rows come from the list as it stands at the first build. The popup object is kept
            // afterwards, so later changes to the list never reach it.
            final int poPSize = TaskOrderApi.orderTypeResultArrayList.size();
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) this.getResources().getDimension(R.dimen.y78));

            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1);

            textLayoutParams.gravity = Gravity.CENTER;

            // Each type adds a centered text row and a 1px divider, so n types give 2n children.
            for (int i = 0; i < poPSize; i++) {
                //展示小标题
                final TaskOrderTypeResult taskOrderTypeResult = TaskOrderApi.orderTypeResultArrayList.get(i);
                TextView textView = new TextView(this);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setTextColor(getResources().getColor(R.color.black));

                textView.setText(taskOrderTypeResult.ordermodelName);
                textView.setLayoutParams(textLayoutParams);
                typePoPLayout.addView(textView);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap stores the type id for submit, closes the popup and shows the
                        // type name.
                        selectTaskType = taskOrderTypeResult.type;
                        rPopupWindow.dismiss();
                        sendReType.setText(taskOrderTypeResult.ordermodelName);
                    }
                });
                View view = new View(this);
                view.setLayoutParams(lineLayoutParams);
                view.setBackgroundColor(getResources().getColor(R.color.colorgrayLine));
                typePoPLayout.addView(view);
            }

            // The width follows sendReType's measured width. The focusable flag and the background
            // drawable let a tap outside close the popup.
            rPopupWindow = new PopupWindow(typePoPLayout, sendReType.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            rPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            rPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            rPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Every dismissal, whether by a row tap, an outside tap or the toggle,
                    // restores the up arrow.
                    sendReTypeImg.setImageResource(R.drawable.icon_arrow_up);
                }
            });
        }

        if (rPopupWindow.isShowing()) {
            rPopupWindow.dismiss();
        } else {
            sendReTypeImg.setImageResource(R.drawable.icon_arrow_down);
            rPopupWindow.showAsDropDown(sendReType);
        }
    }
}
