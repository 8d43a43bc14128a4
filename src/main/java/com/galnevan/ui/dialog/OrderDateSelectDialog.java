/*
 * Shows a bottom sheet for picking an appointment day among the next seven days and one of seven
 * fixed time slots, then posts the pick as an OrderDateSelectEvent on the default EventBus. A
 * single RecyclerView and adapter serve both steps: curShowTag records which list is showing, and
 * the two tab views switch it. Picking a day clears the slot and moves to the time tab, and OK
 * requires both a day and a slot. The day lists and curShowTag are static, so every instance reads
 * and rebuilds the same ones, while the chosen positions belong to each dialog.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.common.util.DisplayUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.util.StringUtil;
import com.galnevan.common.view.WrapperGridLayoutManager;
import com.galnevan.entity.OrderDateEntity;
import com.galnevan.event.OrderDateSelectEvent;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.ui.adapter.recycleViewAdapter.OrderDateSelectAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class OrderDateSelectDialog extends Dialog implements OnItemClickListener<String> {
  /**
   * Values of curShowTag: TAG_DATE while the day list is in the adapter, TAG_TIME while the slot
   * list is.
   */
  public static final int TAG_DATE = 1;
  public static final int TAG_TIME = 2;
  /**
   * Static and public, so it is shared by all instances, and SendMissionSelectDialog also writes
   * it.
   */
  public static int curShowTag = TAG_DATE;
  /**
   * Fixed slot labels, and timePosition is an index into this list.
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
  /**
   * Kept in step with orderDateEntityArrayList: index i in both is today plus i days, with the
   * string being the display form.
   */
  public static ArrayList<String> dateList = new ArrayList<>();
  public static ArrayList<OrderDateEntity> orderDateEntityArrayList = new ArrayList<>();

  private OrderDateSelectAdapter orderDateSelectAdapter;
  /**
   * -1 means nothing is picked, and the OK button checks both before posting.
   */
  private int datePosition = -1;
  private int timePosition = -1;

  private Context mContext;
  @BindView(R.id.btn_cancel)
  Button btnCancel;
  @BindView(R.id.btn_ok)
  Button btnOk;
  @BindView(R.id.orderDate)
  TextView orderDate;
  @BindView(R.id.orderTime)
  TextView orderTime;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private ArrayList<String> timeListC;

  public OrderDateSelectDialog(Context mContext) {
    super(mContext, R.style.DataSheet_BottomDialog);
    this.mContext = mContext;
    // Back and outside touches do not close the dialog, so it ends through the cancel or OK
    // buttons.
    setCancelable(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_order_date_select);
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
    // Four sevenths of the second value from getScreenSize, truncated: 1920 gives 7680 / 7 = 1097.
    params.height =
        (int) (4 * size[1] / 7.0f); // 高度
    window.setAttributes(params);

    // Resets the static tag because another instance or SendMissionSelectDialog may have left it
    // at TAG_TIME.
    curShowTag = TAG_DATE;

    // Rebuilt when empty or when the first day is no longer today; otherwise later dialogs
    // reuse them.
    refreshDateList();
    WrapperGridLayoutManager wrapperGridLayoutManager =
        new WrapperGridLayoutManager(mContext, 2);
    recyclerView.setLayoutManager(wrapperGridLayoutManager);
    orderDateSelectAdapter = new OrderDateSelectAdapter(mContext);
    orderDateSelectAdapter.setOnItemClickListener(this);
    recyclerView.setAdapter(orderDateSelectAdapter);

    // Starts on the day list and highlights datePosition, which is -1 for a fresh dialog.
    orderDateSelectAdapter.setDataList(dateList, datePosition);
    // Same list object as the static timeList, not a copy.
    timeListC = timeList;
  }

  /**
   * Returns true only when it rebuilt the lists, which callers treat as the day having changed. It
   * compares today's year, month and day strings with the first stored entity, so on Jan 1 the
   * lists built on Dec 31 are replaced.
   */
  private static boolean refreshDateList() {
    OrderDateEntity today = getFutureDate(0);
    if (!dateList.isEmpty() && !orderDateEntityArrayList.isEmpty()) {
      OrderDateEntity first = orderDateEntityArrayList.get(0);
      if (today.year.equals(first.year) && today.month.equals(first.month)
          && today.day.equals(first.day)) {
        return false;
      }
    }
    dateList.clear();
    orderDateEntityArrayList.clear();
    // Seven entries with offsets 0 to 6, today first.
    for (int i = 0; i < 7; i++) {
      OrderDateEntity orderDateEntity = getFutureDate(i);
      orderDateEntityArrayList.add(orderDateEntity);
      dateList.add(orderDateEntity.getMDWStr());
    }
    return true;
  }

  public static OrderDateEntity getFutureDate(int which) {
    OrderDateEntity orderDateEntity = new OrderDateEntity();

    Calendar calendar = Calendar.getInstance();
    // Calendar is lenient by default, so a day of year past the end rolls into the next year. Dec
    // 30 of a 365-day year is day 364, and which = 3 gives day 367, which is Jan 2.
    calendar.set(Calendar.DAY_OF_YEAR,
        calendar.get(Calendar.DAY_OF_YEAR) + which);
    // Calendar.MONTH counts from 0, so 1 is added to make January 1.
    orderDateEntity.month = StringUtil.getDaTaAdd0(String.valueOf(calendar.get(Calendar.MONTH) + 1), 2);
    orderDateEntity.day = StringUtil.getDaTaAdd0(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), 2);
    orderDateEntity.year = String.valueOf(calendar.get(Calendar.YEAR));
    String weekStr = "";
    // Calendar numbers Sunday as 1 through Saturday as 7, and each value gets its weekday label.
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

  @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.orderDate, R.id.orderTime})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_cancel:
        dismiss();
        break;
      case R.id.btn_ok:
        // The day is checked first and the event is then partly filled. If no slot is picked, the
        // event is dropped without posting and the dialog stays open.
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
        // Both slot fields get the same label from the slot list.
        orderDateSelectEvent.timeStr = timeListC.get(timePosition);
        orderDateSelectEvent.timeStrForShow = timeListC.get(timePosition);
        // Only a complete pick reaches here, and the dialog closes after posting.
        EventBus.getDefault().post(orderDateSelectEvent);
        dismiss();

        break;
      case R.id.orderDate:
        // Styles the chosen tab white with black text and fades the other tab, then swaps the
        // adapter data to the matching list along with that list's saved position.
        orderDate.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        orderDate.setTextColor(mContext.getResources().getColor(R.color.black));
        orderTime.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        orderTime.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        curShowTag = TAG_DATE;
        orderDateSelectAdapter.setDataList(dateList, datePosition);
        break;
      case R.id.orderTime:
        orderTime.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        orderTime.setTextColor(mContext.getResources().getColor(R.color.black));
        orderDate.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        orderDate.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        curShowTag = TAG_TIME;
        // Reloads the slots with timePosition, which is -1 right after a day pick.
        orderDateSelectAdapter.setDataList(timeListC, timePosition);


        break;
    }
  }

  @Override
  public void show() {
    super.show();
    // These fields come from onCreate, and the check skips the tab reset while they are unset.
    // Positions are cleared only when the day has changed; otherwise a reopened dialog keeps the
    // last choice.
    if (refreshDateList()) {
      datePosition = -1;
      timePosition = -1;
    }
    if (null != orderDateSelectAdapter && null != orderDate) {
      // Reuses the date-tab branch to restyle the tabs and reload the day list, so every show
      // starts on the day tab.
      onViewClicked(orderDate);
    }
  }

  @Override
  public void onItemClick(String obj, int position) {
    // position refers to whichever list curShowTag says is showing.
    if (curShowTag == TAG_TIME) {
      timePosition = position;
    } else {
      datePosition = position;
      // A new day invalidates the slot choice, and the time tab opens on its own. Picking day 2
      // sets datePosition to 2 and timePosition to -1, then shows the slots with none marked.
      timePosition = -1;
     onViewClicked(orderTime);
    }
  }
}
