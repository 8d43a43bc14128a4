/*
 * Shows facility check items, each with a count that the user steps down or up through minus and
 * plus labels. The count is kept both in tvNum's text and in the bean. Each tap reads the text,
 * writes the new value to the text and the bean, and then calls the optional IFacilityListener
 * with the whole list and the tapped position. Counts go no lower than 0, and plus caps them at
 * nums, which only updata sets.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.FacilityPointEntity;

import java.util.ArrayList;

public class AdapterFacilityNum extends RecyclerView.Adapter<AdapterFacilityNum.Viewholder> {
    Activity activity;
    ArrayList<FacilityPointEntity.ListBean> listBeans;
    /**
     * Optional change callback; it is checked for null before each call.
     */
    public IFacilityListener iFacilityListener;
    public void setiFacilityListener(IFacilityListener iFacilityListener) {
        this.iFacilityListener = iFacilityListener;
    }
    /**
     * Upper bound for the plus button. It starts at 0, so until updata passes a value, a plus tap
     * sets the count to 0.
     */
    int nums = 0;

    public AdapterFacilityNum(Activity activity, ArrayList<FacilityPointEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapterfacilitynum, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        // The check name is set directly, without any fallback text for null.
        holder.tvName.setText(listBeans.get(position).getCheckName());
        // The tag records the position this holder was last bound to. The click handlers compare
        // it with their captured position so they only act when the holder still shows that row.
        holder.tvNum.setTag(position);
        holder.tvNum.setText("" + listBeans.get(position).getCount());

        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Integer.parseInt(holder.tvNum.getTag().toString())==position){
                    // The count is parsed from tvNum's text, which binding sets from the bean's
                    // count. At 0 the minus button does nothing and the
                    // listener is not called.
                    if (Integer.parseInt(holder.tvNum.getText().toString())==0){

                    }else {
                        // For example, text "2" becomes "1", and the bean's count is set to 1 from
                        // that new text.
                        holder.tvNum.setText(""+(Integer.parseInt(holder.tvNum.getText().toString()) - 1));
                        listBeans.get(position).setCount(Integer.parseInt(holder.tvNum.getText().toString()));
                        if(iFacilityListener!=null){
                            iFacilityListener.setIFacilityLIstener(listBeans,position);
                        }
                    }

                }
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(holder.tvNum.getTag().toString())==position){
                    // The value is one more than the shown count, capped at nums. With nums 3, a
                    // shown count of 3 gives 4, which is lowered back to 3.
                    int i = Integer.parseInt(holder.tvNum.getText().toString()) + 1;
                    if (i>nums){
                        i= nums;
                    }else {
                        i = Integer.parseInt(holder.tvNum.getText().toString()) + 1;
                    }
                    holder.tvNum.setText(""+(i));
                    // The bean is updated from the text just written, so the bean and the text
                    // always match after a tap.
                    listBeans.get(position).setCount(Integer.parseInt(holder.tvNum.getText().toString()));
                    if(iFacilityListener!=null){
                        iFacilityListener.setIFacilityLIstener(listBeans,position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeans == null ? 0 : listBeans.size();
    }

    /**
     * Replaces the Activity and the list, sets the cap used by plus, and redraws all rows.
     */
    public void updata(Activity activity,ArrayList<FacilityPointEntity.ListBean> listBeans,int n) {
        this.activity = activity;
        this.listBeans = listBeans;
        nums=n;
        notifyDataSetChanged();
    }

    class Viewholder extends RecyclerView.ViewHolder {
        TextView tvName, tvReduce, tvNum, tvAdd;

        public Viewholder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvReduce = (TextView) itemView.findViewById(R.id.tvReduce);
            tvNum = (TextView) itemView.findViewById(R.id.tvNum);
            tvAdd = (TextView) itemView.findViewById(R.id.tvAdd);
        }
    }
    /**
     * Reports the full list after a count change, together with the position that changed.
     */
    public interface IFacilityListener{
        /*position:告知当前点击项，listBean改变之后的数据*/
        void setIFacilityLIstener(ArrayList<FacilityPointEntity.ListBean> listBean,int position);
    }
}
