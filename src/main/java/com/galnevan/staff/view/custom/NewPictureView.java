/*
 * Hosts a horizontal photo strip. It inflates a layout containing a RecyclerView, backs it with a
 * BookingPhotoRecyclerAdapter, and forwards new image lists and the picture listener to that
 * adapter. The adapter is created in the constructor, so both setters can be called at any time
 * after construction.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galnevan.R;
import com.galnevan.ui.booking.Adapter.BookingPhotoRecyclerAdapter;

import java.util.ArrayList;

/**
 * 拍照
 */

public class NewPictureView extends RelativeLayout {

    private Context context;
    private View view;
    private BookingPhotoRecyclerAdapter photoRecyclerAdapter;


    private RecyclerView mRecyclerView;
    public BookingPhotoRecyclerAdapter.PictureListener iPictureListener;

    /**
     * Stores the listener and also registers it with the adapter, which already exists once the
     * constructor has run.
     */
    public void setPictureListener(BookingPhotoRecyclerAdapter.PictureListener iPictureListener) {
        this.iPictureListener = iPictureListener;
        if (photoRecyclerAdapter != null) {
            photoRecyclerAdapter.addPictureListener(iPictureListener);
        }
    }

    public NewPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this view as root returns this view, so view.findViewById searches this
        // view's own children.
        view = LayoutInflater.from(context).inflate(R.layout.pictureview, this);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        // Starts with no data; content arrives only through updataListData.
        photoRecyclerAdapter = new BookingPhotoRecyclerAdapter(context,null);
        // Passes 30 as the spacing value for the adapter's item decoration.
        mRecyclerView.addItemDecoration(photoRecyclerAdapter.getSpaceItemDecoration(30));

        mRecyclerView.setAdapter(photoRecyclerAdapter);
    }

    public void updataListData(ArrayList<String> stringArrayList) {
       // Delegates entirely to the adapter; this view keeps no copy of the list.
       photoRecyclerAdapter.updateArray(stringArrayList);
    }

}
