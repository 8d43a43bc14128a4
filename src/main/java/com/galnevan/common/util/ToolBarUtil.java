/*
 * Wires a custom Toolbar layout (R.id.toolbar holding title, return and right-button views) into
 * an AppCompatActivity. setToolBar fills the title from the activity's manifest label and routes
 * the return view to onBackPressed. It can also show a text or an image right button. It then
 * installs the toolbar as the support action bar, with its built-in title and home views turned
 * off. setTitle and setRightBtn change these views later and expect the toolbar to be in the
 * layout. Right-button clicks reach the activity only when it implements View.OnClickListener.
 */
package com.galnevan.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnevan.R;

public class ToolBarUtil {

    /**
     * TAG_TEXT treats rightId as a string resource and TAG_IMG as a drawable; any other tag leaves
     * both right buttons as laid out.
     */
    public final static int TAG_TEXT = 1;
    public final static int TAG_IMG = 2;

    public static void setToolBar(final AppCompatActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Activities whose layout has no toolbar are left untouched.
        if (null == toolbar) {
            return;
        }
        // A null label is skipped by setTitle, so the title text from the layout stays.
        setTitle(activity, getActivityLable(activity));
        View ivReturn = toolbar.findViewById(R.id.ivReturn);
        if (null != ivReturn) {
            ivReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onBackPressed();
                }
            });
        }
        // The display flags are set after this call, because getSupportActionBar returns the bar
        // only once it is installed.
        activity.setSupportActionBar(toolbar);
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (null != supportActionBar) {
            // Turning off the built-in title and home/up views keeps them from showing next to the
            // custom tvTitle and ivReturn.
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }
    }


    public static void setToolBar(final AppCompatActivity activity, int rightId, int tag) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (null == toolbar) {
            return;
        }
        setTitle(activity, getActivityLable(activity));
        if (tag == TAG_TEXT) {
            // A rightId of 0 or less leaves both right buttons unchanged. Otherwise the text
            // button shows the string and the image button is hidden, so only one of them is
            // visible.
            if (rightId > 0) {
                TextView textView = toolbar.findViewById(R.id.tvRightBtn);
                if (null != textView) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(activity.getString(rightId));
                    if (activity instanceof View.OnClickListener) {
                        textView.setOnClickListener((View.OnClickListener) activity);
                    }
                }
                ImageView imageView = toolbar.findViewById(R.id.ivRightBtn);
                if (null != imageView) {
                    imageView.setVisibility(View.GONE);
                }
            }
        } else if (tag == TAG_IMG) {
            // Mirrors the text case: the image shows the drawable and the text view is hidden.
            if (rightId > 0) {
                ImageView imageView = toolbar.findViewById(R.id.ivRightBtn);
                if (null != imageView) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(rightId);
                    if (activity instanceof View.OnClickListener) {
                        imageView.setOnClickListener((View.OnClickListener) activity);
                    }
                }
                TextView textView = toolbar.findViewById(R.id.tvRightBtn);
                if (null != textView) {
                    textView.setVisibility(View.GONE);
                }
            }
        }

        // Here the return view is used without a null check, so the layout must contain ivReturn.
        toolbar.findViewById(R.id.ivReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        activity.setSupportActionBar(toolbar);

        ActionBar supportActionBar = activity.getSupportActionBar();
        if (null != supportActionBar) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }
    }


    public static void setTitle(AppCompatActivity activity, String title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // There is no check for a missing toolbar here, so call this only on layouts that have
        // one.
        TextView textView = toolbar.findViewById(R.id.tvTitle);

        // Null or empty titles keep the current text, which is how a missing activity label falls
        // through.
        if (null != textView && !TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    public static void setTitle(AppCompatActivity activity, int titleId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.tvTitle);

        // Negative ids are ignored; other ids are resolved through the activity's resources.
        if (null != textView && titleId >= 0) {
            textView.setText(activity.getString(titleId));
        }
    }

    public static void setRightBtn(AppCompatActivity activity, int rightId, int tag) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Same switching as the three-argument setToolBar, but without null checks, so both
        // tvRightBtn and ivRightBtn must exist.
        if (tag == TAG_TEXT) {
            if (rightId > 0) {
                TextView textView = toolbar.findViewById(R.id.tvRightBtn);
                textView.setVisibility(View.VISIBLE);
                // setText(int) resolves the string resource itself.
                textView.setText(rightId);
                if (activity instanceof View.OnClickListener) {
                    textView.setOnClickListener((View.OnClickListener) activity);
                }

                ImageView imageView = toolbar.findViewById(R.id.ivRightBtn);
                imageView.setVisibility(View.GONE);
            }
        } else if (tag == TAG_IMG) {
            if (rightId > 0) {
                ImageView imageView = toolbar.findViewById(R.id.ivRightBtn);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(rightId);
                if (activity instanceof View.OnClickListener) {
                    imageView.setOnClickListener((View.OnClickListener) activity);
                }

                TextView textView = toolbar.findViewById(R.id.tvRightBtn);
                textView.setVisibility(View.GONE);
            }
        }
    }

    public static String getActivityLable(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            // Reads the label resource declared for this activity in the manifest. It returns null
            // when labelRes is 0, or when the lookup throws, for example with
            // NameNotFoundException.
            ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), 0);
            return info.labelRes > 0 ? activity.getResources().getString(info.labelRes) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
