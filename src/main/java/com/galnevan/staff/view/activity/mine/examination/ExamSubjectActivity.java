/*
 * Runs a timed exam: it reads the exam's ids, pass score and time limit from the Intent, starts a
 * countdown view plus a one-second Timer that counts elapsed seconds, and requests the questions
 * through ExamService. Replies arrive at mHandler, which routes them by msg.what to getSubject for
 * the questions or to getExamSocre for the submission result. The exam is submitted either when
 * the exam view reports that answering is finished or when the countdown runs out. Both paths
 * cancel the Timer and send a score with the elapsed seconds in stopTime and AgencyId, and the
 * result dialog's button closes the screen.
 */
package com.galnevan.staff.view.activity.mine.examination;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galnevan.R;
import com.galnevan.staff.api.ExamService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.interfaces.ICountDownListener;
import com.galnevan.staff.interfaces.ICustomDialogListener;
import com.galnevan.staff.interfaces.IExamLisetner;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.CustomDialog;
import com.galnevan.staff.view.custom.DialogCustomUtils;
import com.galnevan.staff.view.custom.ExamCountDownTimeView;
import com.galnevan.staff.view.custom.ExamCustomView;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.util.LogUtil;

public class ExamSubjectActivity extends BaseActivity {


    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvSub)
    TextView tvSub;
    @BindView(R.id.mExamCountDownTimeView)
    ExamCountDownTimeView mExamCountDownTimeView;
    @BindView(R.id.mExamCustomView)
    ExamCustomView mExamCustomView;
    /**
     * Request tags passed to ExamService and matched against msg.what in mHandler. The two values
     * must stay distinct so each reply reaches the right parser.
     */
    private final int TAGEXAMSUB = 1;
    private final int TAGEXAMCOMMIT = 2;
    CustomDialog customDialog;
    /**
     * Last score reported by setCommitLisetener. The timeout submission sends it, and the result
     * dialog displays it.
     */
    private int score = 0;

    int subjectTime = 0;
    Timer timer;
    /**
     * Elapsed seconds since initDate started the Timer. It is advanced on the UI thread and sent
     * with each submission.
     */
    int stopTime = 0;
    /**
     * Set to an empty string when the Intent has no AgencyId, so submission gets a non-null value.
     */
    String AgencyId = "";


    /**
     * Widens examId to long so the submission's getLongExtra finds it. No AgencyId is put in the
     * Intent, so initDate leaves the field empty.
     */
    public static void startExamSubjectActivity(Activity activity, int examId, int typeId, int score,int subjectTime) {
        activity.startActivity(new Intent(activity, ExamSubjectActivity.class).putExtra("examId", (long) examId)
                .putExtra("typeId", typeId).putExtra("score", score).putExtra("subjectTime",subjectTime));
        AnimationUtils.animPage(activity, 0);
    }
    /**
     * Only this starter passes AgencyId on. Both starters carry examId as a Long, because
     * submission reads examId with getLongExtra.
     */
    public static void startExamSubjectActivity(Activity activity, Long examId, int typeId, int score, int subjectTime, String AgencyId) {
        activity.startActivity(new Intent(activity, ExamSubjectActivity.class).putExtra("examId", examId)
                .putExtra("typeId", typeId).putExtra("score", score).putExtra("subjectTime", subjectTime).putExtra("AgencyId", AgencyId));
        AnimationUtils.animPage(activity, 0);
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_exam_subject;
    }

    @Override
    protected void initView() {
        mYtoolsBar.setTitle("公司规章制度");
        customDialog = CustomDialog.getIntance(this);
    }

    @Override
    protected void initDate() {

        if (!TextUtils.isEmpty(getIntent().getStringExtra("AgencyId"))) {
            AgencyId = getIntent().getStringExtra("AgencyId");
        } else {
            AgencyId = "";
        }
        timer = new Timer();
        // Falls back to the field's initial 0 when the extra is missing.
        subjectTime = getIntent().getIntExtra("subjectTime", subjectTime);
        // The time limit is scaled by 60 before it goes to the countdown view, so 30 becomes 1800.
        mExamCountDownTimeView.addTime(subjectTime * 60);
        mExamCountDownTimeView.start();
        getTimeSecend();
        loadingProgress.show();
        // The typeId extra defaults to 0 if absent, and the reply comes back under TAGEXAMSUB.
        ExamService.getExamSubject(this, TAGEXAMSUB, getIntent().getIntExtra("typeId", 0), "5", mHandler);
    }

    /***
     * 秒表计时器,计算考试用时
     */
    private void getTimeSecend() {
        // The first tick runs at once and the rest follow every 1000 ms. Each tick is posted to
        // the UI thread, so stopTime is only written on the thread that reads it when the exam is
        // submitted.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        stopTime++;
                        LogUtil.d("倒计时：" + stopTime);
                    }
                });
            }
        }, 0, 1000);

    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mExamCountDownTimeView.setICountDownListener(new ICountDownListener() {
            @Override
            public void CountDownFinishListener() {
                // On timeout the Timer is cancelled before submitting so stopTime no longer
                // changes. The score field is sent, not a fresh value from the exam view.
                timer.cancel();
                loadingProgress.show();
                ExamService.submintScore(ExamSubjectActivity.this, TAGEXAMCOMMIT, UserHelper.getUserId(), getIntent().getLongExtra("examId", 0), score, stopTime, AgencyId, mHandler);
            }
        });

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mExamCustomView.setiExamLisetner(new IExamLisetner() {
            @Override
            public void setCommitLisetener(ArrayList<String> listData, int testScore) {
                for (int i = 0; i < listData.size(); i++) {
                    LogUtil.d(listData.get(i));
                }
                // Keeps the running score so the timeout submission and the result dialog have a
                // value.
                score = testScore;
                LogUtil.e("分数：" + testScore);
            }

            @Override
            public void setFinishAnwserLiseter(int testScore) {
                // The finish path sends the testScore it receives, under the same tag as the
                // timeout path.
                timer.cancel();
                loadingProgress.show();
                ExamService.submintScore(ExamSubjectActivity.this, TAGEXAMCOMMIT, UserHelper.getUserId(), getIntent().getLongExtra("examId", 0), testScore, stopTime, AgencyId, mHandler);

            }
        });

    }

    /**
     * 回调信息
     *
     * @param msg
     */
    private void getSubject(Message msg) {
        // When arg1 is 1, obj holds the question list; when arg1 is 2, obj holds a message shown
        // as a toast.
        switch (msg.arg1) {
            case 1:
                try {
                    // A null or non-list obj throws here and lands in the catch, which shows the
                    // same no-questions dialog as an empty list.
                    ArrayList arrayList = (ArrayList) msg.obj;
                    if (arrayList.size() != 0) {
                        tvSub.setText("" + arrayList.size());
                        mExamCustomView.setData(arrayList);
                    } else {
                        // The countdown is stopped before the exit dialog is shown. The dialog's
                        // positive button closes the screen.
                        mExamCountDownTimeView.stop();
                        dialog.showDialog2("温馨提示", "该考试暂无考题", "", "退出", true);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setiDialogOnclick2(new DialogCustomUtils.IDialogOnclick() {
                            @Override
                            public void setPositiveButton() {
                                finish();
                            }

                            @Override
                            public void setNegativeButton() {
                            }
                        });
                    }
                } catch (Exception e) {
                    mExamCountDownTimeView.stop();
                    dialog.showDialog2("温馨提示", "该考试暂无考题", "", "退出", true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setiDialogOnclick2(new DialogCustomUtils.IDialogOnclick() {
                        @Override
                        public void setPositiveButton() {
                            finish();
                        }

                        @Override
                        public void setNegativeButton() {
                        }
                    });

                }

                // The loading indicator is dismissed after both the question branch and the
                // no-questions branch.
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
            case 2:
                Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT).show();

                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }



    private void getExamSocre(Message msg) {
        switch (msg.arg1) {
            case 1:
                // The dialog is given the score field and the pass score from the "score" extra,
                // which is 0 if absent.
                customDialog.setScore(score,getIntent().getIntExtra("score",0));
                loadingProgress.dismiss();
                customDialog.ShowDialog();
                customDialog.setiCustomDialogListener(new ICustomDialogListener() {
                    @Override
                    public void CustomDialogCloseListener() {

                    }

                    @Override
                    public void CustomDialogListener() {
                        finish();
                    }
                });

                break;
            case 2:
                Toast.makeText(this, "" + msg.obj, Toast.LENGTH_SHORT).show();
                if (loadingProgress.isShowing()) {
                    loadingProgress.dismiss();
                }
                break;
        }
    }


    @Override
    protected int statusColor() {
        return 0;
    }


    /**
     * Built with the no-argument constructor while the activity is created, so it uses the main
     * looper and both parsers run on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGEXAMSUB:
                    getSubject(msg);
                    break;
                case TAGEXAMCOMMIT:
                    getExamSocre(msg);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        customDialog.onDistroyDialog();
        mExamCountDownTimeView.stop();
        mExamCustomView.pos = 0;
        // Cancelling the Timer stops the ticks that would otherwise keep posting to a destroyed
        // activity.
        timer.cancel();
    }
}
