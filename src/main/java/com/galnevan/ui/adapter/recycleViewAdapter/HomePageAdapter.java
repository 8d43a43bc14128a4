/*
 * Drives the home page list. Each HomePageEntity in the caller's list carries an itemType, and
 * getItemViewType returns it so onCreateViewHolder can pick one of five holders: an ads banner, a
 * tips bar, a four-column grid, a title row or a horizontal goods strip. onBindViewHolder then
 * hands the entity at the same position to that holder's onBindView. The grid and goods rows build
 * fresh inner adapters on each bind, and the grid shares the outer onItemClickListener. The tips
 * and title rows report taps through the base class's clickToItemClick.
 */
package com.galnevan.ui.adapter.recycleViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.galnevan.R;
import com.galnevan.Session;
import com.galnevan.api.vo.BannerInfo;
import com.galnevan.base.BaseRecyclerViewAdapter;
import com.galnevan.base.BaseRecyclerViewHolder;
import com.galnevan.common.Utils;
import com.galnevan.common.view.WrapperLinearLayoutManager;
import com.galnevan.entity.HomePageEntity;
import com.galnevan.ui.adapter.HomePageImageHolder;
import com.galnevan.ui.classifigarbage.ClassifyGameCompetitionActivity;
import com.galnevan.ui.common.WebActivity;
import com.galnevan.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseRecyclerViewAdapter<Object> {

    /**
     * The list is held by reference, not copied, so the caller's later edits appear after a notify
     * call. It must not be null, because getItemCount and getItemViewType read it unguarded.
     */
    private ArrayList<HomePageEntity> dataList;

    public HomePageAdapter(Context mContext, ArrayList<HomePageEntity> goodsDetailEntities){
        this.mContext = mContext;
        this.dataList = goodsDetailEntities;
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves a view without layout params, so the non-banner rows
        // get full width and content height from this shared object.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (viewType == HomePageEntity.TYPE_ADS){
            // The banner row is the only one returned without these params.
            return new AdsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycle_item_home_page_ads, null));
        }else if(viewType == HomePageEntity.TYPE_ADS_TIPS){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_item_home_page_ads_tips, null);
            view.setLayoutParams(params);
            return new AdsTipsHolder(view);
        }else if(viewType == HomePageEntity.TYPE_CENTER_CONTENT){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_item_home_page_center_content, null);
            view.setLayoutParams(params);
            return new CenterContentHolder(view);
        }else if(viewType == HomePageEntity.TYPE_GOODS_TITLE){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_item_home_page_goods_title, null);
            view.setLayoutParams(params);
            return new GoodsTitleHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycle_item_home_page_center_content, null);
            view.setLayoutParams(params);
            return new GoodsContentHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Every holder created above is typed on HomePageEntity, which matches the list element
        // handed over here.
        holder.onBindView(dataList.get(position), position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own itemType decides the row layout. For example, an entity with
        // TYPE_GOODS_TITLE yields a GoodsTitleHolder.
        return dataList.get(position).itemType;
    }

    /**
     * Every AdsHolder constructor overwrites this field, so it refers to the newest banner view
     * and is null until the first ads row is created.
     */
    ConvenientBanner localBanner;

    public ConvenientBanner getAds() {
        return localBanner;
    }

    class AdsHolder extends BaseRecyclerViewHolder<HomePageEntity>{

        private ConvenientBanner banner;
        /**
         * Holds the ad list from the latest bind, so the click listener installed once in the
         * constructor reads whatever data was bound last.
         */
        private List<BannerInfo.AdInfo> mAdInfos;
        private ArrayList<String> urls = new ArrayList<>();

        public AdsHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
            localBanner = banner;
            banner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Taps are ignored until ads are bound, and also when the tapped ad has no
                    // target url.
                    if (mAdInfos != null && mAdInfos.size() > 0 && !TextUtils.isEmpty(mAdInfos.get(position).getAdUrl())){
                        // This exact url value opens the competition screen instead of a web page.
                        // That screen needs a signed-in session; without one, a toast shows and
                        // the login screen opens.
                        if (mAdInfos.get(position).getAdUrl().equals("gameentry.eacheart")){
                            if(!Session.get(mContext).isLogin()){
                                Utils.showCustomToast(mContext,"未登录，请登录后再试");
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            Intent intent = new Intent(mContext, ClassifyGameCompetitionActivity.class);
                            mContext.startActivity(intent);
                        }else {
                            Intent intent = new Intent(mContext, WebActivity.class);
                            // An analytics event named after the ad title is logged, then the web
                            // page opens with the url in the http_url extra.
                            MobclickAgent.onEvent(mContext,mAdInfos.get(position).getTitle());
                            intent.putExtra("http_url",mAdInfos.get(position).getAdUrl());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        public void onBindView(HomePageEntity entity, int position) {
            // Assigned before the empty check, so binding an empty entity disables taps while the
            // banner keeps its old pages.
            mAdInfos = entity.mAdInfos;
            if (entity.mAdInfos == null || entity.mAdInfos.isEmpty()){
                return;
            }
            if (urls == null){
                urls = new ArrayList<>();
            }
            urls.clear();
            for ( BannerInfo.AdInfo adInfo : mAdInfos){
                // Null or empty image urls become empty strings, which keeps urls aligned with
                // mAdInfos. For example, ads [a, null, c] give urls [a, "", c], so page 1 still
                // maps to the second ad.
                String imageUrl = TextUtils.isEmpty(adInfo.getImageUrl()) ? "" : adInfo.getImageUrl();
                urls.add(imageUrl);
            }
            // The creator hands the same urls list to every HomePageImageHolder it makes, and that
            // list is also the banner's page data.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new HomePageImageHolder(urls,mContext);
                }
            },urls)
                    .setPageIndicator(new int[]{R.drawable.icon_white_dot, R.drawable.icon_white_cur_dot})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).notifyDataSetChanged();
        }
    }

    class AdsTipsHolder extends BaseRecyclerViewHolder<HomePageEntity>{
        @BindView(R.id.tipsTv)
        TextView tipsTv;
        @BindView(R.id.tipsClose)
        ImageView tipsClose;

        public AdsTipsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(HomePageEntity entity, int position) {
            tipsTv.setText(entity.adsTipsStr);
            // Listeners are replaced on every bind, so they capture this bind's entity and
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickToItemClick(entity,position);
                }
            });
            tipsClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close icon reports -1 instead of the row position, which sets a close
                    // apart from a tap on the bar.
                    clickToItemClick(entity,-1);
                }
            });
        }
    }



    class CenterContentHolder extends BaseRecyclerViewHolder<HomePageEntity>{

        @BindView(R.id.centerRecycler)
        RecyclerView centerRecycler;

        private HomePageCenterContentAdapter homePageCenterContentAdapter;

        public CenterContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(HomePageEntity entity, int position) {
            // A fresh four-column grid and adapter are built on every bind. For example, eight
            // adverts lay out as two rows of four.
            GridLayoutManager manager = new GridLayoutManager(mContext , 4);
            centerRecycler.setLayoutManager(manager);
            homePageCenterContentAdapter = new HomePageCenterContentAdapter(mContext , entity.mAdvertInfos);
            // The outer listener is shared, so a grid tap reaches it with an AdvertInfo and the
            // grid position rather than a HomePageEntity.
            homePageCenterContentAdapter.setOnItemClickListener(onItemClickListener);
            centerRecycler.setAdapter(homePageCenterContentAdapter);
        }
    }


    class GoodsTitleHolder extends BaseRecyclerViewHolder<HomePageEntity>{

        @BindView(R.id.moreTv)
        TextView moreTv;

        public GoodsTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this , view);
        }

        @Override
        public void onBindView(HomePageEntity entity, int position) {
            moreTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickToItemClick(entity,position);
                }
            });
        }
    }

    class GoodsContentHolder extends BaseRecyclerViewHolder<HomePageEntity>{
        @BindView(R.id.centerRecycler)
        RecyclerView centerRecycler;

        private HomePageGoodsContentAdapter homePageGoodsContentAdapter;

        public GoodsContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBindView(HomePageEntity entity, int position) {
            // Goods scroll in a single horizontal row. Unlike the grid, no listener is passed to
            // this inner adapter, so its own tap handling applies.
            WrapperLinearLayoutManager manager = new WrapperLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            centerRecycler.setLayoutManager(manager);
            homePageGoodsContentAdapter = new HomePageGoodsContentAdapter(mContext , entity.goodsList);
            centerRecycler.setAdapter(homePageGoodsContentAdapter);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a particular entity.
        return  position;
    }
}
