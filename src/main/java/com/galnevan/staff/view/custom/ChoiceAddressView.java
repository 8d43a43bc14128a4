/*
 * Builds an address picker in code: a tappable area line, a search row, a scrollable row of path
 * titles, and three stacked panes of which one shows at a time, namely the area list, the
 * household list in a CustomRefreshView, or an empty-data notice. The view fetches nothing itself;
 * taps on the area line, the search button, the path titles and the area list go to
 * IChoiceAddressListener, and the host answers by calling updataTitle, updataContent, showArea,
 * showHouse or setIsError. The state string from setState is handed back with each area tap, and
 * showingHouse records which pane to restore once an error clears.
 */
package com.galnevan.staff.view.custom;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnevan.staff.adapter.AdapterHouseInfo;
import com.galnevan.staff.bean.AddressEntity;
import com.galnevan.staff.bean.HouseHoldEntity;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.util.ArrayList;

/**
 * 选择地址控件：
 * 顶部“所在区域”（点击重新选小区）+ 搜索框，已选路径标题（点击回到那一级），
 * 下面是区域列表（点击进入下一级）或住户列表（搜索/选到小区后显示），出错时显示提示。
 */
public class ChoiceAddressView extends LinearLayout {
    private final TextView tvAddress;
    private final LinearLayout llSearch;
    private final EditText etSearch;
    private final LinearLayout llTitle;
    private final ListView mListView;
    private final CustomRefreshView mCustomRefreshView;
    private final TextView tvError;
    private final AdapterHouseInfo adapterHouseInfo;
    /**
     * Backing list of contentAdapter; updataContent refills it in place so the adapter keeps
     * seeing the same list object.
     */
    private final ArrayList<AddressEntity> content = new ArrayList<>();
    private final ArrayAdapter<AddressEntity> contentAdapter;
    private IChoiceAddressListener iChoiceAddressListener;
    /**
     * Value set by the host and handed back unchanged with each area-list tap; never null.
     */
    private String state = "";
    /**
     * Which pane was shown last, so setIsError(false) can bring back the right one.
     */
    private boolean showingHouse = false;

    public interface IChoiceAddressListener {
        /** 点击区域列表 */
        void setChoiceAddressListener(int list, String state, AddressEntity addressEntity);

        /** 点击已选路径标题 */
        void setChoiceTitleListener(int position, String code, String title);

        /** 点击“所在区域” */
        void setAddressListener();

        /** 点击搜索 */
        void setSearchListener();
    }

    public ChoiceAddressView(Context context) {
        this(context, null);
    }

