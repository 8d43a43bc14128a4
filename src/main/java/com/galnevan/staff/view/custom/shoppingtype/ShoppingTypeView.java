/*
 * Combines two vertical lists into one picker: one shows categories, the other shows the items of
 * the selected category with editable quantities. setShoppingTypeData fills both lists and shows
 * the first category's items. A category click goes from AdapterType through ITypeListener to this
 * view, which notifies IShoppingTypeListener and swaps the detail list. A quantity edit goes from
 * AdapterTypeDetail through ITypeDetailListener into hashMap, and setListDate then rebuilds the
 * selection and reports it through IShoppingTypeListListener. hashMap is shared by reference with
 * the detail adapter, and setShoppingTypeData must run before setOldDate, which matches against
 * listType and reads its first entry.
 */
package com.galnevan.staff.view.custom.shoppingtype;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galnevan.R;
import com.galnevan.staff.bean.RecoveryDetailEntity;
import com.galnevan.staff.bean.ShoppingEntity;
import com.galnevan.staff.utils.Utils;
import com.galnevan.staff.view.custom.shoppingtype.Interface.IShoppingTypeListener;
import com.galnevan.staff.view.custom.shoppingtype.Interface.ITypeDetailListener;
import com.galnevan.staff.view.custom.shoppingtype.Interface.ITypeListener;
import com.galnevan.staff.view.custom.shoppingtype.adapter.AdapterType;
import com.galnevan.staff.view.custom.shoppingtype.adapter.AdapterTypeDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.xutils.common.util.LogUtil;

public class ShoppingTypeView extends LinearLayout {
    private Context context;
    RecyclerView mRecyclerViewType, mRecyclerViewDetail;
    AdapterType adapterType;
    AdapterTypeDetail adapterTypeDetail;
    /**
     * Only category clicks replace this, not setShoppingTypeData, so it stays empty until the
     * first click.
     */
    ArrayList<ShoppingEntity.RecycleGarbageListBean> list; //当前显示详情
    ArrayList<ShoppingEntity> listType = null; //所有数据,
    /**
     * Keys are the item beans themselves and values are the quantity as text; the same instance is
     * handed to the detail adapter, so puts and removes here show there on its next rebind.
     */
    HashMap<ShoppingEntity.RecycleGarbageListBean, String> hashMap = null; //最终数据;

    public void setiShoppingTypeListener(IShoppingTypeListener iShoppingTypeListener) {
        this.iShoppingTypeListener = iShoppingTypeListener;
    }

    /**
     * While this is null, category clicks are ignored entirely: they are neither forwarded nor
     * used to switch the detail list.
     */
    public IShoppingTypeListener iShoppingTypeListener;

    public void setiShoppingTypeListListener(IShoppingTypeListListener iShoppingTypeListListener) {
        this.iShoppingTypeListListener = iShoppingTypeListListener;
    }

    /**
     * Receives the recomputed total and the selected items after every quantity edit, clear, or
     * setOldDate call.
     */
    public IShoppingTypeListListener iShoppingTypeListListener;

