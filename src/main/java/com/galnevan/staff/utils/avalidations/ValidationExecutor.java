/*
 * Base for one input rule; subclasses toast on failure, return false.
 */
package com.galnevan.staff.utils.avalidations;

import android.content.Context;

/**
 * 一条校验规则：不通过时自己提示并返回false
 */
public abstract class ValidationExecutor {
    public abstract boolean doValidate(Context context, String text);
}
