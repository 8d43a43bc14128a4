/*
 * Shows tag rows, each with a checkbox and a label whose background may be recoloured from the
 * entity's colour string. Checked state is kept per adapter position in a SparseBooleanArray. The
 * constructor swaps a null list for an empty one, and add merges new data and resets every check.
 * Binding restores the checkbox from that state before attaching the listener again, and a tap
 * anywhere on the row toggles the checkbox, which goes through the same listener.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.TagEntity;
import com.galnevan.staff.utils.TagUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表：每行一个勾选框和带颜色的标签名，勾选变化通过 OnCheckedClickLisener 回调。
 * 每次 add（重新加载）都会清空勾选。
 */
public class AdapterTag extends RecyclerView.Adapter<AdapterTag.ViewHolder> {
    Activity activity;
    List<TagEntity> list;
    OnCheckedClickLisener lisener;
    /**
     * Keyed by adapter position, not by entity, so marks are only valid while the list order is
     * unchanged; a missing key reads as false.
     */
    SparseBooleanArray checked = new SparseBooleanArray();

    public AdapterTag(Activity activity, List<TagEntity> list, OnCheckedClickLisener lisener) {
        this.activity = activity;
        this.list = list == null ? new ArrayList<TagEntity>() : list;
        this.lisener = lisener;
    }

    /**
     * 页面传入的通常就是构造时的同一个列表，此时只刷新，不重复追加。
     */
    public void add(List<TagEntity> list) {
        // The identity check matters because calling addAll with the adapter's own list would
        // double every entry.
        if (list != null && list != this.list) {
            this.list.addAll(list);
        }
        // Cleared on every call, even a plain refresh, since a position may now point at a
        // different tag.
        checked.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adaptertag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TagEntity entity = list.get(position);
        holder.tvTag.setText(entity.getLabel());
        // Reset to the inflated background first, so a recycled row that had a custom colour does
        // not keep it when this tag has no colour.
        ViewCompat.setBackground(holder.tvTag, holder.defaultBg);
        if (!TextUtils.isEmpty(entity.getColor())) {
            // A malformed colour string is only logged, and the row keeps the default background
            // instead of failing the bind.
            try {
                TagUtils.changeBgColor(holder.tvTag, true, entity.getColor());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Detached before setChecked; otherwise restoring a recycled holder would fire the old
        // listener and write a wrong entry into checked.
        holder.cbTag.setOnCheckedChangeListener(null);
        holder.cbTag.setChecked(checked.get(position));
        holder.cbTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read at click time rather than captured at bind, so it stays correct after
                // inserts or moves; NO_POSITION means the row is being removed.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                checked.put(pos, isChecked);
                if (lisener != null) {
                    lisener.OnChecked(buttonView, pos, list.get(pos), isChecked);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle fires onCheckedChanged, so a row tap records state and notifies the
                // listener just as a checkbox tap does.
                holder.cbTag.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox cbTag;
        TextView tvTag;
        Drawable defaultBg;

        public ViewHolder(View itemView) {
            super(itemView);
            cbTag = (CheckBox) itemView.findViewById(R.id.cbTag);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
            // Captured once per holder from the layout so every bind can restore it.
            defaultBg = tvTag.getBackground();
        }
    }

    public interface OnCheckedClickLisener {
        void OnChecked(CompoundButton checkBox, int position, TagEntity tagEntity, boolean isChecked);
    }
}
