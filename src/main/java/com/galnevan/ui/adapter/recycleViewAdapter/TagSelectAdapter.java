/*
 * Shows a list of tags that can each be toggled on and off, with ButterKnife binding each row's
 * text view. Selection is stored as the tag strings themselves in tagSelectList, in the order they
 * were tapped. getTagSelectStr returns them comma-joined in that order. clearSelected empties the
 * selection and redraws every row.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnevan.R;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;

import java.util.ArrayList;

public class TagSelectAdapter extends BaseRecyclerViewAdapter<String> {

    private ArrayList<String> tagList;
    /**
     * Holds selected tags by value, so rows with equal text share one entry.
     */
    private ArrayList<String> tagSelectList;

    public TagSelectAdapter(Context mContext, ArrayList<String> tagList) {
        this.tagList = tagList;
        this.mContext=mContext;
        tagSelectList=new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_tag, null);
        return new TagItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        String str = tagList.get(position);
        holder.onBindView(str,position);
    }

    @Override
    public int getItemCount() {
        // A null tag list shows no rows.
        return tagList==null?0:tagList.size();
    }

    class TagItemHolder extends BaseRecyclerViewHolder<String>{

        @BindView(R.id.tvTag)
        TextView textTv;

        public TagItemHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void onBindView(String entity, int position) {
            textTv.setText(entity);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap adds the tag, or removes it if it is already present; only this row's
                    // highlight changes at once, and other rows with equal text update on their
                    // next bind.
                    if (tagSelectList.contains(entity)) {
                        tagSelectList.remove(entity);
                        textTv.setSelected(false);
                    } else {
                        tagSelectList.add(entity);
                        textTv.setSelected(true);
                    }
                }
            });

            // Restored from tagSelectList on each bind so a recycled view shows its own tag's
            // state.
            textTv.setSelected(tagSelectList.contains(entity));
        }
    }

    public void clearSelected(){
        tagSelectList.clear();
        notifyDataSetChanged();
    }

    public String getTagSelectStr(){

        // A null tag list gives an empty string even if tags were selected earlier.
        if(tagSelectList==null||tagList==null){
            return "";
        }else{

            StringBuilder stringBuilder=new StringBuilder();
            int s=tagSelectList.size();
            for(int i=0;i<s;i++){
                stringBuilder.append(tagSelectList.get(i));
                // A comma goes only between entries: selecting "A" then "C" gives "A,C", and an
                // empty selection gives an empty string.
                if(i<s-1){
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }


    }

}
