/*
 * Shows up to three image slots in a three-column grid and reports taps to an IPictureListener.
 * Each list entry is either the marker string "camera", which renders an add-picture button, or a
 * file path that is decoded into a bitmap with a delete icon. The adapter starts with a null list,
 * so nothing is shown at first. It gets data only through updataListData, which swaps the list and
 * redraws the grid.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnevan.R;

import java.util.ArrayList;

/**
 * 拍照
 */

public class PictureView extends RelativeLayout {

    Context context;
    View view;
    RecyclerView mRecyclerView;
    AdapterPicture adapterPicture = null;
    /**
     * Always null here, so the adapter stays empty until updataListData is called.
     */
    ArrayList<String> stringArrayList = null;
    /**
     * Read at click time, so it may be set after items are bound. While it is null, taps do
     * nothing.
     */
    public IPictureListener iPictureListener;

    public void setiPictureListener(IPictureListener iPictureListener) {
        this.iPictureListener = iPictureListener;
    }

    public PictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.pictureview, this);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        adapterPicture = new AdapterPicture(context, stringArrayList);
        mRecyclerView.setAdapter(adapterPicture);


    }

    public void updataListData(ArrayList<String> stringArrayList) {
        adapterPicture.updata(context,stringArrayList);
    }

    class AdapterPicture extends RecyclerView.Adapter<AdapterPicture.ViewHolder> {
         Context context;
         ArrayList<String> list;

        public AdapterPicture(Context context, ArrayList<String> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pictureimg, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Only an entry exactly equal to "camera" becomes the add button; every other entry is
            // treated as a file path.
            if (list.get(position).equals("camera")) {
                holder.imgCamera.setVisibility(VISIBLE);
                holder.imgPicture.setVisibility(GONE);
                holder.imgPicture.setBackgroundResource(R.drawable.ic_addpic);
                holder.imgClose.setVisibility(GONE);
                holder.imgCamera.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iPictureListener != null) {
                            iPictureListener.setCameraListener();
                        }

                    }
                });
            } else {
                // Both branches set every view's visibility, because recycled holders may have
                // last shown the other kind of item.
                holder.imgCamera.setVisibility(GONE);
                holder.imgPicture.setVisibility(VISIBLE);
                // If the path cannot be decoded, decodeFile returns null and the slot shows no
                // image.
                holder.imgPicture.setImageBitmap(BitmapFactory.decodeFile(list.get(position)));
                holder.imgClose.setVisibility(VISIBLE);
                holder.imgPicture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iPictureListener != null) {
                            // Reports the position captured at bind time, so it refers to the list
                            // as it was when this item was last bound.
                            iPictureListener.setPictureListener(position);
                        }
                    }
                });
                holder.imgClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iPictureListener != null) {
                            iPictureListener.setPictureDeteleListener(position);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Caps the grid at three items. For example, a list of 5 gives 3, and only the first
            // three entries are shown.
            if (list == null) {
                return 0;
            }
            if (list.size() > 3) {
                return 3;
            } else {
                return list.size();
            }
        }

        /**
         * Keeps the caller's list by reference, so later changes to that list appear after the
         * next notify.
         */
        public void updata(Context context, ArrayList<String> data){
            this.context=context;
            this.list=data;
            notifyDataSetChanged();
        }

        /**
         * Empties the held list, which is the same list the caller passed to updata. This method
         * sends no change notification.
         */
        public void clear() {
            if (list != null) {
                list.clear();
            }
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgPicture, imgClose, imgCamera;

            public ViewHolder(View itemView) {
                super(itemView);
                imgPicture = (ImageView) itemView.findViewById(R.id.imgPicture);
                imgClose = (ImageView) itemView.findViewById(R.id.imgClose);
                imgCamera = (ImageView) itemView.findViewById(R.id.imgCamera);
            }
        }

    }

    public  interface IPictureListener {
       void setCameraListener();

       void setPictureListener(int position);

       void setPictureDeteleListener(int position);

    }
}
