/*
 * Shows up to four photo paths plus an add tile in a RecyclerView, where a null entry in the list
 * stands for the add tile. onBindViewHolder picks one of two layouts for each entry. The null
 * entry shows a counter and asks the listener for photos when tapped. A path is loaded with Glide
 * and gets a delete button that edits the list and redraws every row. The adapter edits the
 * caller's own list object, so both sides see the changes, and addCloseListener must run before
 * any tile is tapped.
 */
package com.galnevan.staff.view.activity.mine.propaganda.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galnevan.R;

import java.util.ArrayList;

public class PropagandaRecyclerAdapter extends RecyclerView.Adapter<PropagandaRecyclerAdapter.MyViewHolder> {

    Context mContext;
    /**
     * Paths to show, with a null entry marking the add tile; this is the same list object the
     * constructor received, and the delete handler removes from it and adds to it.
     */
    ArrayList<String> imglist;
    /**
     * Stays null until addCloseListener runs, and both tap handlers call it without a check.
     */
    OnCloseClick click;
    SpaceItemDecoration mSpaceItemDecoration;

    public void addCloseListener(OnCloseClick click) {
        this.click = click;
    }

    public PropagandaRecyclerAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.imglist = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_photo, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        //点击拍照的时候
        if (imglist.get(position) == null) {
            holder.tvShowNum.setVisibility(View.VISIBLE);
            // The null entry is counted by size, so one is taken off: two paths plus the null show
            // "2/4".
            holder.tvShowNum.setText(imglist.size() - 1 + "/4");
            // Cancels any Glide load still aimed at this recycled view, so it cannot replace the
            // add icon once that is set.
            Glide.clear(holder.ivPhoto);
            holder.ivPhoto.setImageBitmap(null);
            Bitmap addbitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.ic_add_photo);
            holder.ivPhoto.setImageBitmap(addbitmap);
            // A recycled holder may still show a delete icon from a photo entry, and clearing it
            // keeps that icon off the add tile.
            holder.ivDelete.setImageDrawable(null);
            holder.rlPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Four photos plus the null tile give a size of five, so a tap at that point
                    // gets the toast instead of a request for photos.
                    if (imglist.size() > 4) {
                        Toast.makeText(mContext, "最多只拍摄4张", Toast.LENGTH_SHORT).show();
                    } else if (imglist.size() > 0) {
                        if (imglist.contains(null)) {
                            click.getPhotos();
                        }
                    }

                }
            });
        } else {
            holder.tvShowNum.setVisibility(View.GONE);
            // Removes any add-tile listener left on a recycled holder, so tapping a photo does not
            // ask for more photos.
            holder.rlPhoto.setOnClickListener(null);
            // thumbnail(0.2f) shows a copy at a fifth of the size while the full image loads.
            Glide.with(mContext).load(imglist.get(position)).thumbnail(0.2f).into(holder.ivPhoto);//缩略
            holder.ivDelete.setImageResource(R.drawable.ic_photo_delete);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //在所有数据的最后添加一个数据
                    imglist.remove(position);
                    // Puts the add tile back at the end if the list held none, so after a deletion
                    // there is always a slot for a new photo.
                    if (!imglist.contains(null)) {
                        imglist.add(null);
                    }
                    if (imglist.size() < 1) {
                        imglist.clear();
                        click.changView();
                    }
                    // Rebinding all rows, not just one, refreshes the counter on the add tile
                    // along with the captured positions.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return imglist.size();
    }

    /**
     * Each call makes a new decoration and keeps only the latest one in mSpaceItemDecoration.
     */
    public SpaceItemDecoration getSpaceItemDecoration(int space) {
        mSpaceItemDecoration = new SpaceItemDecoration(space);
        return mSpaceItemDecoration;
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only adapter positions 0 to 2 get a right gap of space pixels, so with four items
            // the last one gets none.
            if (parent.getChildPosition(view) < 3)
                outRect.right = space;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivPhoto;
        ImageView ivDelete;
        TextView tvShowNum;
        RelativeLayout rlPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.ivPhoto);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
            tvShowNum = (TextView) itemView.findViewById(R.id.tvShowNum);
            rlPhoto = (RelativeLayout) itemView.findViewById(R.id.rlPhoto);
        }
    }

    /**
     * Callbacks to the hosting screen: getPhotos runs when the add tile is tapped below the limit,
     * and changView is called from the delete handler.
     */
    public interface OnCloseClick {
        void onClose(String position);

        void changView();

        void getPhotos();
    }
}
