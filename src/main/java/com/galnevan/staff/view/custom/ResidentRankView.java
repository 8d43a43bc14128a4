/*
 * Inflates a panel with a begin/end date pair, a search button, a pull-to-refresh list backed by
 * AdapterRecoveryResRankInfo, and an error panel, and exposes these to a host that loads the data.
 * Tapping either date opens a picker that writes the chosen "yyyy-MM-dd" text back into that same
 * TextView, and getBeginStr/getEndStr read it back. The search button only notifies the registered
 * IResidentRankListener, so the host must set the listener, read the dates and fill the adapter
 * itself. setIsError swaps the list and the error panel so exactly one of them is visible.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.common.util.DateUtil;
import com.galnevan.staff.adapter.AdapterRecoveryResRankInfo;
import com.galnevan.staff.bean.RecoverybyResidentEntity;
import com.galnevan.staff.utils.PopwindowAndDialogUtils;
import com.galnevan.staff.view.custom.refreshview.CustomRefreshView;

import java.text.ParseException;
import java.util.ArrayList;

public class ResidentRankView extends RelativeLayout {
    HorizontalScrollView hlContent;
    LinearLayout llContent;
    RelativeLayout rlSearch; //筛选时间
    RelativeLayout rlError; //页面错误
    View view;
    TextView tvDate_begin; //请选择日期
    TextView tvDate_end; //请选择日期
    Button btnSearch;//搜索
    CustomRefreshView mCustomRefreshView;
    /**
     * Receives search taps; it may stay null, in which case tapping the search button does
     * nothing.
     */
    IResidentRankListener iResidentRankListener;

    public void setiResidentRankListener(IResidentRankListener iResidentRankListener) {
        this.iResidentRankListener = iResidentRankListener;
    }

    Context context;
    AdapterRecoveryResRankInfo adapterRecoveryResRankInfo;
    ArrayList<RecoverybyResidentEntity> listRecoverybyResident = null;
    ArrayList<RecoverybyResidentEntity> list = null;
    private String state = "";
    private String m_curdate = "";

    /**
     * Inflates the layout into this view itself, so the findViewById calls in initView can find
     * its children; initView must run after the inflate, not before.
     */
    public ResidentRankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.recoveryrankview, this);
        initView();
    }

    private void initView() {
        hlContent = findViewById(R.id.hlContent);
        llContent = findViewById(R.id.llContent);
        rlSearch = findViewById(R.id.rlSearch);
        rlError = findViewById(R.id.rlError);
        tvDate_begin = findViewById(R.id.tvDate_begin);
        tvDate_end = findViewById(R.id.tvDate_end);

        btnSearch = findViewById(R.id.btnSearch);
        mCustomRefreshView = findViewById(R.id.mCustomRefreshView);
        mCustomRefreshView.setRefreshEnable(true);
        // The adapter starts with a null data set; the host fills it later through
        // getAdapterRecoveryResRankInfo.
        adapterRecoveryResRankInfo = new AdapterRecoveryResRankInfo(context, null);
        mCustomRefreshView.setAdapter(adapterRecoveryResRankInfo);
        Listener();

        // Fixed fallback used only if formatting the current time throws; normally the end field
        // is prefilled with today's date, while the begin field keeps whatever text the layout
        // gives it.
        String begin_date = "2019-06-06";
        try {
            begin_date = DateUtil.longToString(System.currentTimeMillis(), "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvDate_end.setText(begin_date);
    }

    public CustomRefreshView getCustomRefreshView() {
        return mCustomRefreshView;
    }

    public TextView getTvDate_begin() {
        return tvDate_begin;
    }

    public TextView getTvDate_end() {
        return tvDate_end;
    }

    /**
     * Must run after the lookups in initView, because it calls setOnClickListener on those fields.
     */
    private void Listener() {
        tvDate_begin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopwindowAndDialogUtils.getDatePicker(context, tvDate_begin, "yyyy-MM-dd");
            }
        });
        tvDate_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopwindowAndDialogUtils.getDatePicker(context, tvDate_end, "yyyy-MM-dd");
            }
        });
        btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iResidentRankListener != null) {
                    iResidentRankListener.setSearchListener();
                }
            }
        });
    }

    /**
     * Reads the text the date picker wrote into the field, or "" when no date has been chosen yet.
     */
    public String getBeginStr() {
        return TextUtils.isEmpty(tvDate_begin.getText().toString()) ? "" : tvDate_begin.getText().toString();
    }

    public String getEndStr() {
        return TextUtils.isEmpty(tvDate_end.getText().toString()) ? "" : tvDate_end.getText().toString();
    }

    /**
     * Returns this so it can be chained with the other setters.
     */
    public ResidentRankView setState(String state) {
        this.state = state;

        return this;
    }

    public ResidentRankView setCurDate(String curDate) {
        this.m_curdate = curDate;
        return this;
    }

    public AdapterRecoveryResRankInfo getAdapterRecoveryResRankInfo() {
        return adapterRecoveryResRankInfo;
    }

    public CustomRefreshView getmCustomRefreshView() {
        return mCustomRefreshView;
    }

    public void showRankView() {

        mCustomRefreshView.setVisibility(VISIBLE);
    }

    public ResidentRankView(Context context) {
        super(context);
    }

    /**
     * Shows or hides the horizontal header strip; takes a View visibility constant such as VISIBLE
     * or GONE.
     */
    public ResidentRankView setVisiblityTitle(int Visiblity) {
        hlContent.setVisibility(Visiblity);
        return this;
    }

    public ResidentRankView setVisiblitySearch(int Visiblity) {
        rlSearch.setVisibility(Visiblity);
        return this;
    }

    /**
     * true hides the list and shows the error panel, false does the reverse;
     * setIsResidentRankError below does exactly the same.
     */
    public ResidentRankView setIsError(boolean is) {
        if (is) {
            mCustomRefreshView.setVisibility(View.GONE);
            rlError.setVisibility(VISIBLE);
        } else {
            mCustomRefreshView.setVisibility(View.VISIBLE);
            rlError.setVisibility(GONE);
        }
        return this;
    }

    public ResidentRankView setIsResidentRankError(boolean is) {
        if (is) {
            mCustomRefreshView.setVisibility(View.GONE);
            rlError.setVisibility(VISIBLE);
        } else {
            mCustomRefreshView.setVisibility(View.VISIBLE);
            rlError.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Callback the host implements to run the search when the button is tapped.
     */
    public interface IResidentRankListener {
        public void setSearchListener();
    }


}
