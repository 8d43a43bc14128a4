/*
 * Keeps the question list, the current index pos and the answers given so far; setData resets all
 * three and shows the first question. next collects the checked letters, refuses an empty choice,
 * appends the answer and then either shows the next question or, after the last one, scores all
 * answers and calls the listener. Answers are stored one string per answered question in question
 * order, so answers[i] pairs with data[i].
 */
package com.galnevan.staff.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnevan.staff.bean.ExamEntity;
import com.galnevan.staff.interfaces.IExamLisetner;

import java.util.ArrayList;

/**
 * 答题控件：一次显示一道题（A-D 选项，可多选），“下一题”，最后一题“交卷”。
 * 交卷时先回调 setCommitLisetener(每题作答, 得分)，再回调 setFinishAnwserLiseter(得分)。
 */
public class ExamCustomView extends LinearLayout {
    /**
     * Index of the shown question; public, so outside code can change it, and it equals
     * data.size() once the last question is submitted.
     */
    public int pos = 0;
    private ArrayList<ExamEntity> data = new ArrayList<>();
    private ArrayList<String> answers = new ArrayList<>();
    private IExamLisetner iExamLisetner;
    private final TextView tvQuestion;
    private final CheckBox[] options = new CheckBox[4];
    private final Button btnNext;
    private static final String[] LETTERS = {"A", "B", "C", "D"};

    public ExamCustomView(Context context) {
        this(context, null);
    }

    public ExamCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        tvQuestion = new TextView(context);
        tvQuestion.setTextColor(Color.parseColor("#333333"));
        tvQuestion.setTextSize(16);
        addView(tvQuestion);
        for (int i = 0; i < 4; i++) {
            options[i] = new CheckBox(context);
            addView(options[i]);
        }
        btnNext = new Button(context);
        btnNext.setText("下一题");
        btnNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        addView(btnNext);
    }

    public void setiExamLisetner(IExamLisetner iExamLisetner) {
        this.iExamLisetner = iExamLisetner;
    }

    public void setData(ArrayList<ExamEntity> list) {
        // The list is kept, not copied; null becomes an empty exam, on which show and next do
        // nothing.
        data = list == null ? new ArrayList<ExamEntity>() : list;
        answers = new ArrayList<>();
        pos = 0;
        show();
    }

    private void show() {
        if (pos >= data.size()) {
            return;
        }
        ExamEntity entity = data.get(pos);
        // Numbering starts at 1, e.g. pos 0 shows "1、" before the question text.
        tvQuestion.setText((pos + 1) + "、" + (entity.getQuestion() == null ? "" : entity.getQuestion()));
        String[] texts = {entity.getOptionA(), entity.getOptionB(), entity.getOptionC(), entity.getOptionD()};
        for (int i = 0; i < 4; i++) {
            // Checks are cleared for each question, so a previous choice never carries over.
            options[i].setChecked(false);
            options[i].setText(LETTERS[i] + "、" + texts[i]);
            // Options with empty text are hidden, so a question with only A and B shows two boxes.
            options[i].setVisibility(TextUtils.isEmpty(texts[i]) ? GONE : VISIBLE);
        }
        // Only the label changes here; next decides whether to submit from pos, not from this
        // text.
        btnNext.setText(pos == data.size() - 1 ? "交卷" : "下一题");
    }

    private void next() {
        if (pos >= data.size()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Letters are appended in A to D order, so checking D and then A gives "AD".
        for (int i = 0; i < 4; i++) {
            if (options[i].isChecked()) {
                sb.append(LETTERS[i]);
            }
        }
        // With no box checked, the answer is refused with a toast and pos stays put.
        if (sb.length() == 0) {
            Toast.makeText(getContext(), "请选择答案", Toast.LENGTH_SHORT).show();
            return;
        }
        answers.add(sb.toString());
        pos++;
        // Scoring only happens after the last question; pos then equals data.size(), and further
        // taps return early.
        if (pos < data.size()) {
            show();
            return;
        }
        int testScore = getScore();
        if (iExamLisetner != null) {
            iExamLisetner.setCommitLisetener(answers, testScore);
            iExamLisetner.setFinishAnwserLiseter(testScore);
        }
    }

    /**
     * 已作答题目的得分（答案完全一致才得分）
     */
    private int getScore() {
        int total = 0;
        for (int i = 0; i < answers.size() && i < data.size(); i++) {
            // Commas and outer spaces are stripped from the key, e.g. "A,D" becomes "AD" and
            // matches checking A and D; case is ignored, and a null key matches nothing because
            // stored answers are never empty.
            String right = data.get(i).getAnswer() == null ? "" : data.get(i).getAnswer().replace(",", "").trim();
            if (right.equalsIgnoreCase(answers.get(i))) {
                // Each fully matching question adds its own score; a partly correct answer adds
                // nothing.
                total += data.get(i).getScore();
            }
        }
        return total;
    }
}
