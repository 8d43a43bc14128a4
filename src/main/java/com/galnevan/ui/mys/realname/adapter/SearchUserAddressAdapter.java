/*
 * Shows a list of searched users as rows with a name, phone and house number, and reports a tap on
 * a row to the listener given at construction. Callers fill the list through add and empty it
 * through clear, and each of these refreshes the attached list view. getView reuses inflated rows
 * by keeping their child views in a holder stored as the row's tag.
 */
package com.galnevan.ui.mys.realname.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.api.vo.SearchUserAddressInfo;
import com.galnevan.base.CommonList;
import com.galnevan.common.util.SecurityInfoUtil;

public class SearchUserAddressAdapter extends BaseAdapter {

	Context context;
	setOnSearchUserItemClick msetOnSearchUserItemClick;
	/**
	 * Starts empty in the constructor, and add appends rather than replaces, so a new result set
	 * needs clear first.
	 */
	CommonList<SearchUserAddressInfo.UsercompareListBean> userList;

	public void clear() {
		userList.clear();
		notifyDataSetChanged();
	}

	public void add(
			CommonList<SearchUserAddressInfo.UsercompareListBean> mData) {
		userList.addAll(mData);
		notifyDataSetChanged();
	}

	public SearchUserAddressAdapter(Context context,
									setOnSearchUserItemClick msetOnSearchUserItemClick) {
		this.context = context;
		this.msetOnSearchUserItemClick = msetOnSearchUserItemClick;
		userList = new CommonList<>();
	}

	public interface setOnSearchUserItemClick {
		void OnSearchUserItemClick(View view,int pos,
				SearchUserAddressInfo.UsercompareListBean userList);
	}

	@Override
	public int getCount() {
		return userList.size();
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_address_choice, parent, false);
			holder.tvAddress = (TextView) convertView
					.findViewById(R.id.tvAddress);
			holder.tvphone = (TextView) convertView.findViewById(R.id.tvphone);
			holder.tvaddress = (TextView) convertView
					.findViewById(R.id.tvaddress);
			holder.rlAddressChoice = (LinearLayout) convertView.findViewById(R.id.rlAddressChoice);
			holder.viewCuttingBottom = convertView
					.findViewById(R.id.viewCuttingBottom);
			holder.viewCuttingBottomTwo = convertView
					.findViewById(R.id.viewCuttingBottomTwo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set to visible on every bind because a reused row keeps whatever state its views last
		// had.
		holder.tvphone.setVisibility(View.VISIBLE);
		holder.tvaddress.setVisibility(View.VISIBLE);
		// Name and phone go through SecurityInfoUtil before display, while the house number is
		// shown as stored.
		holder.tvAddress.setText(SecurityInfoUtil.judgeName(userList.get(position).getName()));
		holder.tvphone.setText(SecurityInfoUtil.securityTelPhone(userList.get(position).getMtel()));
		holder.tvaddress.setText(userList.get(position).getHoursenum());
		// A fresh listener is set on each bind so that a reused row reports its current position
		// rather than the one it was first bound with.
		holder.rlAddressChoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is looked up in userList when the row is tapped, not when the row is
				// bound.
				msetOnSearchUserItemClick.OnSearchUserItemClick(v, position, userList.get(position));
			}
		});

		return convertView;
	}

	/**
	 * Holds the row's child views so that findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		TextView tvAddress, tvphone, tvaddress;
		View viewCuttingBottom, viewCuttingBottomTwo;
		LinearLayout rlAddressChoice;
	}


}
