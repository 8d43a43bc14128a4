/*
 * Base for fragments whose host must be a BaseActivity: the view is inflated from getRootViewResId
 * and bound with ButterKnife, then a loading dialog is built and initView runs, and once the
 * activity exists initData and initListener follow. The bindings are released in onDestroyView,
 * and the loading dialog is dismissed in onDestroy if it is still showing.
 */
package com.galnevan.staff.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galnevan.staff.view.custom.progress.LoadingProgress;

// 基本Fragment
public abstract class BaseFragment extends Fragment {

    protected View mView;

    protected BaseActivity mActivity;

    protected Unbinder unbinder;

    protected LoadingProgress loadingProgress;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws a ClassCastException if the host activity does not extend BaseActivity.
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getRootViewResId(), container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from mActivity, which onAttach has already set by this point.
        loadingProgress = LoadingProgress.createDialog(mActivity);
        loadingProgress.onWindowFocusChanged(false, "请稍等");
        initView(view);
    }

    /**
     * setContentView(@layoutId)之后调用
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initView has already run when initData and initListener are
        // called.
        initData(savedInstanceState);
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding here releases the view bindings each time the view is destroyed, while the
        // fragment object itself may live on.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * @return root view res id
     */
    protected abstract int getRootViewResId();

    /**
     * 初始化view
     */
    protected abstract void initView(View rootView);

    /**
     * 初始化listener
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);


    public void showShortToast(String s) {
        Toast toast = Toast.makeText(mActivity, s, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showLongToast(String s) {
        Toast toast = Toast.makeText(mActivity, s, Toast.LENGTH_LONG);
        toast.show();
    }

}
