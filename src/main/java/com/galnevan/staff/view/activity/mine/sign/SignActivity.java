/*
 * Attendance check-in screen: it shows the user's name, position and today's date, locates the
 * device with the AMap location client and sends the address and coordinates to SignService when
 * the sign area is tapped. The map calls the LocationSource's activate, which builds a
 * single-shot, high-accuracy client. If coarse location is not granted, activate asks for
 * permissions; otherwise it starts locating when a network is connected. onLocationChanged keeps
 * each successful fix in amapLocation, which the sign tap needs. SignService answers through
 * mHandler with what set to TAGSIGN. A CountDownTimer updates the clock each second, and the
 * MapView gets the activity's lifecycle calls.
 */
package com.galnevan.staff.view.activity.mine.sign;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.galnevan.R;
import com.galnevan.staff.api.SignService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.utils.TextUtils;
import com.galnevan.staff.utils.Utils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.Date;

import org.xutils.common.util.LogUtil;

/**
 * 考勤界面，上下班定位打卡
 */

public class SignActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.mMapView)
    MapView mMapView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserState)
    TextView tvUserState;
    @BindView(R.id.tvNowTime)
    TextView tvNowTime;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.llSign)
    LinearLayout llSign;
    @BindView(R.id.btnReLocation)
    Button btnReLocation;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Assigned in initView; initListeter dereferences it to install the location source, so it
     * must be set first.
     */
    AMap aMap;
    Thread thread;
    /**
     * Kept so onDestroy can cancel the per-second clock updates.
     */
    CountDownTimer timeTimer;

    public static void startSignActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SignActivity.class));
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_sign;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("考勤打卡");
        mYtoolsBar.setRightText("考勤记录");
        // The MapView must get onCreate with the saved state before getMap is called; the state
        // comes from the inherited getsavedInstanceState field.
        mMapView.onCreate(getsavedInstanceState);
        aMap = mMapView.getMap();
    }

    @Override
    protected void initDate() {
        // All three labels are in one try block, so a missing user record stops the labels that
        // follow it from being set, and the exception is only logged.
        try {
            tvName.setText(UserHelper.getUserInfo().name + "");
            tvNowTime.setText("日期：" + Utils.getTime(new Date(), "yyyy-MM-dd"));
            tvUserState.setText(TextUtils.getStringText(UserHelper.getUserInfo().positionName));
        } catch (Exception e) {
            LogUtil.d(e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.startWebViewActivity(SignActivity.this);
            }
        });
        btnReLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This relies on mlocationClient having been built by activate; the client is set
                // to one fix per start, so each tap asks for exactly one new fix.
                mlocationClient.startLocation();
            }
        });
        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // amapLocation stays null until the first successful fix, so signing is refused
                // before that.
                if (amapLocation == null) {
                    Toast.makeText(SignActivity.this, "定位失败，请重新定位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (loadingProgress != null) {
                    loadingProgress.show();
                }
                // Longitude and latitude are turned into strings by concatenation. SignService
                // reports the outcome to mHandler tagged with TAGSIGN, and that handler hides the
                // progress dialog shown above.
                SignService.signService(SignActivity.this,
                        TAGSIGN, UserHelper.getUserId(),
                        UserHelper.getUserInfo().name, amapLocation.getAddress(),
                        amapLocation.getLongitude() + "", amapLocation.getLatitude() + "", mHandler);
            }
        });
        // Installed before setMyLocationEnabled(true) below, so the map has this source to
        // activate when it begins showing the user's location.
        aMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                mListener = onLocationChangedListener;
                // The client is built only while none exists; deactivate clears it, so a later
                // activate builds a new one.
                if (mlocationClient == null) {
                    //初始化定位
                    mlocationClient = new AMapLocationClient(SignActivity.this);
                    //初始化定位参数
                    mLocationOption = new AMapLocationClientOption();
                    //设置当次定位
                    mLocationOption.setOnceLocation(true);
                    //设置定位监听
                    mlocationClient.setLocationListener(SignActivity.this);
                    //设置为高精度定位模式
                    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    //设置定位参数
                    mlocationClient.setLocationOption(mLocationOption);
                    // Only coarse location is checked, while three permissions are requested under
                    // code 1; the answer arrives in onRequestPermissionsResult, which starts
                    // locating on a grant.
                    if (ContextCompat.checkSelfPermission(SignActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SignActivity.this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                                1);
                    } else if (com.galnevan.staff.utils.Utils.isConnected(SignActivity.this)) {
                        mlocationClient.startLocation();
                    }
                }
            }

            @Override
            public void deactivate() {
                // The client is stopped, destroyed and nulled, so later fixes are dropped in
                // onLocationChanged and the next activate starts from scratch.
                mListener = null;
                if (mlocationClient != null) {
                    mlocationClient.stopLocation();
                    mlocationClient.onDestroy();
                }
                mlocationClient = null;
            }
        });
        aMap.setMyLocationEnabled(true);
        // 每秒刷新当前时间显示
        timeTimer = new CountDownTimer(24 * 3600 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tvTime.setText(com.galnevan.staff.utils.Utils.getTime(new Date(), "HH:mm:ss"));
            }

            @Override
            public void onFinish() {

            }
        }.start();

    }


    private final int BAIDU_READ_PHONE_STATE = 1;
    /**
     * Latest successful fix; a failed attempt leaves the previous value in place.
     */
    AMapLocation amapLocation;

    /**
     * Set by activate and cleared by deactivate; while it is null, onLocationChanged ignores
     * incoming fixes.
     */
    LocationSource.OnLocationChangedListener mListener;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    /**
     * Cancelling the timer stops onTick from writing to views after destruction, and the map and
     * location client release their resources here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeTimer != null) {
            timeTimer.cancel();
        }
        mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            // AMap reports success with error code 0; any other code means the fix carries no
            // usable position.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                com.galnevan.staff.utils.Utils.setMyLocationStyle(aMap, aMapLocation);
                // Passing the fix to the map's listener makes the map draw the user's position
                // marker.
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                amapLocation = aMapLocation;
                tvPosition.setText(aMapLocation.getAddress() + "");
                LogUtil.d("定位成功");
            } else {
                // Failures are only logged, so the screen keeps showing the previous address, if
                // any.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtil.e("AmapErr" + errText);
            }
        }
    }

    /**
     * 返回调用
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in activate. Only the first result, coarse location,
        // decides whether locating starts.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (com.galnevan.staff.utils.Utils.isConnected(this)) {
                    mlocationClient.startLocation();
                }
            }
        }
    }

    /**
     * Passed to SignService as the message tag and matched against msg.what in mHandler.
     */
    private final int TAGSIGN = 1;
    /**
     * A Handler built without a Looper binds to the constructing thread's looper, here the main
     * thread, because this field initializer runs while the activity is created, so handleMessage
     * can touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TAGSIGN) {
                // arg1 1 means success and 2 means failure; any other value is ignored and leaves
                // the progress dialog showing.
                switch (msg.arg1) {
                    case 1:
                        if (loadingProgress != null) {
                            loadingProgress.dismiss();
                        }
                        Toast.makeText(SignActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        if (loadingProgress != null) {
                            loadingProgress.dismiss();
                        }
                        Toast.makeText(SignActivity.this, "签到失败", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        }
    };



}
