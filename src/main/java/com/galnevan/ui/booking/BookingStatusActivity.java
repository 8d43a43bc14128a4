/*
 * Shows one recycling booking, looked up by the "id" extra, and lets the user cancel it. When an
 * id is present, onCreate triggers a refresh that calls the status API and renders the returned
 * detail as label and value lines through describe. Cancelling sends the order id and the current
 * user id, then on success hides the button and refreshes again to show the new state. Without an
 * id nothing is requested and the cancel button is hidden.
 */
package com.galnevan.ui.booking;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galnevan.R;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.BookingApi;
import com.galnevan.api.vo.BookingDetailInfo;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.ui.views.AutoRefreshLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上门回收预约状态：按传入的订单 id 显示订单详情，可取消预约
 */
public class BookingStatusActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 订单字段的中文名（其余字段按原名显示）
     */
    private static final Map<String, String> LABELS = new LinkedHashMap<>();

    static {
        // Insertion order in this LinkedHashMap is the order in which describe shows the known
        // fields.
        LABELS.put("id", "订单号");
        LABELS.put("publishStatue", "状态");
        LABELS.put("publisher", "联系人");
        LABELS.put("mobile", "联系电话");
        LABELS.put("address", "地址");
        LABELS.put("rangeDate", "预约日期");
        LABELS.put("rangeTime", "预约时间");
        LABELS.put("memo", "备注");
        LABELS.put("createDate", "下单时间");
    }

    private AutoRefreshLayout refresh;
    private TextView orderIdTv;
    private TextView detailTv;
    private Button cancelBtn;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_status);
        ToolBarUtil.setTitle(this, "预约详情");
        refresh = findViewById(R.id.refresh);
        orderIdTv = findViewById(R.id.orderIdTv);
        detailTv = findViewById(R.id.detailTv);
        cancelBtn = findViewById(R.id.cancelBtn);

        orderId = getIntent().getStringExtra("id");
        // A missing extra shows an empty order number rather than "null".
        orderIdTv.setText("预约成功，订单号：" + (orderId == null ? "" : orderId));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBooking();
            }
        });
        refresh.setOnRefreshListener(this);
        // With no id, the first load is skipped and cancel is hidden, since there is no order to
        // act on.
        if (TextUtils.isEmpty(orderId)) {
            cancelBtn.setVisibility(View.GONE);
            return;
        }
        refresh.autoRefresh();
    }

    @Override
    public void onRefresh() {
        BookingApi.get().GetGarbageStatus(mContext, orderId, new ApiConfig.ApiRequestListener<BookingDetailInfo.BookingDetail>() {
            @Override
            public void onSuccess(String msg, BookingDetailInfo.BookingDetail data) {
                // Returns early when the page is closing, so the views of a finishing activity are
                // not touched.
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                detailTv.setText(describe(data));
            }

            @Override
            public void onFailure(String msg) {
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                showCustomToast(msg);
            }
        });
    }

    /**
     * Converts the detail to a Gson tree so its fields can be read by name. Known fields come
     * first, in LABELS order with their labels, skipping missing, non-primitive and empty values.
     * Every other primitive field follows under its raw name, including empty ones. Example:
     * {id:"12", memo:"", weight:3} gives "订单号：12" and then "weight：3".
     */
    private static String describe(Object detail) {
        if (detail == null) return "";
        JsonElement element = new Gson().toJsonTree(detail);
        // A detail that serializes to something other than an object yields an empty text.
        if (!element.isJsonObject()) return "";
        JsonObject json = element.getAsJsonObject();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> label : LABELS.entrySet()) {
            JsonElement e = json.get(label.getKey());
            if (e != null && e.isJsonPrimitive() && !TextUtils.isEmpty(e.getAsString())) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(label.getValue()).append("：").append(e.getAsString());
            }
        }
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Labeled keys were already handled in the first pass. Nested objects and arrays are
            // left out.
            if (LABELS.containsKey(entry.getKey()) || !entry.getValue().isJsonPrimitive()) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(entry.getKey()).append("：").append(entry.getValue().getAsString());
        }
        return sb.toString();
    }

    private void cancelBooking() {
        showLoadingDialog();
        // The user id is read from the UserMsgInfo instance at the moment of the tap.
        BookingApi.get().CancelBookings(mContext, orderId, UserMsgInfo.get().userId, new ApiConfig.ApiRequestListener<String>() {
            @Override
            public void onSuccess(String msg, String data) {
                dismissLoadingDialog();
                // The server message is shown when present; otherwise a default cancel
                // confirmation is shown.
                showCustomToast(TextUtils.isEmpty(msg) ? "已取消预约" : msg);
                cancelBtn.setVisibility(View.GONE);
                // Reloading shows the server's updated status after the cancel.
                refresh.autoRefresh();
            }

            @Override
            public void onFailure(String msg) {
                dismissLoadingDialog();
                showCustomToast(msg);
            }
        });
    }
}
