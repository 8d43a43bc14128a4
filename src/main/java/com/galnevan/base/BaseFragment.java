/*
 * Supplies lifecycle plumbing for fragments hosted by a BaseActivity. onCreate captures the host
 * activity as context and builds a loading dialog. onCreateView inflates the subclass layout,
 * binds ButterKnife views, calls initMView and registers with the default EventBus. onDestroyView
 * undoes the binding, disposes the held Rx subscription, flags the view destroyed and unregisters.
 * Subclasses override getRootViewResId and initMView, and the loading-dialog helpers delegate to
 * the host activity.
 */
package com.galnevan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnevan.common.FlippingLoadingDialog;
import com.galnevan.common.Utils;
import com.galnevan.event.EmptyEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能 ：封装的基类fragment
 * 使用方式：1.确保fragment所在的activity是BaseActivity
 * 2.重写getRootViewResId返回根布局，在initMView中初始化视图
 */

public abstract class BaseFragment extends Fragment {
    protected View mView;
    protected FlippingLoadingDialog mLoadingDialog;
    public Context mContext;
    protected boolean isDestoryView;
    protected Disposable disposable;
    protected Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate from the activity the fragment is attached to; the toast and
        // startActivity helpers rely on it.
        mContext = this.getActivity();

        mLoadingDialog = new FlippingLoadingDialog(mContext, "");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // -1 is the default from getRootViewResId: nothing is inflated and mView and unbinder stay
        // null, so the method returns null unless initMView assigns mView itself.
        if (getRootViewResId() != -1) {
            mView = inflater.inflate(getRootViewResId(), container, false);
            unbinder = ButterKnife.bind(this, mView);
        }
        initMView();
        // Registration on every onCreateView is balanced by the unregister in onDestroyView. The
        // empty subscriber below gives the class at least one @Subscribe method, which the default
        // EventBus requires in order to register.
        EventBus.getDefault().register(this);
        return mView;
    }


    /**
     * 如果本view是被包含在viewPager中，统一执行方式是
     * FragmentTransaction中进行remove-->destoryView--->destory
     * onDestroyView 中进行资源释放
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        disposabled();
        isDestoryView = true;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Disposes the one held subscription only if it is still live, then clears the field, so
     * repeated calls do nothing more.
     */
    protected void disposabled() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    @Subscribe
    public void receiveEmptyEvent(EmptyEvent emptyEvent) {

    }

    protected int getRootViewResId() {
        return -1;
    }


    protected void initMView() {
    }

    public View findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * The cast requires the fragment to be attached to a BaseActivity at call time.
     */
    protected void showLoadingDialog() {
        //将会调用每个actvity的showloadingDialog方法
        ((BaseActivity) getActivity()).showLoadingDialog();
    }

    protected void showLoadingDialog(String msg) {
        ((BaseActivity) getActivity()).showLoadingDialog(msg);
    }

    protected void dismissLoadingDialog() {
        // Returns quietly when the fragment is detached, so a late dismissal is a no-op.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).dismissLoadingDialog();
    }

    protected void showCustomToast(String message) {

        Utils.showCustomToast(mContext, message);
    }

    protected void showCustomToast(int messageId) {

        Utils.showCustomToast(mContext, messageId);
    }

    /**
     * Builds an explicit intent from mContext to the given activity class and starts it through
     * the fragment.
     */
    protected void startActivity(Class<?> activity) {
        startActivity(new Intent(mContext, activity));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
