/*
 * Lets the user score one facility during an inspection: it shows the facility described by the
 * Intent extras, loads its scoring items into AdapterFacilityNum, collects photos and a remark,
 * uploads the photos and then submits the scores. initDate reads the "inspectCheckEntitiesBean",
 * "pointName" and "eventId" extras, and onResume requests the scoring items. Both server replies
 * come back on mHandler, routed by msg.what (TAGPOINTS or TAGCOMMINTSCORE) and then by msg.arg1 (1
 * for success, 2 for an error text in msg.obj). Photo paths live in stringArrayList, while
 * stringArrayListPic mirrors them with a trailing "camera" entry for PictureView. The adapter
 * reports scored items through its listener into listBeanspingfen, which commit sends along with
 * the upload result.
 */
package com.galnevan.staff.view.activity.mine.Inspection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jph.takephoto.CustomHelper;
import com.jph.takephoto.model.TResult;
import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterFacilityNum;
import com.galnevan.staff.api.InspectionService;
import com.galnevan.staff.base.BaseTakePhoto;
import com.galnevan.staff.bean.FacilityPointEntity;
import com.galnevan.staff.bean.SheshiBean;
import com.galnevan.staff.utils.AnimationUtils;
import com.galnevan.staff.utils.QiniuUtil;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.PictureView;
import com.galnevan.staff.view.custom.YtoolsBar;
import com.galnevan.staff.view.custom.showbigimg.ShowBigImageActivity;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/*
 * 设施评分
 */
