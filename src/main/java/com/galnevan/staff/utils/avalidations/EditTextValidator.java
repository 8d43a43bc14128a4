/*
 * Collects ValidationModels in order and checks each EditText's trimmed text with that model's
 * executor.
 */
package com.galnevan.staff.utils.avalidations;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 按添加顺序校验输入框，遇到第一条不通过的规则就提示并停止
 */
public class EditTextValidator {
    private Context mContext;
    private List<ValidationModel> mValidationModels;

    public EditTextValidator(Context context) {
        this.mContext = context;
        this.mValidationModels = new ArrayList<>();
    }

    public EditTextValidator add(ValidationModel validationModel) {
        mValidationModels.add(validationModel);
        return this;
    }

    /**
     * Returns this without other work, so it can sit in a call chain before validate.
     */
    public EditTextValidator execute() {
        return this;
    }

    public boolean validate() {
        for (ValidationModel model : mValidationModels) {
            // A model with no executor or no EditText is skipped and counts as passed; an empty
            // list validates as true.
            if (model.getValidationExecutor() == null || model.getEditText() == null) {
                continue;
            }
            String text = model.getEditText().getText().toString().trim();
            // Stops at the first failing rule. The executor receives the context, so it can show
            // its own message.
            if (!model.getValidationExecutor().doValidate(mContext, text)) {
                return false;
            }
        }
        return true;
    }
}
