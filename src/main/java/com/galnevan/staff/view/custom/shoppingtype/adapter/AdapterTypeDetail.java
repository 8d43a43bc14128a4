/*
 * Lists the items of one category with a picture, a name, points per unit and a decimal quantity
 * field that is pre-filled from the item-to-quantity map. A single CustomTextWatcher serves every
 * row. It is attached only to the field that has focus, with its position set to that row. Each
 * edit becomes setEditTextListener with the parsed number or, for an emptied field,
 * setRemoveListener. updata swaps the list and map together, updataHashMap swaps only the map, and
 * both rebind all rows.
 */
package com.galnevan.staff.view.custom.shoppingtype.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.staff.bean.ShoppingEntity;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.Utils;
import com.galnevan.staff.view.custom.shoppingtype.Interface.ITypeDetailListener;

import java.util.ArrayList;
import java.util.HashMap;

public class AdapterTypeDetail extends RecyclerView.Adapter<AdapterTypeDetail.ViewHolder> {
    Context context;
    public ITypeDetailListener iTypeDetailListener;
    ArrayList<ShoppingEntity.RecycleGarbageListBean> list;
    /**
     * Only read here, to pre-fill fields; this class never writes to it.
     */
    HashMap<ShoppingEntity.RecycleGarbageListBean, String> hashMap = null;

    public AdapterTypeDetail(Context context, ArrayList<ShoppingEntity.RecycleGarbageListBean> list,
                             HashMap<ShoppingEntity.RecycleGarbageListBean, String> hashMap) {
        this.context = context;
        this.list = list;
        this.hashMap = hashMap;
    }

    public void setiTypeDetailListener(ITypeDetailListener iTypeDetailListener) {
        this.iTypeDetailListener = iTypeDetailListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.adaptertypedetail, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(list.get(position).getPic()).into(holder.imgPic);
        holder.tvName.setText(TextUtils.getStringText(list.get(position).getGarbage()));
        holder.tvPrice.setText(list.get(position).getPoint() + "积分/" + list.get(position).getUnit());
        // Created once, on the first bind, with that row's position and EditText; after that only
        // its position field changes.
        if (customTextWatcher == null) {
            customTextWatcher = new CustomTextWatcher(position, holder.etNum);
        }

        // Detaching before the text is reset stops a recycled row's clearing and restoring from
        // firing setRemoveListener or setEditTextListener for the wrong item.
        holder.etNum.removeTextChangedListener(customTextWatcher);
        holder.etNum.setText("");
        holder.etNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Rows with an entry in the map show the stored text; the other rows stay empty.
        if (hashMap != null && hashMap.containsKey(list.get(position))) {
            holder.etNum.removeTextChangedListener(customTextWatcher);
            holder.etNum.setText(hashMap.get(list.get(position)));
        }
        // A field that kept focus across a rebind gets the watcher back with the new position;
        // fields without focus stay unwatched.
        if (holder.etNum.hasFocus()) {
            customTextWatcher.position = position;
            holder.etNum.addTextChangedListener(customTextWatcher);
        }
        holder.etNum.setTag(list.get(position));
        // Each focus change detaches the watcher from this field, and gaining focus re-attaches it
        // with this row's position, so only the focused field reports edits.
        holder.etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.etNum.removeTextChangedListener(customTextWatcher);
                if (hasFocus) {
                    customTextWatcher.position = position;
                    holder.etNum.addTextChangedListener(customTextWatcher);
                }

            }
        });
    }

    CustomTextWatcher customTextWatcher = null;

    /**
     * The position field, not editText, decides which item an edit applies to; editText keeps the
     * field from the first bind.
     */
    class CustomTextWatcher implements TextWatcher {
        EditText editText;
        int position = 0;

        public CustomTextWatcher(int position, EditText editText) {
            this.editText = editText;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Empty text, including a field the user cleared, removes the item; any other text is
         * parsed by Utils.getNumA and sent on as a BigDecimal. If position lies outside the
         * current list, for example after a swap to a shorter list, the exception message is shown
         * as a short toast.
         */
        @Override
        public void afterTextChanged(Editable s) {

            try {
                if (android.text.TextUtils.isEmpty(s)) {
                    if (iTypeDetailListener != null) {
                        iTypeDetailListener.setRemoveListener(position, list.get(position));
                    }
                } else {
                    if (iTypeDetailListener != null) {
                        iTypeDetailListener.setEditTextListener(position, list.get(position), Utils.getNumA(s.toString()));
                    }
                }

            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                Toast.makeText(context, "ex:" + indexOutOfBoundsException.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list, as given by the constructor, shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * @param list
     * @param hashMap 用户选择,最后提交的list
     */
    public void updata(Context context, ArrayList<ShoppingEntity.RecycleGarbageListBean> list, HashMap<ShoppingEntity.RecycleGarbageListBean, String> hashMap) {
        // The context, list and map are replaced before the rebind, so the rebind sees the new
        // items and map together.
        this.context = context;
        this.list = list;
        this.hashMap = hashMap;
        refresh();
    }

    public void updataHashMap(HashMap<ShoppingEntity.RecycleGarbageListBean, String> hashMap2) {
        // Keeps the current list; a null map leaves every quantity field blank on the rebind.
        this.hashMap = hashMap2;
        refresh();
    }

    public void refresh() {
        // Rebinds every row, which re-runs the watcher detach and the text restore in
        // onBindViewHolder.
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPic;
        TextView tvName, tvPrice;
        EditText etNum;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.imgPic);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            etNum = (EditText) itemView.findViewById(R.id.etNum);
        }
    }
}
