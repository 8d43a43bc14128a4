/*
 * Accepts a new password of 6 to 20 characters inclusive; otherwise it toasts the allowed range
 * and fails.
 */
package com.galnevan.staff.utils.avalidations.utils;

import android.content.Context;
import android.widget.Toast;

import com.galnevan.staff.utils.avalidations.ValidationExecutor;

/**
 * 新密码长度6-20位
 */
public class PwdnewValidation extends ValidationExecutor {
    @Override
    public boolean doValidate(Context context, String text) {
        // length() is called directly, so the text must not be null; length 5 or 21 fails, and 6
        // or 20 passes.
        if (text.length() < 6 || text.length() > 20) {
            Toast.makeText(context, "新密码长度为6-20位", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
