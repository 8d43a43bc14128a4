/*
 * Rejects an empty or badly formed phone number, and shows a short toast for whichever check fails
 * first.
 */
package com.galnevan.staff.utils.avalidations.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.galnevan.staff.utils.VerificationPhoneCodeUtil;
import com.galnevan.staff.utils.avalidations.ValidationExecutor;

/**
 * 手机号不能为空且格式正确
 */
public class EmptyPhoneValidation extends ValidationExecutor {
    @Override
    public boolean doValidate(Context context, String text) {
        // Emptiness is checked first, so null or empty text gets the enter-phone prompt and never
        // reaches isPhone.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!VerificationPhoneCodeUtil.isPhone(text)) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
