/*
 * Draws the category titles on the left of the household data screen and keeps one of them
 * highlighted. A tap only records the position in clicked and reports it to the page. The
 * highlight moves when the page later calls notifyDataSetChanged, because the registered observer
 * then copies clicked into selected before the rows are rebound.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;

/**
 * 户信息采集左侧的分类列表。点击只把位置交给页面；页面真正切换后调用
 * notifyDataSetChanged，高亮才移到被点的那一项（放弃修改弹窗取消时高亮不动）。
 */
public class AdapterCollectInfo extends RecyclerView.Adapter<AdapterCollectInfo.ViewHolder> {
    Activity activity;
    String[] titles;
    OnItemClickListener onItemClickListener;
    /**
     * 当前高亮的位置，以及最近一次点击的位置
     */
    private int selected = 0;
    /**
     * clicked holds a pending choice that becomes selected on the next full data change. Both
     * start at 0, so the first title begins highlighted.
     */
    private int clicked = 0;

    public AdapterCollectInfo(Activity activity, String[] titles) {
        this.activity = activity;
        this.titles = titles;
        // onChanged fires for notifyDataSetChanged but not for the item-range notify calls, so
        // only a full refresh moves the highlight.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                selected = clicked;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adaptercollectinfo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvTitle.setText(titles[position]);
        // The row and its title both carry the selected state, and every rebind reapplies it, so
        // recycled rows never keep an old highlight.
        holder.itemView.setSelected(position == selected);
        holder.tvTitle.setSelected(position == selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // Tapping the title that is already highlighted does nothing and does not call the
                // listener.
                if (pos == RecyclerView.NO_POSITION || pos == selected) {
                    return;
                }
                clicked = pos;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
