/*
 * Renders a grid of options for house, pet and instrument data, in single-choice or multi-choice
 * form chosen by mode. Single choice tracks one index in checkedItem. Multi choice tracks
 * per-index flags in selected, a private copy that the page can overwrite through updateData. Taps
 * change state only while clickEnable is true; each tap redraws the grid and reports the position
 * and its new checked state to the listener. getChecked turns the current state into the string
 * the page stores.
 */
package com.galnevan.staff.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.HouseInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 户信息采集的选项格子（房屋、宠物、乐器）。
 * mode 3、4、5 为单选（3 列 / 2 列 / 宠物数量），mode 6 为多选。
 * 单选时 getChecked 返回选中项下标（从 0 开始，未选为 "-1"），与 setCheckedItem 同一基准；
 * 多选时返回从 1 开始的选中序号，逗号结尾，如 "1,3,"。
 * 默认不可点击，编辑时由页面调用 setClickEnable(true)。
 */
public class AdapterPetInfo extends RecyclerView.Adapter<AdapterPetInfo.ViewHolder> {
    /**
     * Only this mode is multi-choice; every other mode value behaves as single choice.
     */
    public static final int MODE_MULTI = 6;

    Context context;
    int mode;
    List<HouseInfoEntity.MenuList> menuList;
    /**
     * 单选的选中下标
     */
    int checkedItem = -1;
    /**
     * 多选的选中状态（自己的副本，页面通过 updateData 同步）
     */
    SparseBooleanArray selected = new SparseBooleanArray();
    boolean clickEnable = false;
    IOnCheckedChangeListener listener;

    public AdapterPetInfo(Context context, int mode, HouseInfoEntity entity, SparseBooleanArray selectedPositions) {
        this.context = context;
        this.mode = mode;
        // A null entity or a null menu list gives an empty grid and leaves checkedItem at -1.
        this.menuList = (entity == null || entity.getMenuList() == null) ? new ArrayList<HouseInfoEntity.MenuList>() : entity.getMenuList();
        for (int i = 0; i < menuList.size(); i++) {
            boolean display = "1".equals(menuList.get(i).getDisplay());
            if (display) {
                // When several items have display "1", the last one wins in single mode: flags at
                // 1 and 4 give checkedItem 4.
                checkedItem = i;
            }
            // Display flags seed the multi-choice state only when the page has none saved;
            // otherwise the saved copy replaces them below.
            if (selectedPositions == null) {
                selected.put(i, display);
            }
        }
        if (selectedPositions != null) {
            copy(selectedPositions);
        }
    }

    private void copy(SparseBooleanArray from) {
        // Clearing first makes keys absent from the source read as unchecked, because
        // SparseBooleanArray.get defaults to false.
        selected.clear();
        for (int i = 0; i < from.size(); i++) {
            selected.put(from.keyAt(i), from.valueAt(i));
        }
    }

    public void setOnItemCheckedChangeListener(IOnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setClickEnable(boolean clickEnable) {
        this.clickEnable = clickEnable;
        notifyDataSetChanged();
    }

    /**
     * 设置单选选中项
     */
    public void setCheckedItem(int position) {
        this.checkedItem = position;
        notifyDataSetChanged();
    }

    /**
     * 多选：用页面保存的选中状态刷新
     */
    public void updateData(SparseBooleanArray selectedPositions) {
        if (selectedPositions != null) {
            copy(selectedPositions);
        }
        notifyDataSetChanged();
    }

    public String getChecked() {
        if (mode == MODE_MULTI) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < menuList.size(); i++) {
                if (selected.get(i)) {
                    // Multi positions are reported from 1, unlike the 0-based single index.
                    // Checked indexes 0 and 2 give "1,3,", and none checked gives an empty string.
                    stringBuffer.append((i + 1) + ",");
                }
            }
            return stringBuffer.toString();
        }
        return String.valueOf(checkedItem);
    }

    private boolean isChecked(int position) {
        return mode == MODE_MULTI ? selected.get(position) : position == checkedItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapterpetinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvOption.setText(menuList.get(position).getKeyName());
        holder.tvOption.setSelected(isChecked(position));
        // While editing is off, only checked options stay enabled, so unchosen options show as
        // disabled.
        holder.tvOption.setEnabled(clickEnable || isChecked(position));
        holder.tvOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (!clickEnable || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                boolean isChecked;
                if (mode == MODE_MULTI) {
                    // Multi mode toggles the tapped flag. Single mode always reports true, even
                    // when the tapped option was already chosen.
                    isChecked = !selected.get(pos);
                    selected.put(pos, isChecked);
                } else {
                    checkedItem = pos;
                    isChecked = true;
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemCheckedChangeListener(pos, isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOption;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOption = (TextView) itemView.findViewById(R.id.tvOption);
        }
    }

    public interface IOnCheckedChangeListener {
        void onItemCheckedChangeListener(int position, boolean isChecked);
    }
}
