/*
 * Exercises the exam screens: opening an exam from the list, answering through the custom question
 * view, the score dialog, the records screen, refusal of an unanswered question, and the countdown
 * view's digits. Each test reaches the list from a blank host screen through its static starter
 * and follows every tap with next(). answer() handles one question per call by clicking views
 * inside mExamCustomView, so the order of the letters passed to it is the order of the questions.
 */
package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.galnevan.R;
import com.galnevan.staff.view.activity.mine.examination.ExamSubjectActivity;
import com.galnevan.staff.view.activity.mine.examination.ExaminationActivity;
import com.galnevan.staff.view.activity.mine.examination.ExaminationRecordActivity;
import com.galnevan.staff.view.custom.ExamCountDownTimeView;
import com.galnevan.staff.view.custom.YtoolsBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exams: the exam list, taking an exam, my results. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest extends OpsTest {

    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
    }

    /**
     * Unlike the to-do list, this does not wait for a first load; callers wait on rows instead.
     */
    private ExaminationActivity exams() {
        Activity mine = host();
        ExaminationActivity.startExaminationActivity(mine);
        return next(mine, ExaminationActivity.class);
    }

    private ExamSubjectActivity open(String title) {
        ExaminationActivity list = exams();
        // The click goes to rlContent inside the row rather than to the row itself.
        waitRow(list, title).findViewById(R.id.rlContent).performClick();
        return next(list, ExamSubjectActivity.class);
    }

    /** Ticks the option starting with the letter and presses next/hand in. */
    private void answer(ViewGroup exam, String letter) {
        // Clicks every CheckBox whose label starts with the letter. A letter that no label starts
        // with, such as "-", ticks nothing.
        for (int i = 0; i < exam.getChildCount(); i++)
            if (exam.getChildAt(i) instanceof CheckBox
                    && ((CheckBox) exam.getChildAt(i)).getText().toString().startsWith(letter))
                exam.getChildAt(i).performClick();
        // Then clicks each plain Button, the next or hand-in control. CheckBox is left out because
        // it is itself a Button subclass.
        for (int i = 0; i < exam.getChildCount(); i++)
            if (exam.getChildAt(i) instanceof Button && !(exam.getChildAt(i) instanceof CheckBox))
                exam.getChildAt(i).performClick();
    }

    @Test
    public void takingAnExamShowsScoreAndRecord() {
        ExamSubjectActivity exam = open("垃圾分类知识考试");
        ViewGroup questions = exam.findViewById(R.id.mExamCustomView);
        waitUntil(() -> text(questions).contains("废旧电池"));
        // Five answers, one per question in order. A score of 100 shows that all five were right.
        for (String a : new String[]{"B", "C", "A", "D", "B"}) answer(questions, a);
        // Handing in shows the score in an AlertDialog once the result is back.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog score = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(score.getWindow().getDecorView()).contains("100"));
        score.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button, after which the exam
        // screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exam.isFinishing());

        // A fresh list is opened to reach the records through its toolbar's right item.
        ExaminationActivity list = exams();
        ((YtoolsBar) list.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        ExaminationRecordActivity records = next(list, ExaminationRecordActivity.class);
        assertTrue(text(waitRow(records, "垃圾分类知识考试")).contains("100"));
    }

    @Test
    public void countdownFromTenHoursShowsNineFiftyNine() {
        // Built directly on a host screen with no attributes, outside any exam.
        ExamCountDownTimeView clock = new ExamCountDownTimeView(host(), null);
        clock.setTime(0, 10, 0, 0);
        clock.countDown();
        // setTime(0, 10, 0, 0) followed by one countDown() step moves ten hours down by one
        // second. text() joins the visible TextViews with |, so the cells read days 0 0, then 0 9
        // : 5 9 : 5 9.
        assertEquals("0|0|天|0|9|:|5|9|:|5|9|", text(clock));
    }

    @Test
    public void nextWithoutAnAnswerIsRefused() {
        ExamSubjectActivity exam = open("公司制度考试");
        ViewGroup questions = exam.findViewById(R.id.mExamCustomView);
        waitUntil(() -> text(questions).contains("打卡"));
        // "-" starts no option, so next is pressed with nothing ticked. The toast refuses, and the
        // same question stays shown.
        answer(questions, "-");
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        assertTrue(text(questions).contains("打卡"));
    }

    @Test
    public void recordsListMyResults() {
        ExaminationActivity list = exams();
        // The list row shows the pass mark, and the records already hold a score of 100 for this
        // exam without it being taken in this test.
        assertTrue(text(waitRow(list, "公司制度考试")).contains("80分合格"));
        ((YtoolsBar) list.findViewById(R.id.mYtoolsBar)).getrightContent().performClick();
        ExaminationRecordActivity records = next(list, ExaminationRecordActivity.class);
        assertTrue(text(waitRow(records, "公司制度考试")).contains("100"));
    }
}
