/*
 * Lists user addresses for a dialog, with a load-more footer row left to the parent adapter, and
 * tracks at most one checked row in selectPosition. Each address row shows the contact name with a
 * masked phone and the address, and tapping a row checks, unchecks or moves the check. Holders
 * read selectPosition on every bind, so moving the check to another row calls notifyItemChanged on
 * the old row to redraw it unchecked. Callers can read or preset the checked row through the
 * getter and setter, but setting it does not redraw rows by itself.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevan.R;
import com.galnevan.api.vo.UserAddressInfo;
import com.galnevan.base.BaseLoadMoreRecycleAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerDialogAdapter extends BaseLoadMoreRecycleAdapter {
    private ArrayList<UserAddressInfo.userAddress> addressList;
    /**
     * -1 means no row is checked.
     */
    private int selectPosition = -1;

    public int getLastCheckPosition() {
        return selectPosition;
    }

    public void setLastCheckPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public AddressManagerDialogAdapter(Context mContext, ArrayList<UserAddressInfo.userAddress> addressList) {
        super(mContext);
        this.addressList = addressList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 3 为底部加载更多条目，交给父类处理
        if (viewType == 3) {
            return super.onCreateViewHolder(parent, viewType);
        }
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflating without a parent drops the layout's root params, so full width and
        // wrap-content height are applied to the view by hand.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_address_manager, null);
        view.setLayoutParams(params);
        return new AddressItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        if (isFooter(position)) {
            holder.onBindView(null, position);
        } else {
            // Non-footer positions index addressList directly.
            holder.onBindView(addressList.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position, List<Object> payloads) {
        if (isFooter(position)) {
            holder.onBindView(null, position, payloads);
        } else {
            // Content rows ignore payloads and bind the same way as a full bind.
            holder.onBindView(addressList.get(position), position);
        }
    }

    @Override
    public int getContentSize() {
        // A null list counts as empty.
        return addressList == null ? 0 : addressList.size();
    }


    class AddressItemHolder extends BaseRecyclerViewHolder<UserAddressInfo.userAddress> {
        @BindView(R.id.namePhoneTv)
        TextView namePhoneTv;
        @BindView(R.id.addressTv)
        TextView addressTv;
        @BindView(R.id.checkImg)
        ImageView checkImg;

        public AddressItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(UserAddressInfo.userAddress address, final int position) {
            // Phones longer than seven characters lose characters 4 through 7, e.g. 12345678901
            // becomes 123****8901; shorter numbers are shown unchanged.
            String phone = address.getContacttel();
            if (phone.length() > 7) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
            }
            namePhoneTv.setText(String.format("%s   %s", address.getContacter(), phone));
            addressTv.setText(address.getAddress());
            // The listener is replaced on each bind so it captures the position of this bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectPosition == -1) {
                        // 没有选中过，选中当前条目
                        selectPosition = position;
                        checkImg.setSelected(true);
                    } else if (selectPosition == position) {
                        // 点击的是已选中的条目，取消选中
                        selectPosition = -1;
                        checkImg.setSelected(false);
                    } else {
                        // 点击的是其他条目，刷新之前选中的条目
                        int position1 = selectPosition;
                        selectPosition = position;
                        // Rebinding the old row clears its check image through the position
                        // comparison at the end of onBindView.
                        notifyItemChanged(position1);
                        checkImg.setSelected(true);
                    }
                }
            });
            // The check state is reset from selectPosition on every bind, so a recycled view does
            // not keep the state of the row it showed before.
            checkImg.setSelected(position == selectPosition);
        }
    }
}