    public ChoiceAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 12 dp in pixels, reused for paddings; the title row uses half of it vertically.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        tvAddress = new TextView(context);
        tvAddress.setText("所在区域：点击重新选择");
        tvAddress.setTextColor(Color.parseColor("#333333"));
        tvAddress.setPadding(pad, pad, pad, pad);
        tvAddress.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChoiceAddressListener != null) {
                    iChoiceAddressListener.setAddressListener();
                }
            }
        });
        addView(tvAddress, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        llSearch = new LinearLayout(context);
        llSearch.setOrientation(HORIZONTAL);
        llSearch.setPadding(pad, 0, pad, 0);
        etSearch = new EditText(context);
        etSearch.setHint("请输入住户姓名/手机号");
        etSearch.setSingleLine(true);
        llSearch.addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button btnSearch = new Button(context);
        btnSearch.setText("搜索");
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iChoiceAddressListener != null) {
                    iChoiceAddressListener.setSearchListener();
                }
            }
        });
        llSearch.addView(btnSearch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(llSearch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        HorizontalScrollView hsv = new HorizontalScrollView(context);
        llTitle = new LinearLayout(context);
        llTitle.setOrientation(HORIZONTAL);
        llTitle.setPadding(pad, pad / 2, pad, pad / 2);
        hsv.addView(llTitle);
        addView(hsv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mListView = new ListView(context);
        // The default row would show the entity's toString, so getView writes the entity's name
        // into the same text view instead.
        contentAdapter = new ArrayAdapter<AddressEntity>(context, android.R.layout.simple_list_item_1, content) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(getItem(position).getName());
                return tv;
            }
        };
        mListView.setAdapter(contentAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (iChoiceAddressListener != null) {
                    // The position indexes content, which matches the rows shown because the
                    // adapter reads that same list.
                    iChoiceAddressListener.setChoiceAddressListener(position, state, content.get(position));
                }
            }
        });
        // Height 0 with weight 1 lets whichever pane is visible fill the rest of the view; hidden
        // panes are GONE and take no space.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mCustomRefreshView = new CustomRefreshView(context);
        // The adapter gets the Activity found behind the context, which is null if the view was
        // built from a context with no Activity behind it.
        adapterHouseInfo = new AdapterHouseInfo(findActivity(context), new ArrayList<HouseHoldEntity.ListBean>());
        mCustomRefreshView.setAdapter(adapterHouseInfo);
        mCustomRefreshView.setVisibility(GONE);
        addView(mCustomRefreshView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        tvError = new TextView(context);
        tvError.setText("暂无数据");
        tvError.setGravity(Gravity.CENTER);
        tvError.setTextColor(Color.parseColor("#999999"));
        tvError.setVisibility(GONE);
        addView(tvError, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private static Activity findActivity(Context context) {
        // Unwraps context wrappers until an Activity is reached; returns null if the chain ends
        // without one.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public void setiChoiceAddressListener(IChoiceAddressListener iChoiceAddressListener) {
        this.iChoiceAddressListener = iChoiceAddressListener;
    }

    public void setState(String state) {
        // Null is stored as an empty string.
        this.state = state == null ? "" : state;
    }

    public void setVisiblitySearch(int visibility) {
        llSearch.setVisibility(visibility);
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public String getSearchStr() {
        // Trimmed, so input of only spaces gives an empty string.
        return etSearch.getText().toString().trim();
    }

    public AdapterHouseInfo getAdapterHouseInfo() {
        return adapterHouseInfo;
    }

    public CustomRefreshView getmCustomRefreshView() {
        return mCustomRefreshView;
    }

    /**
     * 已选的路径（每一级一个标题，点击回到那一级）
     */
    public void updataTitle(final ArrayList<AddressEntity> list) {
        // Old titles are removed first; a null list leaves the row empty.
        llTitle.removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final AddressEntity entity = list.get(i);
            TextView tv = new TextView(getContext());
            // Every title but the last gets a " > " separator and the last is highlighted, e.g.
            // [A, B, C] shows "A > ", "B > " and a blue "C".
            tv.setText(entity.getName() + (i < list.size() - 1 ? " > " : ""));
            tv.setTextColor(Color.parseColor(i == list.size() - 1 ? "#26c6da" : "#333333"));
            tv.setPadding(0, 0, 8, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iChoiceAddressListener != null) {
                        // Reports the index in the path plus that level's code and name, so the
                        // host can cut the path back to this level.
                        iChoiceAddressListener.setChoiceTitleListener(position, entity.getCode(), entity.getName());
                    }
                }
            });
            llTitle.addView(tv);
        }
    }

    /**
     * 区域列表内容
     */
    public void updataContent(ArrayList<AddressEntity> list) {
        // Cleared and refilled rather than replaced; a null list just empties it.
        content.clear();
        if (list != null) {
            content.addAll(list);
        }
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * 显示区域列表
     */
    public void showArea() {
        showingHouse = false;
        mListView.setVisibility(VISIBLE);
        mCustomRefreshView.setVisibility(GONE);
        tvError.setVisibility(GONE);
    }

    /**
     * 显示住户列表
     */
    public void showHouse() {
        showingHouse = true;
        mListView.setVisibility(GONE);
        mCustomRefreshView.setVisibility(VISIBLE);
        tvError.setVisibility(GONE);
    }

    /**
     * 出错时只显示提示
     */
    public void setIsError(boolean isError) {
        // On error only the notice is shown; clearing the error restores the pane recorded in
        // showingHouse.
        if (isError) {
            mListView.setVisibility(GONE);
            mCustomRefreshView.setVisibility(GONE);
            tvError.setVisibility(VISIBLE);
        } else if (showingHouse) {
            showHouse();
        } else {
            showArea();
        }
    }
}
