/*
 * Fails with a short toast when the new-password text is null or empty; any other text passes,
 * because this rule does no length check.
 */
package com.galnevan.staff.utils.avalidations.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galnevan.staff.utils.avalidations.ValidationExecutor;

/**
 * 新密码不能为空
 */
public class EmptynewPwdValidation extends ValidationExecutor {
    @Override
    public boolean doValidate(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