public class FacilityScoreActivity extends BaseTakePhoto {
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;
    @BindView(R.id.tvAddressFacility)
    TextView tvAddressFacility;
    @BindView(R.id.tvSiteFacility)
    TextView tvSiteFacility;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.mPictureView)
    PictureView mPictureView;
    @BindView(R.id.tvExplain)
    TextView tvExplain;
    @BindView(R.id.tvFacilityNum)
    TextView tvFacilityNum;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.mRecyclerViewNum)
    RecyclerView mRecyclerViewNum;

    AdapterFacilityNum adapterFacilityNum=null;
    /**
     * Passes the caller's bundle on as extras, so it must carry the keys initDate reads; then runs
     * AnimationUtils.animPage with 0 on the calling activity.
     */
    public static void startFacilityScoreActivity(Activity activity, Bundle bundle) {
        activity.startActivity(new Intent(activity, FacilityScoreActivity.class).putExtras(bundle));
        AnimationUtils.animPage(activity,0);
    }

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected void initView() {

        mYtoolsBar.setTitle("设施评分");

        // Two lists are kept in step: stringArrayList holds only real photo paths, for upload and
        // preview, and stringArrayListPic is the display copy that always ends with the "camera"
        // entry, so it starts as just that entry.
        stringArrayList = new ArrayList<>();
        stringArrayListPic = new ArrayList<>();
        stringArrayListPic.add("camera");
        mPictureView.updataListData(stringArrayListPic);

        // The rows are replaced later by updata in facilityPoint once the scoring items arrive.
        adapterFacilityNum=new AdapterFacilityNum(this,listBeans);
        mRecyclerViewNum.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewNum.setAdapter(adapterFacilityNum);
    }

    ArrayList<FacilityPointEntity.ListBean> listBeans=null;
    SheshiBean.InspectCheckEntitiesBean inspectCheckEntitiesBean;
    @Override
    protected void initDate() {
        listBeans=new ArrayList<>();
        // The extra is required: without it the bean is null and getAmenityNum on the next line
        // throws.
        inspectCheckEntitiesBean= (SheshiBean.InspectCheckEntitiesBean) getIntent().getSerializableExtra("inspectCheckEntitiesBean");
        // facilityPoint parses this text back with Integer.valueOf, so it has to stay a plain
        // integer.
        tvFacilityNum.setText(""+inspectCheckEntitiesBean.getAmenityNum());
        tvSiteFacility.setText(getIntent().getStringExtra("pointName")+"-"+inspectCheckEntitiesBean.getAmenityName());

        eventId=getIntent().getStringExtra("eventId");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.d("onPause()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("onResume()");
        // Fetches the scoring items until they have loaded once, so returning from the camera
        // keeps the counts entered so far.
        if (adapterFacilityNum.getItemCount() == 0) {
            if (!loadingProgress.isShowing()){
                loadingProgress.show();
            }
            // The reply comes back on mHandler with what set to TAGPOINTS and is handled by
            // facilityPoint.
            InspectionService.facilityPoint(this,TAGPOINTS,1,mHandler);
        }
    }

    @Override
    protected void initListeter() {

        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPictureView.setiPictureListener(new PictureView.IPictureListener() {
            @Override
            public void setCameraListener() {
                // Hands this activity's TakePhoto instance to CustomHelper; the photo result comes
                // back through takeSuccess, takeFail or takeCancel.
                CustomHelper.setTakePhoto(getTakePhoto());
            }

            @Override
            public void setPictureDeteleListener(int position) {
                // position indexes stringArrayList; the display list is rebuilt from the remaining
                // paths plus the "camera" entry so both lists stay aligned, e.g. paths [a, b] with
                // 0 deleted leave [b] and display [b, camera].
                stringArrayListPic.clear();
                stringArrayList.remove(position);
                for (int i=0;i<stringArrayList.size();i++){
                    stringArrayListPic.add(stringArrayList.get(i));
                }
                stringArrayListPic.add("camera");
                mPictureView.updataListData(stringArrayListPic);
            }

            @Override
            public void setPictureListener(int position) {
                // The preview gets only the real paths, so the position lines up without the
                // trailing "camera" entry.
                ShowBigImageActivity.ImgShow(FacilityScoreActivity.this,stringArrayList,position);
            }
        });

        adapterFacilityNum.setiFacilityListener(new AdapterFacilityNum.IFacilityListener() {
            @Override
            public void setIFacilityLIstener(ArrayList<FacilityPointEntity.ListBean> listBeanspingfen ,int insscore) {
                // Only the list is kept; the score passed alongside it is not stored here.
                FacilityScoreActivity.this.listBeanspingfen=listBeanspingfen;
            }
        });
        btnCommit.setOnClickListener(new View.OnClickListener() {//提交
            @Override
            public void onClick(View view) {
                commit();
            }
        });
    }

    ArrayList<String> stringArrayList;
    ArrayList<String> stringArrayListPic;
    int insscore=0;
    // 提交
    private void commit(){
        // Disabled so a second tap cannot start another upload; it is enabled again on upload
        // failure or on a server error reply, and on success the screen finishes.
        btnCommit.setEnabled(false);
        // QiniuUtil uploads the local paths in stringArrayList, and the result string it passes to
        // success is sent as the picture argument of the submit call.
        new QiniuUtil(FacilityScoreActivity.this, stringArrayList, new QiniuUtil.OnQiniuUploadListener() {
            @Override
            public void success(String result) {
                try {
                    // A BadTokenException from show means the window is no longer valid; it is
                    // caught and logged so the submit request below is still sent.
                    if (!loadingProgress.isShowing()){
                        loadingProgress.show();
                    }
                }catch (WindowManager.BadTokenException e){
                    LogUtil.d(e.getMessage());
                }
                // Sends area code, amenity id, scored items, user id, upload result, insscore, the
                // remark text and eventId; the reply comes back on mHandler as TAGCOMMINTSCORE.
                InspectionService.inspectionfacilities(FacilityScoreActivity.this,TAGCOMMINTSCORE,
                        inspectCheckEntitiesBean.getAmenityareaCode(),inspectCheckEntitiesBean.getAmenityId(),
                        listBeanspingfen,UserHelper.getUserId(),result,insscore,et_comment.getText().toString(),
                        eventId,mHandler);
            }
            @Override
            public void failure(String error) {
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                Toast.makeText(getApplicationContext(),error,Toast.LENGTH_SHORT).show();
                btnCommit.setEnabled(true);
            }
        }).upload();
    }

    /**
     * The two tags must differ because mHandler tells the submit reply and the scoring item reply
     * apart only by msg.what.
     */
    private final int TAGCOMMINTSCORE=1;
    private final int TAGPOINTS=18;
    ArrayList<FacilityPointEntity.ListBean> listBeanspingfen=null;
    private String eventId="";

    /**
     * Created in a field initializer, this Handler binds to the Looper of the thread building the
     * activity, so its view updates run on that thread.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TAGCOMMINTSCORE:
                    setFacilityCommit(msg);
                    break;
                case TAGPOINTS:
                    facilityPoint(msg);
                    break;

            }
        }
    };

    // 提交结果
    private void setFacilityCommit(Message msg){
        switch (msg.arg1){
            case 1:
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                Toast.makeText(this,"评分成功",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2:
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                Toast.makeText(this,""+msg.obj,Toast.LENGTH_SHORT).show();
                btnCommit.setEnabled(true);
                break;
        }
    }

    // 评分项加载结果
    private void facilityPoint(Message msg){
        switch (msg.arg1){
            case 1:
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                FacilityPointEntity facilityPointEntity= (FacilityPointEntity) msg.obj;
                // The item count is read back from tvFacilityNum, e.g. text "3" gives 3 for
                // updata.
                adapterFacilityNum.updata(this,facilityPointEntity.getList(),Integer.valueOf(tvFacilityNum.getText().toString()));
                break;
            case 2:
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                Toast.makeText(this,""+msg.obj,Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is appended and the display list rebuilt, e.g. paths [a] plus b give
        // display [a, b, camera].
        stringArrayList.add(result.getImage().getCompressPath());
        LogUtil.e("str:"+stringArrayList.size());
        stringArrayListPic.clear();
        for (int i=0;i<stringArrayList.size();i++){
            stringArrayListPic.add(stringArrayList.get(i));
        }
        stringArrayListPic.add("camera");
        mPictureView.updataListData(stringArrayListPic);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();

    }

    @Override
    protected int getContentId() {
        // This layout must contain every id that the view binding looks up, or binding fails.
        return R.layout.staff_activity_facility_score;
    }
}