    public ShoppingTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.staff_shoppingtypeview, this);
        initView(context);

    }

    /**
     * Builds both lists and wires the adapter callbacks; both adapters start without rows until
     * setShoppingTypeData supplies categories.
     */
    private void initView(final Context context) {
        mRecyclerViewType = (RecyclerView) findViewById(R.id.mRecyclerViewType);
        mRecyclerViewType.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewDetail = (RecyclerView) findViewById(R.id.mRecyclerViewDetail);
        mRecyclerViewDetail.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        listType = new ArrayList<>();
        adapterType = new AdapterType(context, listType);
        mRecyclerViewType.setAdapter(adapterType);
        adapterTypeDetail = new AdapterTypeDetail(context, null, null);
        mRecyclerViewDetail.setAdapter(adapterTypeDetail);
        hashMap = new HashMap<ShoppingEntity.RecycleGarbageListBean, String>();
        adapterType.setiTypeListener(new ITypeListener() {
            @Override
            public void setITypeItemListener(int position) {
                if (iShoppingTypeListener != null) {
                    iShoppingTypeListener.setTypeItemListener(position);
                    // Keeps list pointing at the shown category, so
                    // getArrayListReRecycleGarbageListBean matches the visible rows; the shared
                    // hashMap goes along so that earlier quantities reappear.
                    list = listType.get(position).getRecycleGarbageList();
                    adapterTypeDetail.updata(context, listType.get(position).getRecycleGarbageList(), hashMap);
                }
            }
        });
        adapterTypeDetail.setiTypeDetailListener(new ITypeDetailListener() {


            @Override
            public void setEditTextListener(int position, ShoppingEntity.RecycleGarbageListBean recycleGarbageListBean, BigDecimal etinfo) {

                // Any exception, such as one from a null bean, is only logged rather than thrown
                // back into the text watcher.
                try {
                    LogUtil.d("position:" + position + "Id:" + recycleGarbageListBean.getId() + "etInfo:" + etinfo);
                    // Stores the BigDecimal's string form and overwrites any earlier quantity for
                    // the same bean, then recomputes everything from the whole map.
                    hashMap.put(recycleGarbageListBean, "" + etinfo);
                    setListDate(hashMap);
                } catch (Exception ex) {
                    LogUtil.d(ex.getMessage());
                }
            }

            @Override
            public void setRemoveListener(int position, ShoppingEntity.RecycleGarbageListBean recycleGarbageListBean) {
                try {
                    // An emptied field drops the item from the selection; removing a bean that is
                    // absent still triggers a recompute.
                    hashMap.remove(recycleGarbageListBean);
                    setListDate(hashMap);
                } catch (Exception ex) {
                    LogUtil.d(ex.getMessage());
                }
            }
        });

    }

    /**
     * Returns the detail list of the last clicked category, or an empty list if no category has
     * been clicked yet.
     */
    public ArrayList<ShoppingEntity.RecycleGarbageListBean> getArrayListReRecycleGarbageListBean() {
        return list;
    }

    /**
     * 设置最终list
     *
     * @param hashMap2
     */
    public ShoppingTypeView setHashMap(HashMap<ShoppingEntity.RecycleGarbageListBean, String> hashMap2) {
        // Null empties the current map in place, which keeps the instance shared with the adapter;
        // otherwise the given map replaces it. The adapter receives the argument as passed, and no
        // total is reported here.
        if (hashMap2 == null) {
            hashMap.clear();
        } else {
            hashMap = hashMap2;
        }
        adapterTypeDetail.updataHashMap(hashMap2);
        return this;
    }

    /**
     * Restores earlier quantities by matching each item id against every old entry's garbageId.
     * For example, an item with id 7 and an old entry with garbageId 7 and quantity "3" are stored
     * as that item mapped to "3". Later matches for the same item overwrite earlier ones.
     */
    public void setOldDate(ArrayList<RecoveryDetailEntity.RecycleDetailListBean> oldRecyclerDetailList) {
        if (oldRecyclerDetailList == null) {
            return;
        }
        for (int i = 0; i < listType.size(); i++) {
            for (int j = 0; j < listType.get(i).getRecycleGarbageList().size(); j++) {
                for (int k = 0; k < oldRecyclerDetailList.size(); k++) {
                    if (listType.get(i).getRecycleGarbageList().get(j).getId() == oldRecyclerDetailList.get(k).getGarbageId()) {
                        hashMap.put(listType.get(i).getRecycleGarbageList().get(j), oldRecyclerDetailList.get(k).getQuantity());
                    }
                }
            }
        }
        //更新默认页面
        setListDate(hashMap);
        // Redraws the detail list on the first category no matter which category was selected
        // before.
        adapterTypeDetail.updata(context, listType.get(0).getRecycleGarbageList(), hashMap);
    }

    /**
     * Rebuilds the selection from the map alone. For each key it folds the item's point and
     * quantity into totalPoint with the Utils helpers, writes garbageId, quantity and the per-item
     * totalPoint onto the bean itself, and collects the bean. These beans are the same objects
     * shown in the detail list, and HashMap iteration order decides the order of the list.
     */
    private void setListDate(HashMap<ShoppingEntity.RecycleGarbageListBean, String> recyclerItem) {
        ArrayList<ShoppingEntity.RecycleGarbageListBean> arrayListReRecycleGarbageItemBean = new ArrayList<>();
        arrayListReRecycleGarbageItemBean.clear();
        Iterator<ShoppingEntity.RecycleGarbageListBean> iter = recyclerItem.keySet().iterator();
        // Starts at zero, so an empty map reports zero and an empty list.
        BigDecimal totalPoint = new BigDecimal("0");
        while (iter.hasNext()) {
            ShoppingEntity.RecycleGarbageListBean recyclerItem2 = iter.next();
            totalPoint = Utils.getNumA_J_NumB(totalPoint.toString(), Utils.getNumA_X_NumB(recyclerItem2.getPoint() + "", recyclerItem.get(recyclerItem2)) + "");
            LogUtil.d("point:" + recyclerItem2.getPoint());
            LogUtil.d("单个数量:" + recyclerItem.get(recyclerItem2));
            recyclerItem2.setGarbageId(recyclerItem2.getId());
            recyclerItem2.setQuantity(recyclerItem.get(recyclerItem2));
            recyclerItem2.setTotalPoint(Utils.getNumA_X_NumB(recyclerItem2.getPoint() + "", recyclerItem.get(recyclerItem2).toString()));
            arrayListReRecycleGarbageItemBean.add(recyclerItem2);
        }
        if (iShoppingTypeListListener != null) {
            iShoppingTypeListListener.setShoppingTypeListListener(totalPoint, arrayListReRecycleGarbageItemBean);
        }
    }


    /**
     * Shows the first category's items, so listType must hold at least one entry; list is not
     * updated here, and AdapterType keeps its highlighted index.
     */
    public ShoppingTypeView setShoppingTypeData(Activity context, ArrayList<ShoppingEntity> listType) {
        this.listType = listType;
        adapterType.updata(context, listType);
        adapterTypeDetail.updata(context, listType.get(0).getRecycleGarbageList(), hashMap);
        return this;
    }

    /**
     * Implemented by the host to receive the total and the beans that currently hold a quantity.
     */
    public interface IShoppingTypeListListener {
        void setShoppingTypeListListener(BigDecimal totalPoint, ArrayList<ShoppingEntity.RecycleGarbageListBean> arrayListReRecycleGarbageItemBean);
    }


}
