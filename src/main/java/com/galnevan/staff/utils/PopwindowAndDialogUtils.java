/*
 * Builds the common dialogs and popups: a date picker that reads and writes a TextView, a scan
 * result chooser, a yes/no confirmation, a string list chooser and a drop-down list under an
 * anchor view. The three Dialog builders return their dialog unshown, so the caller must call
 * show(). The date picker and the drop-down show themselves. Results come back through the three
 * callback interfaces, or through a shared View.OnClickListener that must tell the buttons apart
 * by view id.
 */
package com.galnevan.staff.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnevan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 常用的弹框：日期选择、扫码结果选择、确认框、字符串列表选择、下拉列表
 */
public class PopwindowAndDialogUtils {

    /**
     * 日期选择回调
     */
    public interface ITimeListener {
        /**
         * Receives the picked date, already formatted with the pattern passed to getDatePicker.
         */
        void setITimeListener(String time);
    }

    /**
     * 列表选择回调
     */
    public interface setOnitemClick {
        /**
         * Receives the ListView click arguments unchanged, after the dialog has been dismissed.
         */
        void OnitemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * 下拉列表选择回调
     */
    public interface onPopuWindow01ItemClick {
        /**
         * Receives the clicked row view, its position and its row id; the popup stays open.
         */
        void onItemClick(View itemView, int position, long itemId);
    }

    /**
     * 日期选择，选中的日期按 pattern 写进 textView
     */
    public static void getDatePicker(Context context, final TextView textView, final String pattern) {
        // Passes a null listener, so only the TextView is updated.
        getDatePicker(context, textView, pattern, null);
    }

    /**
     * 日期选择，选中的日期按 pattern 写进 textView，再回调 listener
     */
    public static void getDatePicker(Context context, final TextView textView, final String pattern, final ITimeListener listener) {
        // The same format parses the current text and formats the chosen date, so the written text
        // always matches the pattern that is read back next time.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Pre-selects the date already in the TextView. Empty or unparsable text throws
        // ParseException and leaves the calendar on today.
        String old = textView.getText() == null ? "" : textView.getText().toString();
        try {
            Date date = format.parse(old);
            if (date != null) {
                calendar.setTime(date);
            }
        } catch (ParseException ignored) {
            // 没有日期时从今天开始
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day and only year, month and day are
                // replaced. The month is zero-based in both the picker and Calendar.set, so it
                // passes through unchanged.
                Calendar c = Calendar.getInstance();
                c.set(year, month, dayOfMonth);
                String time = format.format(c.getTime());
                // The TextView is updated before the listener runs, so the listener sees the new
                // text.
                textView.setText(time);
                if (listener != null) {
                    listener.setITimeListener(time);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * 扫码结果选择框：场景回收、赠送礼品、用户信息、查分类、宣传；手机号不能查分类
     */
    public static Dialog getScanResultChooseDialog(Activity activity, String title, boolean isPhone, View.OnClickListener listener) {
        // Clicks do not close this dialog; the caller shows it and dismisses it from its listener.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.staff_foundation_scan_choose, null);
        ((TextView) view.findViewById(R.id.tvScanChooseTitle)).setText(title);
        // All five buttons share one listener, which must switch on the view id.
        int[] ids = {R.id.scene_recycle, R.id.give_present, R.id.btnhousehold, R.id.inspection, R.id.propagandize};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(listener);
        }
        // GONE rather than INVISIBLE, so the remaining buttons close up the gap.
        view.findViewById(R.id.inspection).setVisibility(isPhone ? View.GONE : View.VISIBLE);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 确认框（按钮 id：yes / no）
     */
    public static Dialog notarizeDialog(Activity activity, String message, String okText, String cancelText, View.OnClickListener listener) {
        // As with the scan chooser, a button press does not close the dialog. The listener tells
        // yes from no by id and dismisses it.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        View view = activity.getLayoutInflater().inflate(R.layout.staff_foundation_notarize, null);
        ((TextView) view.findViewById(R.id.tvNotarizeMessage)).setText(message);
        Button yes = (Button) view.findViewById(R.id.yes);
        Button no = (Button) view.findViewById(R.id.no);
        yes.setText(okText);
        no.setText(cancelText);
        yes.setOnClickListener(listener);
        no.setOnClickListener(listener);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 字符串列表选择框，点中一项后关闭
     */
    public static Dialog getChooseStringDialog(Context context, String[] items, final setOnitemClick onitemClick) {
        // final so that the item listener below can dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the callback runs, so it closes even when the
                // callback is null or throws.
                dialog.dismiss();
                if (onitemClick != null) {
                    onitemClick.OnitemClick(parent, view, position, id);
                }
            }
        });
        dialog.setContentView(listView);
        return dialog;
    }

    /**
     * 在 anchor 下方弹出的列表
     */
    public static PopupWindow getPopuwindow01(Activity activity, List<String> items, View anchor, final onPopuWindow01ItemClick itemClick) {
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        // Uses the anchor's width once it has been laid out. Before layout getWidth returns 0, and
        // the popup then falls back to MATCH_PARENT. The true flag makes the popup focusable, so
        // it receives touches and the back key.
        final PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because on older Android versions setOutsideTouchable does
        // not dismiss the popup without one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the list dialog, the popup is not dismissed here; the caller dismisses
                // the returned PopupWindow.
                if (itemClick != null) {
                    itemClick.onItemClick(view, position, id);
                }
            }
        });
        // Shown at once, below the anchor's bottom-left corner.
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}
