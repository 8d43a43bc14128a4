/*
 * Shows one goods item's details, loaded by the id passed in the launch intent. A refresh fetches
 * the item, stores it in goodsResult, and setView copies its fields into the bound views and the
 * toolbar title. Both success and error stop the refresh spinner, and a failed reply keeps the
 * last loaded item on screen. The action buttons first require a logged-in session. The views must
 * be bound before initView runs, because it uses the refresh layout and the price text straight
 * away.
 */
package com.galnevan.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.GoodsApi;
import com.galnevan.api.result.GoodsListResult;
import com.galnevan.api.result.RequestResult;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.common.util.ToolBarUtil;
import com.galnevan.ui.views.AutoRefreshLayout;

import java.math.BigDecimal;

public class GoodsDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra key that the launcher writes and initView reads back.
     */
    private static final String KEY_ID = "KEY_ID";

    @BindView(R.id.refresh)
    AutoRefreshLayout refresh;
    @BindView(R.id.csImg)
    ImageView csImg;
    @BindView(R.id.cartImg)
    ImageView cartImg;
    @BindView(R.id.addCartBtn)
    Button addCartBtn;
    @BindView(R.id.buyBtn)
    Button buyBtn;
    @BindView(R.id.goodsIm)
    ImageView goodsImg;
    @BindView(R.id.goodsNameText)
    TextView goodsNameText;
    @BindView(R.id.goodsIntegralText)
    TextView goodsIntegralText;
    @BindView(R.id.goodsOPriceText)
    TextView goodsOPriceText;
    @BindView(R.id.freightText)
    TextView freightText;
    @BindView(R.id.leftGoodsText)
    TextView leftGoodsText;

    /**
     * Last item returned with a successful reply. It stays null until the first load succeeds, and
     * setView does nothing while it is null.
     */
    private GoodsListResult.GoodsListChildResult goodsResult;
    private String goodsId;


    /**
     * An empty or null id is dropped here, so no screen is opened without an item to load.
     */
    public static void toGoodsDetailActivity(String id, Context context) {
        if (TextUtils.isEmpty(id)) return;
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        initView();
    }

    private void initView() {
        refresh.setOnRefreshListener(this);

        // finish() does not stop this method, so the return is needed to keep it from reading
        // extras or refreshing a closing screen.
        if (getIntent() == null || !getIntent().hasExtra(KEY_ID)) {
            finish();
            return;
        }

        goodsId = getIntent().getStringExtra(KEY_ID);
        if (TextUtils.isEmpty(goodsId)) {
            finish();
            return;
        }

        // Draws the original price with a line through it.
        goodsOPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener is set at the top of initView so that this first load, and later pulls,
        // reach onRefresh.
        refresh.autoRefresh();
    }


    @Override
    public void onRefresh() {
        // goodsId is non-empty here because initView closes the screen otherwise.
        GoodsApi.get().mGoodsDetail(goodsId).subscribe(new DefaultObserverImp<RequestResult<GoodsListResult.GoodsListChildResult>>() {
            @Override
            public void onNext(RequestResult<GoodsListResult.GoodsListChildResult> result) {
                super.onNext(result);
                refresh.setRefreshing(false);
                // On a failed reply goodsResult is left unchanged, so the views keep showing the
                // previous item.
                if (result.dataSuccess()) {
                    goodsResult = result.data;
                    setView();
                } else {
                    result.showMessage();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                refresh.setRefreshing(false);
            }
        });
    }


    private void setView() {
        if (goodsResult == null) return;
        Glide.with(this).load(goodsResult.image).into(goodsImg);

        // For example, name "Tea" with pack "500g" gives "Tea 500g". A missing name with pack
        // "500g" gives " 500g", with a leading space.
        String title = TextUtils.isEmpty(goodsResult.goodName) ? "" : goodsResult.goodName;
        if (!TextUtils.isEmpty(goodsResult.goodPack))
            title += " " + goodsResult.goodPack;
        goodsNameText.setText(title);
        goodsIntegralText.setText(String.format("%s积分", goodsResult.rewardPoint));
        if (!TextUtils.isEmpty(goodsResult.rewardMoney))
            goodsOPriceText.setText(String.format(" ¥%s ", goodsResult.rewardMoney));
        // compareTo treats 0 and 0.00 as equal, where BigDecimal.equals would not because the
        // scales differ. So 0.00 shows the fixed no-freight label, while 5.50 shows the formatted
        // amount.
        if (goodsResult.freight != null)
            freightText.setText(BigDecimal.ZERO.compareTo(goodsResult.freight) == 0 ?
                    "免运费" : String.format("运费：%s", goodsResult.freight));
        // The optional fields (price, freight, stock) keep their current text when the value is
        // absent.
        if (!TextUtils.isEmpty(goodsResult.stockNumber))
            leftGoodsText.setText(String.format("库存%s件", goodsResult.stockNumber));

        // The toolbar shows the same combined name and pack as the name line.
        ToolBarUtil.setTitle(this, title);
    }

    @OnClick({R.id.csImg, R.id.cartImg, R.id.addCartBtn, R.id.buyBtn})
    public void onViewClicked(View view) {
        // Returns before any handling when the session check fails.
        if (!Session.get(this).checkStateToLogin(this)) return;

        switch (view.getId()) {
            case R.id.csImg:
                break;
            case R.id.cartImg:
                break;
            case R.id.addCartBtn:
                break;
            case R.id.buyBtn:
                break;
        }

        ShowUtil.showToast(R.string.to_be_continue);
    }
}
