/*
 * Displays a list of image references as a photo grid, where each null entry is drawn as an "add
 * photo" tile and each non-null entry is loaded into a rounded image view with Glide. Tapping the
 * add tile asks the listener registered through addPictureListener for more photos. When canEdit
 * is true, tapping a photo's delete icon removes that entry from the shared list, adds a null tile
 * back if none is left, and redraws every item. The list the caller passes in is the one that gets
 * changed, since only its reference is stored.
 */
package com.galnevan.ui.booking.Adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.common.Utils;
import com.galnevan.common.widget.XCRoundImageViewByXfermode;

import java.util.ArrayList;

public class BookingPhotoRecyclerAdapter extends RecyclerView.Adapter<BookingPhotoRecyclerAdapter.MyViewHoder> {


    Context mContext;
    ArrayList<String> imglist;
    PictureListener click;
    SpaceItemDecoration mSpaceItemDecoration;
    /**
     * Defaults to true, so the two-argument constructor gives an editable grid with delete icons.
     */
    boolean canEdit=true;

    public BookingPhotoRecyclerAdapter(Context context, ArrayList<String> imglist) {
        mContext = context;
        this.imglist = imglist;
    }

    public BookingPhotoRecyclerAdapter(Context context, ArrayList<String> imglist, boolean canEdit) {
        mContext = context;
        this.imglist = imglist;
        this.canEdit = canEdit;
    }

    @Override
    public MyViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHoder(LayoutInflater.from(mContext).inflate(R.layout.item_gridview_personal_grade, null, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHoder hoder, final int position) {
        // A null entry marks the placeholder slot, so the picture and delete icon are hidden and
        // only the add tile is shown.
        if (imglist.get(position) == null) {
            hoder.imageViewPictureDefault.setVisibility(View.VISIBLE);
            hoder.imageViewPicture_personal_grade.setVisibility(View.INVISIBLE);
            hoder.imageview_personal_grade_delete.setVisibility(View.INVISIBLE);
            hoder.imageViewPictureDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imglist.size() > 0) {
                        if (imglist.contains(null)) {
                            // The list size includes the null placeholder: two photos plus the
                            // placeholder (size 3) calls getPhotos, while three photos plus the
                            // placeholder (size 4) shows a toast instead.
                            if (imglist.size() > 3) {
                                Utils.showCustomToast(mContext, "最多只拍摄3张");
                            } else {
                                click.getPhotos();
                            }
                        }
                    }
                }
            });
        } else {
            hoder.imageViewPictureDefault.setVisibility(View.INVISIBLE);
            // When editing is off, the delete icon is neither shown nor given a click handler.
            if (canEdit){
                hoder.imageview_personal_grade_delete.setVisibility(View.VISIBLE);
            }
            hoder.imageViewPicture_personal_grade.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imglist.get(position)).into(hoder.imageViewPicture_personal_grade);
            if (canEdit){
                hoder.imageview_personal_grade_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured when this item was bound; the
                        // notifyDataSetChanged call below rebinds every item, so each handler gets
                        // its new position.
                        imglist.remove(position);
                        // keep one empty slot for the "add photo" placeholder
                        if (!imglist.contains(null)){
                            imglist.add(null);
                        }
                        if (imglist.size()<1){
                            imglist.clear();
                            click.changView();
                        }
                        notifyDataSetChanged();
                    }
                });
            }

        }
    }

    /**
     * A null argument is ignored and the current list stays in place.
     */
    public void updateArray(ArrayList<String> imglist) {
        if(imglist!=null){
            this.imglist=imglist;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty grid rather than being dereferenced.
        if (imglist == null) {
            return 0;
        } else {
            return imglist.size();
        }
    }

    /**
     * Looks up the item's three views once per holder and sets up the corner radius of the picture
     * view, so binding only changes visibility, image and click handlers.
     */
    class MyViewHoder extends RecyclerView.ViewHolder {
        XCRoundImageViewByXfermode imageViewPicture_personal_grade;
        ImageView imageview_personal_grade_delete;
        LinearLayout imageViewPictureDefault;

        public MyViewHoder(View itemView) {
            super(itemView);
            imageViewPicture_personal_grade = (XCRoundImageViewByXfermode) itemView.findViewById(R.id.imageViewPicture_personal_grade);
            imageViewPicture_personal_grade.setType(2);
            imageViewPicture_personal_grade.setRoundBorderRadius(5);
            imageview_personal_grade_delete = (ImageView) itemView.findViewById(R.id.imageview_personal_grade_delete);
            imageViewPictureDefault = (LinearLayout) itemView.findViewById(R.id.imageViewPictureDefault);

        }
    }

    public void addPictureListener(PictureListener click) {
        this.click = click;
    }

    /**
     * getPhotos is called from the add tile and changView from the delete path.
     */
    public interface PictureListener {
        void getPhotos();

        void changView();

        void onClose(String idarray);
    }


    /**
     * Builds a new decoration on each call and keeps the latest one in mSpaceItemDecoration.
     */
    public SpaceItemDecoration getSpaceItemDecoration(int space) {
        mSpaceItemDecoration = new SpaceItemDecoration(space);
        return mSpaceItemDecoration;
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the children at positions 0, 1 and 2 get a right gap of space pixels; the child
            // at position 3 and any later ones get no offset.
            if (parent.getChildPosition(view) < 3) {
                outRect.right = space;
            }

        }
    }


}
