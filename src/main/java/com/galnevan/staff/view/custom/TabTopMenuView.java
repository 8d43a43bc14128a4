/*
 * Drives a top tab bar of up to four items, each with a number text, a title text and an underline
 * view. A tap on an item calls the matching method of ITabTopMenuListener and then setStyle with
 * that item's 1-based index, which colours its texts with color_26c6da, gives its underline the
 * indicator_main_corner drawable, and greys and clears the other three. setShowItemNum hides
 * trailing items, and the chainable setters fill in numbers, titles and visibility. Taps with no
 * listener registered neither notify nor restyle, so the host must set the listener before
 * highlighting follows taps.
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.interfaces.ITabTopMenuListener;

public class TabTopMenuView extends RelativeLayout {
    /**
     * Item containers, ordered one to four, matching the indices that setStyle and setShowItemNum
     * use.
     */
    RelativeLayout rlOneItem, rlTowItem, rlThreeItem, rlForeItem;
    /**
     * Underline view under each item; the selected one gets a drawable background, the others a
     * colour background.
     */
    View rlOneLine, rlTowLine, rlThreeLine, rlForeLine;
    /**
     * tvNum to tvNum4 hold each item's number text and tvTitle1 to tvTitle4 its title; setStyle
     * always colours both texts of an item together.
     */
    TextView tvNum, tvTitle1, tvNum2, tvTitle2, tvNum3, tvTitle3,tvNum4, tvTitle4;
    LinearLayout llContent;
    /**
     * Public and settable through the setter; while it is null, taps are ignored entirely,
     * including the highlight change.
     */
    public ITabTopMenuListener iTabTopMenuListener;

    public void setiTabTopMenuListener(ITabTopMenuListener iTabTopMenuListener) {
        this.iTabTopMenuListener = iTabTopMenuListener;
    }

    /**
     * Inflates into this view first, because initView looks up the children and Listener then
     * attaches click handlers to the looked-up containers.
     */
    public TabTopMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.staff_tabtopmenuview, this);
        initView();
        Listener();
    }

    private void initView() {
        rlOneItem = findViewById(R.id.rlOneItem);
        rlTowItem = findViewById(R.id.rlTowItem);
        rlThreeItem = findViewById(R.id.rlThreeItem);
        rlForeItem = findViewById(R.id.rlForeItem);

        llContent = findViewById(R.id.llContent);
        tvNum = findViewById(R.id.tvNum);
        tvNum2 = findViewById(R.id.tvNum2);
        tvNum3 = findViewById(R.id.tvNum3);
        tvNum4 = findViewById(R.id.tvNum4);

        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitle4 = findViewById(R.id.tvTitle4);
        rlOneLine = findViewById(R.id.rlOneLine);
        rlTowLine = findViewById(R.id.rlTowLine);
        rlThreeLine = findViewById(R.id.rlThreeLine);
        rlForeLine = findViewById(R.id.rlForeLine);
    }

    /**
     * Each handler notifies the listener before restyling, so any style the listener applies
     * during its callback is then overwritten by the tapped item's style.
     */
    private void Listener() {
        rlOneItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTabTopMenuListener != null) {
                    iTabTopMenuListener.setITabTopMenuOneListener();
                    setStyle(1);
                }
            }
        });
        rlTowItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTabTopMenuListener != null) {
                    iTabTopMenuListener.setITabTopMenuTowListener();
                    setStyle(2);
                }
            }
        });
        rlThreeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTabTopMenuListener != null) {
                    iTabTopMenuListener.setITabTopMenuThreeListener();
                    setStyle(3);
                }
            }
        });
        rlForeItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iTabTopMenuListener != null) {
                    iTabTopMenuListener.setITabTopMenuFourListener();
                    setStyle(4);
                }
            }
        });
    }

    /**
     * Highlights one item by 1-based index: 1 to 4 select item one to four, and any other value
     * matches no case and leaves every colour and background as it was. Each case sets all twelve
     * text colours and backgrounds, so the result does not depend on the previous selection.
     * Example: setStyle(3) colours tvNum3 and tvTitle3 with color_26c6da, gives rlThreeLine the
     * indicator drawable, and sets the other six texts to color666666 and the other three lines to
     * the transition colour.
     */
    public void setStyle(int isTag) {
        switch (isTag) {
            case 1:
                tvNum.setTextColor(getResources().getColor(R.color.color_26c6da));
                tvTitle1.setTextColor(getResources().getColor(R.color.color_26c6da));
                // The selected underline uses setBackground with a drawable while the others use
                // setBackgroundColor, which replaces that drawable when the selection moves away.
                rlOneLine.setBackground(getResources().getDrawable(R.drawable.indicator_main_corner));
                tvNum2.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle2.setTextColor(getResources().getColor(R.color.color666666));
                rlTowLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum3.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle3.setTextColor(getResources().getColor(R.color.color666666));
                rlThreeLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum4.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle4.setTextColor(getResources().getColor(R.color.color666666));
                rlForeLine.setBackgroundColor(getResources().getColor(R.color.transition));
                break;
            case 2:
                tvNum.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle1.setTextColor(getResources().getColor(R.color.color666666));
                rlOneLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum2.setTextColor(getResources().getColor(R.color.color_26c6da));
                tvTitle2.setTextColor(getResources().getColor(R.color.color_26c6da));
                rlTowLine.setBackground(getResources().getDrawable(R.drawable.indicator_main_corner));
                tvNum3.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle3.setTextColor(getResources().getColor(R.color.color666666));
                rlThreeLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum4.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle4.setTextColor(getResources().getColor(R.color.color666666));
                rlForeLine.setBackgroundColor(getResources().getColor(R.color.transition));
                break;
            case 3:
                tvNum.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle1.setTextColor(getResources().getColor(R.color.color666666));
                rlOneLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum2.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle2.setTextColor(getResources().getColor(R.color.color666666));
                rlTowLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum3.setTextColor(getResources().getColor(R.color.color_26c6da));
                tvTitle3.setTextColor(getResources().getColor(R.color.color_26c6da));
                rlThreeLine.setBackground(getResources().getDrawable(R.drawable.indicator_main_corner));
                tvNum4.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle4.setTextColor(getResources().getColor(R.color.color666666));
                rlForeLine.setBackgroundColor(getResources().getColor(R.color.transition));
                break;
            case 4:
                tvNum.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle1.setTextColor(getResources().getColor(R.color.color666666));
                rlOneLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum2.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle2.setTextColor(getResources().getColor(R.color.color666666));
                rlTowLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum3.setTextColor(getResources().getColor(R.color.color666666));
                tvTitle3.setTextColor(getResources().getColor(R.color.color666666));
                rlThreeLine.setBackgroundColor(getResources().getColor(R.color.transition));
                tvNum4.setTextColor(getResources().getColor(R.color.color_26c6da));
                tvTitle4.setTextColor(getResources().getColor(R.color.color_26c6da));
                rlForeLine.setBackground(getResources().getDrawable(R.drawable.indicator_main_corner));
                break;
        }
    }

    /**
     * Sets llContent's height to twice the argument, in pixels as LayoutParams.height is; e.g. 45
     * gives 90, and -1 gives -2, which LayoutParams reads as WRAP_CONTENT. The cast requires
     * llContent's params to be LinearLayout.LayoutParams, which holds when its parent is a
     * LinearLayout, otherwise it throws ClassCastException. setLayoutParams is called again so the
     * new height triggers a layout pass.
     */
    public TabTopMenuView setHeight(int Visiblity) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.height = 2 * Visiblity;
        llContent.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Sets item one's number text; like every setter below, it returns this so a host can chain
     * the whole bar's setup.
     */
    public TabTopMenuView setOneItem(String name) {
        tvNum.setText(name);
        return this;
    }

    /**
     * Takes a View visibility constant; hiding the number leaves its title and the item container
     * itself visible.
     */
    public TabTopMenuView setOneNumVisiblity(int Visiblity) {
        tvNum.setVisibility(Visiblity);
        return this;
    }

    public TabTopMenuView setOneItemTitile(String name) {
        tvTitle1.setText(name);
        return this;
    }

    /**
     * The setters for items two to four mirror the item-one trio: number text, number visibility
     * and title text.
     */
    public TabTopMenuView setTowItem(String name) {
        tvNum2.setText(name);
        return this;
    }

    public TabTopMenuView setTowNumVisiblity(int Visiblity) {
        tvNum2.setVisibility(Visiblity);
        return this;
    }

    public TabTopMenuView setTowItemTitile(String name) {
        tvTitle2.setText(name);
        return this;
    }

    public TabTopMenuView setThreeItem(String name) {
        tvNum3.setText(name);
        return this;
    }

    public TabTopMenuView setThreeNumVisiblity(int Visiblity) {
        tvNum3.setVisibility(Visiblity);
        return this;
    }

    public TabTopMenuView setThreeItemTitile(String name) {
        tvTitle3.setText(name);
        return this;
    }

    public TabTopMenuView setFourItem(String name) {
        tvNum4.setText(name);
        return this;
    }

    public TabTopMenuView setFourNumVisiblity(int Visiblity) {
        tvNum4.setVisibility(Visiblity);
        return this;
    }

    public TabTopMenuView setFourItemTitile(String name) {
        tvTitle4.setText(name);
        return this;
    }

    /**
     * Shows the first num items with their underlines and hides the rest: 0 hides all four, 1 to 4
     * show that many from the left, and any other value, including negatives or 5, shows all four.
     * Example: setShowItemNum(2) leaves items one and two VISIBLE and sets three and four GONE, so
     * they stop taking space. Hiding an item does not change the highlight set by setStyle.
     */
    public TabTopMenuView setShowItemNum(int num) {
        switch (num) {
            case 0:
                rlOneItem.setVisibility(GONE);
                rlOneLine.setVisibility(GONE);
                rlTowItem.setVisibility(GONE);
                rlTowLine.setVisibility(GONE);
                rlThreeItem.setVisibility(GONE);
                rlThreeLine.setVisibility(GONE);
                rlForeItem.setVisibility(GONE);
                rlForeLine.setVisibility(GONE);
                break;
            case 1:
                rlOneItem.setVisibility(VISIBLE);
                rlOneLine.setVisibility(VISIBLE);
                rlTowItem.setVisibility(GONE);
                rlTowLine.setVisibility(GONE);
                rlThreeItem.setVisibility(GONE);
                rlThreeLine.setVisibility(GONE);
                rlForeItem.setVisibility(GONE);
                rlForeLine.setVisibility(GONE);
                break;
            case 2:
                rlOneItem.setVisibility(VISIBLE);
                rlOneLine.setVisibility(VISIBLE);
                rlTowItem.setVisibility(VISIBLE);
                rlTowLine.setVisibility(VISIBLE);
                rlThreeItem.setVisibility(GONE);
                rlThreeLine.setVisibility(GONE);
                rlForeItem.setVisibility(GONE);
                rlForeLine.setVisibility(GONE);
                break;
            case 3:
                rlOneItem.setVisibility(VISIBLE);
                rlOneLine.setVisibility(VISIBLE);
                rlTowItem.setVisibility(VISIBLE);
                rlTowLine.setVisibility(VISIBLE);
                rlThreeItem.setVisibility(VISIBLE);
                rlThreeLine.setVisibility(VISIBLE);
                rlForeItem.setVisibility(GONE);
                rlForeLine.setVisibility(GONE);
                break;
            case 4:
                rlOneItem.setVisibility(VISIBLE);
                rlOneLine.setVisibility(VISIBLE);
                rlTowItem.setVisibility(VISIBLE);
                rlTowLine.setVisibility(VISIBLE);
                rlThreeItem.setVisibility(VISIBLE);
                rlThreeLine.setVisibility(VISIBLE);
                rlForeItem.setVisibility(VISIBLE);
                rlForeLine.setVisibility(VISIBLE);
                break;
            // Falls back to showing all four items, the same as case 4.
            default:
                rlOneItem.setVisibility(VISIBLE);
                rlOneLine.setVisibility(VISIBLE);
                rlTowItem.setVisibility(VISIBLE);
                rlTowLine.setVisibility(VISIBLE);
                rlThreeItem.setVisibility(VISIBLE);
                rlThreeLine.setVisibility(VISIBLE);
                rlForeItem.setVisibility(VISIBLE);
                rlForeLine.setVisibility(VISIBLE);
                break;
        }
        return this;
    }
}
