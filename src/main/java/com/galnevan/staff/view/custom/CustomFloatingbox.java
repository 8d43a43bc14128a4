/*
 * Full-size overlay with a half-transparent black background and a white list of options, hidden
 * until setOnFloatingBoxisShow is called. Tapping the background or an option hides it, and each
 * show and hide is reported to ICustomFloatingbox; an option tap also records the new selection
 * and reports its position and entity after the hide callback. setdata replaces the options and
 * the selected index together, and the adapter colors the selected row.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galnevan.staff.bean.FloatingboxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选浮层：半透明背景上的选项列表，选中项高亮，点背景或选项后关闭
 */
public class CustomFloatingbox extends FrameLayout {
    /**
     * Backing list of the adapter, refilled in place so the adapter keeps the same list.
     */
    private final List<FloatingboxEntity> data = new ArrayList<>();
    private final ListView listView;
    private final ArrayAdapter<FloatingboxEntity> adapter;
    /**
     * Index of the highlighted row; it is not checked against the list size, so an index past the
     * end highlights nothing.
     */
    private int selected = 0;
    private ICustomFloatingbox iCustomFloatingbox;

    public interface ICustomFloatingbox {
        void setFloatingboxShowListener();

        void setFloatingboxDissmissListner();

        void setFloatingboxOnclickListener(int position, FloatingboxEntity floatingboxEntity);
    }

    public CustomFloatingbox(Context context) {
        this(context, null);
    }

    public CustomFloatingbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 0x80000000 is black with alpha 0x80, about half transparent.
        setBackgroundColor(0x80000000);
        setVisibility(GONE);
        // Taps on the background around the list close the overlay.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<FloatingboxEntity>(context, android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setText(getItem(position).getName());
                // The selected row is drawn blue and the others dark grey; rows are redrawn on
                // notifyDataSetChanged, which is what moves the highlight.
                tv.setTextColor(position == selected ? Color.parseColor("#306ba9") : Color.parseColor("#333333"));
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is updated and the entity read before dismiss, so the listener
                // gets the tapped item even if the hide callback clears the data.
                selected = position;
                FloatingboxEntity entity = data.get(position);
                dismiss();
                if (iCustomFloatingbox != null) {
                    iCustomFloatingbox.setFloatingboxOnclickListener(position, entity);
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setiCustomFloatingbox(ICustomFloatingbox iCustomFloatingbox) {
        this.iCustomFloatingbox = iCustomFloatingbox;
    }

    public void clearData() {
        // Leaves selected unchanged.
        data.clear();
        adapter.notifyDataSetChanged();
    }

    public void setdata(List<FloatingboxEntity> list, int position) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // The index is taken as given, e.g. setdata(list, 2) highlights the third option.
        selected = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示浮层
     */
    public void setOnFloatingBoxisShow() {
        setVisibility(VISIBLE);
        if (iCustomFloatingbox != null) {
            iCustomFloatingbox.setFloatingboxShowListener();
        }
    }

    private void dismiss() {
        setVisibility(GONE);
        if (iCustomFloatingbox != null) {
            iCustomFloatingbox.setFloatingboxDissmissListner();
        }
    }
}
