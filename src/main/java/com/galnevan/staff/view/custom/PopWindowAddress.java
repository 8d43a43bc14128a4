/*
 * Wraps a PopupWindow holding an address layout that drops down below an anchor view and dims the
 * host Activity while open. showAtLocation toggles: it shows the popup when hidden and dismisses
 * it when shown. Each time the popup closes, the dismiss listener restores full window opacity.
 */
package com.galnevan.staff.view.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galnevan.R;

/**
 * 地址弹窗
 */
public class PopWindowAddress {
    Activity context;
    View contentView;
    PopupWindow mInstance;

    public PopWindowAddress(Activity context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindowaddress,null,false);
        mInstance = new PopupWindow(context);
        mInstance.setContentView(contentView);
        initWindow();
    }
    public View getContentView(){
        return contentView;
    }
    public PopupWindow getmInstance() {
        return mInstance;
    }

    protected  void initWindow() {
         // With a background set, setOutsideTouchable lets a tap outside close the popup. Closing
         // fires the dismiss listener below.
         mInstance.setBackgroundDrawable(new BitmapDrawable());
         mInstance.setOutsideTouchable(true);
         mInstance.setTouchable(true);
         mInstance.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
         mInstance.update();
         mInstance.setOnDismissListener(new PopupWindow.OnDismissListener() {
             @Override
             public void onDismiss() {
                 setalph(1f);
             }
         });
    }
    /**
     * showAsDropDown with a gravity argument needs API 19, which is what the lint suppression
     * covers.
     */
    @SuppressLint("NewApi")
    public  void showAtLocation(View parent,int gravity){
        // Dims before the showing check. On the dismiss path, the listener resets alpha to 1 right
        // afterwards.
        setalph(0.4f);
        if(!mInstance.isShowing()){
            mInstance.showAsDropDown(parent, 0, 0, gravity);
        }else{
            mInstance.dismiss();

        }
    }

    public  void  setalph(float alp){
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alp;
        // Sets the alpha of the whole Activity window, from 0 (transparent) to 1 (opaque).
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }
}
