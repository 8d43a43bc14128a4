/*
 * Holds the login flag, token, saved location, chosen community, a one-time reminder flag and
 * device details for the running process. The constructor loads these values from a private
 * SharedPreferences file when the single instance is built, and each setter writes its change back
 * with apply(). get(Context) rebuilds the instance whenever the application context it is given
 * differs from the one the instance holds, so saved state is read again after the Application is
 * recreated. The constructor fills the device id, app version name and OS release once, and their
 * getters return "" rather than null. Logout clears the token and login flag here and also clears
 * UserMsgInfo.
 */
package com.galnevan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.base.App;
import com.galnevan.common.Utils;
import com.galnevan.ui.login.LoginActivity;

/**
 * 登录状态、设备信息、定位和社区等会话数据，保存在 SharedPreferences 中。
 * 每个进程只有一个实例，get() 不带参数时使用 App 的上下文。
 */
public class Session {

    /**
     * Every key below lives in this one private preferences file; renaming a key strands any value
     * already saved under the old name.
     */
    private static final String PREFS_NAME = "session";

    private static final String KEY_TOKEN = "token";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_LOCATION_X = "location_x";
    private static final String KEY_LOCATION_Y = "location_y";
    private static final String KEY_COMMUNITY = "community";
    private static final String KEY_COMMUNITY_CODE = "community_code";
    private static final String KEY_FIRST_RESIDENT_BIND_REMIND = "first_resident_bind_remind";
    private static final String KEY_IMEI = "imei";

    /**
     * Only assigned inside the synchronized get(Context). It is replaced when a different
     * application context arrives.
     */
    private static Session mInstance;

    /**
     * The application context is kept when available, so the long-lived instance does not hold an
     * Activity. get() compares this reference by identity.
     */
    private final Context mContext;
    private final SharedPreferences mPreferences;

    private String token;
    private boolean isLogin;
    private String imei;
    private String version;
    private String osVersion;
    private double location_x;
    private double location_y;
    private String community;
    private String community_code;
    private boolean firstResidentBindRemind;

    private Session(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPreferences = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        token = mPreferences.getString(KEY_TOKEN, "");
        isLogin = mPreferences.getBoolean(KEY_IS_LOGIN, false);
        // SharedPreferences has no double type, so the value is stored as its long bit pattern and
        // converted back here. With nothing saved, the default bits give 0.0.
        location_x = Double.longBitsToDouble(mPreferences.getLong(KEY_LOCATION_X, Double.doubleToLongBits(0)));
        location_y = Double.longBitsToDouble(mPreferences.getLong(KEY_LOCATION_Y, Double.doubleToLongBits(0)));
        community = mPreferences.getString(KEY_COMMUNITY, "");
        community_code = mPreferences.getString(KEY_COMMUNITY_CODE, "");
        // Defaults to true, so the reminder counts as pending until
        // setFirstResidentBindRemind(false) has been saved.
        firstResidentBindRemind = mPreferences.getBoolean(KEY_FIRST_RESIDENT_BIND_REMIND, true);
        imei = mPreferences.getString(KEY_IMEI, "");
        // Runs after imei is read so that the saved value decides whether a new device id lookup
        // is needed.
        initDeviceInfo();
    }

    public static synchronized Session get(Context context) {
        // A null context falls back to App.getInstance(), which is assigned in App.onCreate, so
        // this path needs App.onCreate to have run first.
        Context ctx = context != null ? context : App.getInstance();
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // 应用重新创建（新的 Application）时重新读取保存的数据
        if (mInstance == null || mInstance.mContext != app) {
            mInstance = new Session(app);
        }
        return mInstance;
    }

    public static Session get() {
        return get(App.getInstance());
    }

    /**
     * 设备信息：设备标识、应用版本号、系统版本，均不为 null（请求头需要）
     */
    private void initDeviceInfo() {
        // The ANDROID_ID lookup happens only when no id is saved. An empty result is saved as "",
        // which causes another lookup on the next construction.
        if (TextUtils.isEmpty(imei)) {
            String id = null;
            try {
                id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                Utils.V(Utils.sLogTagDebug, e);
            }
            imei = TextUtils.isEmpty(id) ? "" : id;
            mPreferences.edit().putString(KEY_IMEI, imei).apply();
        }
        // Reset to "" before the lookup so that a failed package query still leaves a non-null
        // value.
        version = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            if (info != null && info.versionName != null) {
                version = info.versionName;
            }
        } catch (Exception e) {
            Utils.V(Utils.sLogTagDebug, e);
        }
        osVersion = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    /**
     * null is turned into "" before saving, so the field, the stored value and getToken() all
     * agree.
     */
    public void setToken(String token) {
        this.token = token == null ? "" : token;
        mPreferences.edit().putString(KEY_TOKEN, this.token).apply();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
        mPreferences.edit().putBoolean(KEY_IS_LOGIN, login).apply();
    }

    /**
     * 已登录返回 true；未登录时提示并打开登录页，返回 false
     */
    public boolean checkStateToLogin(Context context) {
        // Only the stored flag is checked; an empty token does not by itself send the user to the
        // login screen.
        if (isLogin()) {
            return true;
        }
        Context ctx = context != null ? context : mContext;
        Utils.showCustomToast(ctx, "请先登录");
        Intent intent = new Intent(ctx, LoginActivity.class);
        // Starting an Activity from a non-Activity context, such as the application context used
        // as fallback, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
        return false;
    }

    /**
     * 退出登录：清除 token、登录状态和当前用户信息
     */
    public void Logout(Context context) {
        // The context argument is not used. Location, community, the reminder flag and the device
        // id stay saved across logout.
        token = "";
        isLogin = false;
        // remove() deletes the token key, so the next construction reads the "" default for it.
        mPreferences.edit()
                .remove(KEY_TOKEN)
                .putBoolean(KEY_IS_LOGIN, false)
                .apply();
        UserMsgInfo.clean();
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public String getOsVersion() {
        return osVersion == null ? "" : osVersion;
    }

    public double getLocation_x() {
        return location_x;
    }

    /**
     * Each setter updates the in-memory field first and then saves with apply(), which writes to
     * disk asynchronously; reads through this instance see the new value at once.
     */
    public void setLocation_x(double location_x) {
        this.location_x = location_x;
        mPreferences.edit().putLong(KEY_LOCATION_X, Double.doubleToLongBits(location_x)).apply();
    }

    public double getLocation_y() {
        return location_y;
    }

    public void setLocation_y(double location_y) {
        this.location_y = location_y;
        mPreferences.edit().putLong(KEY_LOCATION_Y, Double.doubleToLongBits(location_y)).apply();
    }

    public String getCommunity() {
        return community == null ? "" : community;
    }

    public void setCommunity(String community) {
        this.community = community == null ? "" : community;
        mPreferences.edit().putString(KEY_COMMUNITY, this.community).apply();
    }

    public String getCommunity_code() {
        return community_code == null ? "" : community_code;
    }

    public void setCommunity_code(String community_code) {
        this.community_code = community_code == null ? "" : community_code;
        mPreferences.edit().putString(KEY_COMMUNITY_CODE, this.community_code).apply();
    }

    public boolean isFirstResidentBindRemind() {
        return firstResidentBindRemind;
    }

    public void setFirstResidentBindRemind(boolean firstResidentBindRemind) {
        this.firstResidentBindRemind = firstResidentBindRemind;
        mPreferences.edit().putBoolean(KEY_FIRST_RESIDENT_BIND_REMIND, firstResidentBindRemind).apply();
    }
}
