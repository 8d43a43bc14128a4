/*
 * Bottom-sheet dialog that pages through the user's mailing addresses and lets one be checked. On
 * confirm it posts the choice as an OrderAddressSelectEvent and closes. Every show reloads page 1,
 * which resets the rows and the selection. Scrolling to the end requests pageNum + 1 and appends
 * the result. pageNum advances only after a page loads successfully, so a failed load-more asks
 * for the same page next time.
 */
package com.galnevan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.AddressApi;
import com.galnevan.api.ApiConfig;
import com.galnevan.api.vo.UserAddressInfo;
import com.galnevan.common.util.DisplayUtil;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.view.WrapperLinearLayoutManager;
import com.galnevan.event.OrderAddressSelectEvent;
import com.galnevan.ui.adapter.recycleViewAdapter.AddressManagerDialogAdapter;
import com.galnevan.ui.views.LoadMoreRecycleView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 选择预约地址：分页列出用户的邮寄地址，单选后确定，以 OrderAddressSelectEvent 发出
 */
public class AddressManagerDialog extends Dialog implements View.OnClickListener {
    private static final int PAGE_SIZE = 10;

    private Context mContext;
    private LoadMoreRecycleView recyclerView;
    private TextView emptyTv;
    private AddressManagerDialogAdapter adapter;
    private ArrayList<UserAddressInfo.userAddress> addressList = new ArrayList<>();
    /**
     * Last page loaded successfully; starts at 1 and is overwritten by each successful response.
     */
    private int pageNum = 1;

    public AddressManagerDialog(Context context) {
        super(context, R.style.DataSheet_BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_manager);
        Window window = getWindow();
        if (window != null) {
            int[] size = DisplayUtil.getScreenSize(mContext);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Height is four sevenths of the screen height taken from size[1]; e.g. a 1820-pixel
            // screen gives a 1040-pixel sheet.
            params.height = (int) (4 * size[1] / 7.0f);
            window.setAttributes(params);
        }
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnOk = findViewById(R.id.btn_ok);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        emptyTv = findViewById(R.id.emptyTv);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        adapter = new AddressManagerDialogAdapter(mContext, addressList);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new LoadMoreRecycleView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last one that loaded successfully.
                loadAddress(pageNum + 1);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // 每次打开都重新加载第一页，新加的地址也能看到
        loadAddress(1);
    }

    private void loadAddress(final int page) {
        AddressApi.get().AddressList(mContext, page, PAGE_SIZE, new ApiConfig.ApiRequestListener<UserAddressInfo>() {
            @Override
            public void onSuccess(String msg, UserAddressInfo data) {
                // A first-page response replaces everything: old rows, the checked position and
                // the load-more flag are reset, so a reopened dialog starts fresh.
                if (page == 1) {
                    addressList.clear();
                    adapter.setLastCheckPosition(-1);
                    adapter.setAllowLoadMore(true);
                }
                boolean hasMore = false;
                if (data != null && data.getList() != null) {
                    addressList.addAll(data.getList());
                    // A full page means more may follow; e.g. 10 rows sets hasMore, 7 rows ends
                    // paging, and an exact multiple of 10 costs one extra request that returns
                    // fewer rows.
                    hasMore = data.getList().size() >= PAGE_SIZE;
                }
                pageNum = page;
                adapter.notifyDataSetChanged();
                recyclerView.loadMoreComplete(hasMore);
                emptyTv.setVisibility(addressList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                // Passing true keeps load-more enabled after a failure, so scrolling again
                // retries.
                recyclerView.loadMoreComplete(true);
                ShowUtil.showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                int position = adapter.getLastCheckPosition();
                // A negative position means nothing is checked; the size check keeps get from
                // throwing on an index past the loaded rows.
                if (position < 0 || position >= addressList.size()) {
                    ShowUtil.showToast("请选择预约地址!");
                    return;
                }
                OrderAddressSelectEvent event = new OrderAddressSelectEvent();
                event.address = addressList.get(position);
                EventBus.getDefault().post(event);
                dismiss();
                break;
        }
    }
}
