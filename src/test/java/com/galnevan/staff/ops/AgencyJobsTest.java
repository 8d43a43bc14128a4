package com.galnevan.staff.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.galnevan.R;
import com.galnevan.staff.view.activity.mine.agency.AgencyActivity;
import com.galnevan.staff.view.activity.mine.examination.ExaminationActivity;
import com.galnevan.staff.view.activity.mine.propaganda.PropagandaRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** To-dos: tabs by state; a tap marks the to-do read and opens the screen that does it. */
@RunWith(RobolectricTestRunner.class)
public class AgencyJobsTest extends OpsTest {

    @Before
    public void login() {
        staffLogin(STAFF, STAFF_PWD);
    }

    private AgencyActivity todos() {
        Activity mine = host();
        AgencyActivity.startAgencyActivity(mine);
        return next(mine, AgencyActivity.class);
    }

    @Test
    public void tabsListToDosByState() {
        AgencyActivity list = todos();
        waitRow(list, "分类评分");
        assertFalse(rowsText(list).contains("参加考试"));
        list.findViewById(R.id.rbread).performClick();
        waitRow(list, "设施巡检");
        list.findViewById(R.id.rbfinish).performClick();
        waitRow(list, "参加考试");
        assertFalse(rowsText(list).contains("分类评分"));
    }

    @Test
    public void publicityToDoOpensRegistrationAndTurnsRead() {
        AgencyActivity list = todos();
        waitRow(list, "入户宣传").performClick();
        waitUntil(() -> org.robolectric.Shadows.shadowOf(list).peekNextStartedActivity() != null);
        PropagandaRegisterActivity reg = next(list, PropagandaRegisterActivity.class);
        waitUntil(() -> "王磊".equals(((EditText) reg.findViewById(R.id.etNameRight)).getText().toString()));
        back(reg, list);
        waitUntil(() -> !rowsText(list).contains("入户宣传")); // the list reloaded on return
        list.findViewById(R.id.rbread).performClick();
        waitRow(list, "入户宣传");
    }

    @Test
    public void examToDoOpensTheExamList() {
        AgencyActivity list = todos();
        list.findViewById(R.id.rbfinish).performClick();
        waitRow(list, "参加考试").performClick();
        ExaminationActivity exams = next(list, ExaminationActivity.class);
        waitRow(exams, "垃圾分类知识考试");
    }
}
