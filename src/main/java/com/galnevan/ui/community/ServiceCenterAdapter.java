/*
 * Renders a mixed service-center list from ServiceCenterEntity rows, where each row's itemType
 * picks the view holder. Type 5 becomes a title row, and the mall type gets a nested horizontal
 * goods list. Every other type falls through to ListHolder, which inflates one row per hotline or
 * service person and lets rows with a phone number open the dialer. Positions index straight into
 * the list passed to the constructor, so the caller owns that list and must notify the adapter
 * after changing it.
 */
package com.galnevan.ui.community;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.CommServiceInfo;
import com.galnevan.api.vo.ServicesInfo;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.common.view.WrapperLinearLayoutManager;
import com.galnevan.entity.ServiceCenterEntity;
import com.galnevan.ui.adapter.recycleViewAdapter.HomePageGoodsContentAdapter;

import java.util.ArrayList;

/**
 * 服务中心列表：itemType 5 标题行，1 社区服务热线，2 积分商城商品，3 便民服务人员
 */
public class ServiceCenterAdapter extends BaseRecyclerViewAdapter<Object> {

    /**
     * Held by reference as passed in; a null list makes getItemCount return 0.
     */
    private ArrayList<ServiceCenterEntity> dataList;

    public ServiceCenterAdapter(Context context, ArrayList<ServiceCenterEntity> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The literal 5 is the title type, compared directly rather than through a
        // ServiceCenterEntity constant.
        if (viewType == 5) {
            return new TitleHolder(inflater.inflate(R.layout.item_service_center_title, parent, false));
        } else if (viewType == ServiceCenterEntity.TYPE_CONTENT_MALL) {
            return new GoodsHolder(inflater.inflate(R.layout.item_recycle_item_home_page_center_content, parent, false));
        }
        // Every remaining viewType, including hotline and service people, shares the list layout;
        // ListHolder branches on itemType when binding.
        return new ListHolder(inflater.inflate(R.layout.item_service_center_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Delegates to the holder chosen in onCreateViewHolder, passing the entity at this
        // position.
        holder.onBindView(dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemCount, this reads dataList without a null check; RecyclerView only asks
        // for positions below the reported count.
        return dataList.get(position).itemType;
    }

    class TitleHolder extends BaseRecyclerViewHolder<ServiceCenterEntity> {
        TextView titleTv;

        TitleHolder(View view) {
            super(view);
            titleTv = view.findViewById(R.id.titleTv);
        }

        @Override
        public void onBindView(ServiceCenterEntity entity, int position) {
            titleTv.setText(entity.titleStr);
        }
    }

    class GoodsHolder extends BaseRecyclerViewHolder<ServiceCenterEntity> {
        RecyclerView centerRecycler;

        GoodsHolder(View view) {
            super(view);
            centerRecycler = view.findViewById(R.id.centerRecycler);
        }

        @Override
        public void onBindView(ServiceCenterEntity entity, int position) {
            // A new layout manager and adapter are set on every bind, so a recycled holder shows
            // this entity's goodsList rather than an earlier one.
            centerRecycler.setLayoutManager(new WrapperLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            centerRecycler.setAdapter(new HomePageGoodsContentAdapter(mContext, entity.goodsList));
        }
    }

    /**
     * 社区服务热线 / 便民服务人员：每条一行，显示名称、说明和电话，点击拨号
     */
    class ListHolder extends BaseRecyclerViewHolder<ServiceCenterEntity> {
        LinearLayout rowsLayout;
        TextView emptyTv;

        ListHolder(View view) {
            super(view);
            rowsLayout = view.findViewById(R.id.rowsLayout);
            emptyTv = view.findViewById(R.id.emptyTv);
        }

        @Override
        public void onBindView(ServiceCenterEntity entity, int position) {
            // Clearing first is required because holders are recycled; without it, rows from a
            // previously bound entity would pile up.
            rowsLayout.removeAllViews();
            // Hotline entities take name, address and phone from CommServiceInfo; any other type
            // reaching this holder uses the people list, with serviceType as the description.
            if (entity.itemType == ServiceCenterEntity.TYPE_CONTENT_CS && entity.commServiceInfoList != null) {
                for (CommServiceInfo info : entity.commServiceInfoList) {
                    addRow(info.getName(), info.getAddress(), info.getPhone());
                }
            } else if (entity.peopleManageListBeanList != null) {
                for (ServicesInfo.PeoplemanageListBean bean : entity.peopleManageListBeanList) {
                    addRow(bean.getName(), bean.getServiceType(), bean.getPhone());
                }
            }
            // The empty hint shows whenever no row was added, whether the relevant list was null
            // or empty.
            emptyTv.setVisibility(rowsLayout.getChildCount() == 0 ? View.VISIBLE : View.GONE);
        }

        private void addRow(String name, String desc, final String phone) {
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_service_center_row, rowsLayout, false);
            TextView nameTv = row.findViewById(R.id.nameTv);
            TextView descTv = row.findViewById(R.id.descTv);
            TextView phoneTv = row.findViewById(R.id.phoneTv);
            nameTv.setText(name);
            descTv.setText(desc);
            // The description hides when empty, so a row without an address or service type leaves
            // no blank line.
            descTv.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            phoneTv.setText(phone);
            // Rows without a phone get no click listener, so tapping them does nothing.
            if (!TextUtils.isEmpty(phone)) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // ACTION_DIAL only prefills the number; if no app can handle it, the
                        // exception is swallowed and the tap has no effect.
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                });
            }
            rowsLayout.addView(row);
        }
    }
}
