/*
 * Shows one order's current bid price and bidding window, and submits a bid below that price.
 * onCreate takes the order from the intent, and getDetail reloads it from the server. setView runs
 * after a successful reload, or after a failed one using the intent's copy. It resets curPrice,
 * fills the views and sets state from beginTime and finishTime, starting a CountDownTimer while
 * the window is open. onViewClicked steps the price or, if state allows, sends the bid, then posts
 * RefreshReListEvent and closes on success; the timer is cancelled in setView, finish and
 * onDestroy.
 */
package com.galnevan.ui.redEnvelopes;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnevan.R;
import com.galnevan.api.DefaultObserverImp;
import com.galnevan.api.TaskOrderApi;
import com.galnevan.api.result.RequestResult;
import com.galnevan.api.result.TaskOrderAppListResult;
import com.galnevan.base.BaseActivity;
import com.galnevan.common.util.ShowUtil;
import com.galnevan.event.RefreshReListEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Bid screen for one order. The user types or steps a price between 0 and the current bid price. A bid is
 * accepted only while the bidding window is open and the price is strictly lower.
 */
public class BidForREActivity extends BaseActivity {
    /**
     * Parses the order's beginTime and finishTime in setView; a string not in this pattern throws
     * ParseException, which setView catches, so state and the step buttons keep their previous
     * values.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);

    @BindView(R.id.reCurPrice)
    TextView reCurPrice;
    @BindView(R.id.reLastTime)
    TextView reLastTime;
    @BindView(R.id.rePriceReduce)
    TextView rePriceReduce;
    @BindView(R.id.bidPrice)
    EditText bidPrice;
    @BindView(R.id.rePriceAdd)
    TextView rePriceAdd;
    @BindView(R.id.reCommitBtn)
    Button reCommitBtn;
    /**
     * Read from the intent extra "types" and passed unchanged to the detail request.
     */
    private String types;
    /**
     * Starts as the intent's "result" extra and is replaced by the server's copy when the detail
     * request succeeds.
     */
    private TaskOrderAppListResult orderResult;

