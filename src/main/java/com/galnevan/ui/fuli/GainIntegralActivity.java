/*
 * Quiz page built on JsonListActivity: the question text goes in the header, and each option
 * becomes a one-field JSON row. A question passed in the intent is shown without a request until
 * it is answered. After that, or when none was passed, a refresh fetches one from the server.
 * Tapping an option locks the question and compares the choice with the stored answer. Only a
 * correct answer posts the question id and score to award points.
 */
package com.galnevan.ui.fuli;

import android.text.TextUtils;

import com.galnevan.api.ApiConfig;
import com.galnevan.api.MessageApi;
import com.galnevan.api.vo.QuestionInfo;
import com.galnevan.interfaceP.OnItemClickListener;
import com.galnevan.ui.common.JsonListActivity;
import com.galnevan.ui.common.PageApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题赚积分：显示一道分类题和选项，选对后领取积分。
 * 传入 questionInfo 时直接显示该题，否则随机获取一道
 */
public class GainIntegralActivity extends JsonListActivity {

    private QuestionInfo question;
    /**
     * Set on the first choice so further taps are ignored; showQuestion clears it, and while it is
     * set a refresh fetches a new question.
     */
    private boolean answered;

    @Override
    protected String getPageTitle() {
        return "答题赚积分";
    }

    @Override
    protected void initPage() {
        question = (QuestionInfo) getIntent().getSerializableExtra("questionInfo");
        adapter.setOnItemClickListener(new OnItemClickListener<JSONObject>() {
            @Override
            public void onItemClick(JSONObject data, int position) {
                choose(data.optString("title"));
            }
        });
    }

    @Override
    public void onRefresh() {
        if (question != null && !answered) {
            refresh.setRefreshing(false);
            showQuestion();
            return;
        }
        MessageApi.get().getAdAnswerQuestionInfo(mContext, new ApiConfig.ApiRequestListener<QuestionInfo>() {
            @Override
            public void onSuccess(String returnCode, QuestionInfo questionInfo) {
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                // A returnCode of "0" or no question means no quiz is left today, and the option
                // list is emptied.
                if ("0".equals(returnCode) || questionInfo == null) {
                    setHeader("今天答题已完");
                    showRows(new JSONArray());
                    return;
                }
                question = questionInfo;
                showQuestion();
            }

            @Override
            public void onFailure(String msg) {
                if (isFinishing()) return;
                refresh.setRefreshing(false);
                showCustomToast(msg);
                showRows(new JSONArray());
            }
        });
    }

    private void showQuestion() {
        answered = false;
        setHeader(question.title);
        JSONArray options = new JSONArray();
        if (question.options != null) {
            for (String option : question.options) {
                // Each option is wrapped as a row with a title key, so the shared list can show it
                // and the click handler reads it back by the same key.
                JSONObject row = new JSONObject();
                try {
                    row.put("title", option);
                } catch (JSONException ignored) {
                }
                options.put(row);
            }
        }
        showRows(options);
    }

    private void choose(String option) {
        if (answered || question == null) return;
        answered = true;
        // A missing answer always counts as wrong, and the toast then shows an empty correct
        // answer.
        if (TextUtils.isEmpty(question.answer) || !question.answer.equals(option)) {
            showCustomToast("回答错误，正确答案：" + (question.answer == null ? "" : question.answer));
            return;
        }
        // Parameters are a plain form string; e.g. id 12 and score 5 send questionId=12&score=5.
        PageApi.post(this, ApiConfig.giveUserIntegral, "questionId=" + question.id + "&score=" + question.score, new ApiConfig.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                showCustomToast("回答正确，获得" + question.score + "积分");
            }

            @Override
            public void onFailure(String message) {
                showCustomToast(message);
            }
        });
    }
}
