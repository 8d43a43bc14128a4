/*
 * Shows a bottom sheet with two lists at once: the next seven days in a vertical list and seven
 * fixed time slots in a two-column grid. When OK is pressed with both chosen, it posts the pick as
 * an OrderDateSelectEvent on the default EventBus. Each list has its own adapter and an anonymous
 * click listener that writes datePosition or timePosition. The day lists belong to the instance
 * and are renewed in place on each show, which also clears both picks, and picking a day clears
 * the slot pick and its highlight.
 */
package com.galnevan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.common.util.DisplayUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.util.StringUtil;
import com.galnevan.common.view.WrapperGridLayoutManager;
import com.galnevan.common.view.WrapperLinearLayoutManager;
import com.galnevan.entity.OrderDateEntity;
import com.galnevan.event.OrderDateSelectEvent;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.ui.adapter.recycleViewAdapter.OrderDateSelectAdapter;
import com.galnevan.ui.adapter.recycleViewAdapter.SendMissionDateAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class SendMissionSelectDialog extends Dialog {
  /**
   * This class's own slot labels, separate from the list in OrderDateSelectDialog, and
   * timePosition indexes it.
   */
  public static final ArrayList<String> timeList = new ArrayList() {
    {
      add("8:00~10:00");
      add("10:00~12:00");
      add("12:00~13:00");
      add("13:00~14:00");
      add("14:00~15:00");
      add("15:00~17:00");
      add("17:00~19:00");
    }
  };

  private OrderDateSelectAdapter orderDateSelectAdapter;
  private SendMissionDateAdapter sendMissionDateAdapter;
  /**
   * -1 means not picked, and the adapters also receive it as their highlighted position.
   */
  private int datePosition = -1;
  private int timePosition = -1;
  /**
   * Index i in both lists is today plus i days, and show relies on each list holding exactly seven
   * entries when it calls set.
   */
  private ArrayList<String> dateList;
  private ArrayList<OrderDateEntity> orderDateEntityArrayList;

  private Context mContext;
  @BindView(R.id.btn_cancel)
  Button btnCancel;
  @BindView(R.id.btn_ok)
  Button btnOk;
  @BindView(R.id.timeRecyclerView)
  RecyclerView timeRecyclerView;
  @BindView(R.id.dayRecyclerView)
  RecyclerView dayRecyclerView;

  public SendMissionSelectDialog(Context mContext) {
    super(mContext, R.style.DataSheet_BottomDialog);
    this.mContext = mContext;
    // Back and outside touches do not close the sheet.
    setCancelable(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_send_mission_select_date);
    ButterKnife.bind(this);
    /**
     * 设置dialog的位置在底部
     */
    Window window = getWindow();
    int[] size = DisplayUtil.getScreenSize(mContext);
    getContext().getResources().getDisplayMetrics();
    WindowManager.LayoutParams params = window.getAttributes();
    window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
    params.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
    params.height =
        (int) (4 * size[1] / 7.0f); // 高度
    window.setAttributes(params);

    // Built in onCreate and renewed on each show, so days count from the day the dialog is
    // opened.
    dateList = new ArrayList<>();
    orderDateEntityArrayList = new ArrayList<>();
    // Offsets 0 to 6, today first.
    for (int i = 0; i < 7; i++) {
      OrderDateEntity orderDateEntity = getFutureDate(i);
      orderDateEntityArrayList.add(orderDateEntity);
      dateList.add(orderDateEntity.getMDWStr());
    }
    WrapperLinearLayoutManager wrapperLinearLayoutManager =
        new WrapperLinearLayoutManager(mContext);
    dayRecyclerView.setLayoutManager(wrapperLinearLayoutManager);
    sendMissionDateAdapter = new SendMissionDateAdapter(mContext);
    sendMissionDateAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
      @Override
      public void onItemClick(String obj, int position) {
        // Clears the slot pick and tells the slot adapter to show no selection, so a slot chosen
        // for an earlier day is not kept.
        datePosition = position;
        timePosition = -1;
        orderDateSelectAdapter.setSelectPosition(timePosition);
      }
    });
    dayRecyclerView.setAdapter(sendMissionDateAdapter);

    sendMissionDateAdapter.setDataList(dateList, datePosition);

    WrapperGridLayoutManager wrapperGridLayoutManager =
        new WrapperGridLayoutManager(mContext, 2);
    timeRecyclerView.setLayoutManager(wrapperGridLayoutManager);
    // Writes the static tag shared with OrderDateSelectDialog, which resets it to TAG_DATE in its
    // own onCreate. It is set before the slot adapter is created.
    OrderDateSelectDialog.curShowTag = OrderDateSelectDialog.TAG_TIME;
    orderDateSelectAdapter = new OrderDateSelectAdapter(mContext);
    orderDateSelectAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
      @Override
      public void onItemClick(String obj, int position) {
        timePosition = position;
      }
    });
    timeRecyclerView.setAdapter(orderDateSelectAdapter);

    // Fills the slot grid with nothing selected, since timePosition starts at -1.
    orderDateSelectAdapter.setDataList(timeList, timePosition);
  }

  /**
   * Same steps as OrderDateSelectDialog.getFutureDate. It returns today plus which days, rolled
   * across month and year ends by the lenient Calendar. The month is zero-based Calendar.MONTH
   * plus 1, and the weekday label comes from Calendar's 1 (Sunday) to 7 (Saturday).
   */
  public static OrderDateEntity getFutureDate(int which) {
    OrderDateEntity orderDateEntity = new OrderDateEntity();

    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.DAY_OF_YEAR,
        calendar.get(Calendar.DAY_OF_YEAR) + which);
    orderDateEntity.month =
        StringUtil.getDaTaAdd0(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2);
    orderDateEntity.day =
        StringUtil.getDaTaAdd0(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2);
    orderDateEntity.year = String.valueOf(calendar.get(Calendar.YEAR));
    String weekStr = "";
    if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {

      weekStr = "周日";
    } else if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
      weekStr = "周一";
    } else if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
      weekStr = "周二";
    } else if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
      weekStr = "周三";
    } else if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
      weekStr = "周四";
    } else if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
      weekStr = "周五";
    } else if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
      weekStr = "周六";
    }
    orderDateEntity.week = weekStr;
    return orderDateEntity;
  }

  @OnClick({R.id.btn_cancel, R.id.btn_ok})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_cancel:
        dismiss();
        break;
      case R.id.btn_ok:
        // The day is checked before the slot. If the slot is missing, the half-filled event is
        // dropped and the dialog stays open.
        if (datePosition == -1) {
          ShowUtil.showToast("请选择预约日期");
          return;
        }
        OrderDateSelectEvent orderDateSelectEvent = new OrderDateSelectEvent();
        OrderDateEntity orderDateEntity = orderDateEntityArrayList.get(datePosition);
        orderDateSelectEvent.dateStr = orderDateEntity.getYMDStr();
        orderDateSelectEvent.dateStrForShow = dateList.get(datePosition);
        orderDateSelectEvent.dateStrForShowDefault = orderDateEntity.getYMDDefayltStr();
        if (timePosition == -1) {
          ShowUtil.showToast("请选择预约时段");
          return;
        }
        // Both slot fields carry the same label.
        orderDateSelectEvent.timeStr = timeList.get(timePosition);
        orderDateSelectEvent.timeStrForShow = timeList.get(timePosition);
        EventBus.getDefault().post(orderDateSelectEvent);
        dismiss();

        break;
    }
  }

  @Override
  public void show() {
    super.show();
    // Assigns -1 to timePosition and passes the same value, clearing the pick and its highlight
    // together.
    if (null != orderDateSelectAdapter) {
      orderDateSelectAdapter.setSelectPosition(timePosition = -1);
    }
    if (null != sendMissionDateAdapter) {
      // Overwrites indexes 0 to 6 of the lists made in onCreate, so the days count from this show.
      // set needs those seven entries to exist already.
      for (int i = 0; i < 7; i++) {
        OrderDateEntity orderDateEntity = getFutureDate(i);
        orderDateEntityArrayList.set(i, orderDateEntity);
        dateList.set(i, orderDateEntity.getMDWStr());
      }
      // Assigns -1 to datePosition and passes it on, clearing the day pick and its highlight
      // together.
      sendMissionDateAdapter.setSelectPosition(datePosition = -1);
    }
  }
}