    /**
     * Price being edited. The buttons keep it between 0 and orderResult.robBidPrice inclusive;
     * submitting takes the price typed in bidPrice.
     */
    private int curPrice;
    /**
     * The activity closes at once without an order, because getDetail needs orderResult.id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_bid_for);
        this.types = getIntent().getStringExtra("types");
        orderResult = (TaskOrderAppListResult) getIntent().getSerializableExtra("result");
        if(orderResult == null){
            finish();
            return;
        }
        getDetail();
    }
    /**
     * Example with robBidPrice 50 and curPrice 50: add gives 51, which exceeds 50, so nothing
     * changes; reduce gives 49, which is shown in bidPrice.
     */
    @OnClick({R.id.rePriceAdd, R.id.rePriceReduce, R.id.reCommitBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rePriceAdd:
                int raisedPrice = curPrice + 1;
                if(raisedPrice > orderResult.robBidPrice){
                    return;
                }
                this.curPrice = raisedPrice;
                bidPrice.setText(String.valueOf(curPrice));
                break;
            case R.id.rePriceReduce:
                int loweredPrice = curPrice - 1;
                if(loweredPrice < 0){
                    return;
                }
                this.curPrice = loweredPrice;
                bidPrice.setText(String.valueOf(curPrice));
                break;
            case R.id.reCommitBtn:
                // state is set by setView and by the timer's onFinish; before setView has run it
                // is still 0, so submitting is allowed.
                if(state == -1){
                    ShowUtil.showToast("竞价还未开始，请等待");
                    return;
                }else if(state == 1){
                    ShowUtil.showToast("竞价已结束");
                    return;
                }
                // Text that is not an integer falls back to robBidPrice, which the next check
                // always rejects; for example "abc" with robBidPrice 50 gives 50 and the toast.
                try {
                    this.curPrice = Integer.parseInt(bidPrice.getText().toString());
                } catch (NumberFormatException e) {
                    this.curPrice = orderResult.robBidPrice;
                }
                // Keeps the checked value, so the request sends exactly the price that passed the
                // comparison.
                int tempPrice = this.curPrice;
                if(this.curPrice >= orderResult.robBidPrice){
                    ShowUtil.showToast("请输入比当前竞价少的价格");
                    return;
                }

                TaskOrderApi.get().taskOrderbidDing(orderResult.id,tempPrice)
                        .subscribe(new DefaultObserverImp<RequestResult<String>>(){
                            @Override
                            public void onNext(RequestResult<String> requestResult) {
                                // The response can arrive after the screen has closed; views and
                                // finish are skipped then.
                                if(isFinishing()){
                                    return;
                                }
                                // Only a result that passes checkResultByCode shows the server
                                // message (or the default text when it is empty), notifies
                                // listeners to reload the list, and closes the screen.
                                if(requestResult.checkResultByCode(true)){
                                    ShowUtil.showToast(TextUtils.isEmpty(requestResult.message)?"竞价成功":requestResult.message);
                                    EventBus.getDefault().post(new RefreshReListEvent());
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(isFinishing()){
                                    return;
                                }
                                super.onErrorToast(e,"竞价失败");
                            }
                        });
                break;
        }
    }


    /**
     * Reloads the order by id and types; setView is called on a successful response and on an
     * error, but not when checkResultData rejects the response.
     */
    private void getDetail() {
        TaskOrderApi.get().taskOrderTaskDetail(orderResult.id,types)
                .subscribe(new DefaultObserverImp<RequestResult<TaskOrderAppListResult>>(){
                    @Override
                    public void onNext(RequestResult<TaskOrderAppListResult> requestResult) {
                        if(isFinishing()){
                            return;
                        }
                        if(requestResult.checkResultData(false)){
                            orderResult = requestResult.data;
                            setView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isFinishing()){
                            return;
                        }
                        super.onErrorToast(e,"获取详情失败");
                        // After an error the screen still shows the order passed in the intent.
                        setView();
                    }
                });
    }

    /**
     * Only one timer runs at a time; every place that replaces or stops it cancels the old one and
     * sets the field to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * The initial 0 lets a bid go through until setView decides otherwise.
     */
    private int state = 0;//-1未开始，0进行中，1已结束
    /**
     * Cancels any previous timer first, so calling setView again does not leave two timers
     * updating reLastTime.
     */
    private void setView() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Stepping and the text field both start from the current bid, so a submit without changes
        // is rejected as not lower.
        this.curPrice = orderResult.robBidPrice;
        reCurPrice.setText(String.valueOf(orderResult.robBidPrice));
        bidPrice.setText(String.valueOf(orderResult.robBidPrice));
        try {
            // One timestamp is used for both comparisons, so the start and end checks agree with
            // each other.
            long currentTimeMillis = System.currentTimeMillis();
            long startTimeStamp =SIMPLE_DATE_FORMAT.parse(orderResult.beginTime).getTime();
            // Before the start, finishTime is not parsed and no timer starts; the screen stays in
            // this state until it is reopened or reloaded.
            if(startTimeStamp>currentTimeMillis){
                rePriceReduce.setEnabled(false);
                rePriceAdd.setEnabled(false);
                state = -1;
                reLastTime.setText("即将开始："+orderResult.beginTime);
                return;
            }
            long endTimeStamp = SIMPLE_DATE_FORMAT.parse(orderResult.finishTime).getTime();
            long lastTime =endTimeStamp-currentTimeMillis;
            if(currentTimeMillis > endTimeStamp){
                rePriceReduce.setEnabled(false);
                rePriceAdd.setEnabled(false);
                state = 1;
                reLastTime.setText("已结束："+orderResult.finishTime);
            }else{
                state = 0;
                // Ticks every 100 ms, so the remaining time can be shown to a tenth of a second.
                countDownTimer = new CountDownTimer(lastTime, 100) {
                    @Override
                    public void onFinish() {
                        rePriceReduce.setEnabled(false);
                        rePriceAdd.setEnabled(false);
                        state =1;
                        reLastTime.setText("已结束");
                    }
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left; days, hours and minutes come from this, and seconds
                        // come from the millisecond value.
                        long serverUptimeSeconds = millisUntilFinished /1000;
                        // Bidding closes in onFinish, called by the else branch below or by the
                        // timer, whichever comes first.
                        if(millisUntilFinished >=100){ /** 剩余至少100毫秒 */

                            // Example: 90061500 ms gives 90061 s, so day 1, hour
                            // (90061-86400)/3600 = 1, minute (3661-3600)/60 = 1, and second
                            // (900615-864000-36000-600)/10.0 = 1.5; the text is "1天1小时1分1.5秒".
                            int day=(int)(serverUptimeSeconds/86400);             //天
                            int hour =(int)((serverUptimeSeconds-86400l*day)/3600);                          //小时
                            int minute = (int)((serverUptimeSeconds-86400l*day-3600l*hour)/60);                            //分钟
                            // Works in tenths of a second, so integer division drops anything
                            // below 100 ms before dividing by 10.0.
                            float second =(millisUntilFinished/100 -day*86400L*10-hour*3600L*10-minute*60L*10)/10.0F;     //秒
                            boolean showDay = day>0;
                            String timeDay = day > 0 ? day +"天":"";
                            // A zero hour is written as "0小时" only when days are shown; the zero
                            // minute on the next lines follows the same rule when days or hours
                            // are shown.
                            String timeHour = hour > 0 ? hour +"小时":showDay ?"0小时":"";
                            boolean showHour = showDay ||hour > 0;
                            String timeMinute = minute > 0 ? minute +"分":showHour?"0分":"";
                            String timeSecond = second+"秒";

                            String timeStr = timeDay+timeHour+timeMinute+timeSecond;
                            SpannableString spannableString = new SpannableString(timeStr);
                            // 单位文字使用小号字体
                            if(day > 0){
                                // Spans cover only the unit characters: one for 天, two for 小时, one
                                // for 分 and one for 秒, located from the running length of the
                                // parts before them.
                                spannableString.setSpan(new AbsoluteSizeSpan(7,true),0+timeDay.length()-1,0+timeDay.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            int currentLength = 0+timeDay.length();
                            if(hour > 0 || showHour){
                                spannableString.setSpan(new AbsoluteSizeSpan(7,true),currentLength+timeHour.length()-2,currentLength+timeHour.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            currentLength +=timeHour.length();
                            if(minute > 0|| showHour){
                                spannableString.setSpan(new AbsoluteSizeSpan(7,true),currentLength+timeMinute.length()-1,currentLength+timeMinute.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            currentLength +=timeMinute.length();
                            // When second is 0.0, the 秒 unit keeps the normal size.
                            if(second > 0){
                                spannableString.setSpan(new AbsoluteSizeSpan(7,true),currentLength+timeSecond.length()-1,currentLength+timeSecond.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                            reLastTime.setText(spannableString);
                        } else{
                            /** 倒计时结束，停止竞价 */
                            // Stops further ticks once fewer than 100 ms remain and closes
                            // bidding.
                            countDownTimer.cancel();
                            // Shows the ended state at once instead of waiting for the timer's own
                            // onFinish.
                            onFinish();
                        }
                    }
                };
                // Starting the timer is the last step here, after state has already been set to 0.
                countDownTimer.start();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops ticks before the screen closes, so the timer does not write to views of a closing
     * activity.
     */
    @Override
    public void finish() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.finish();
    }

    /**
     * Also cancels here, for a destroy that does not go through finish.
     */
    @Override
    protected void onDestroy() {
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
