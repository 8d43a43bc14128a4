/*
 * Shows the house tags or the resident member tags chosen by the "tag" extra, and lets the user
 * check tags and delete them after a confirm dialog. Checkbox callbacks from the adapter fill
 * residueList and deleteNum. The delete button opens the dialog, whose delete action sends the
 * checked tag ids to MemberInfoService. Every fetch and delete result comes back through mHandler,
 * keyed by the message code passed with the request. A successful fetch rebuilds list and clears
 * the selection, and a successful delete fetches again.
 */
package com.galnevan.staff.view.activity.main.household;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galnevan.R;
import com.galnevan.staff.adapter.AdapterTag;
import com.galnevan.staff.api.MemberInfoService;
import com.galnevan.staff.base.BaseActivity;
import com.galnevan.staff.bean.TagEntity;
import com.galnevan.staff.utils.appdata.UserHelper;
import com.galnevan.staff.view.custom.YtoolsBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TagManageActivity extends BaseActivity {
    @BindView(R.id.rv_managetag)
    RecyclerView mRvManage;
    @BindView(R.id.btn_tag_add)
    Button mBtnAddTag;
    @BindView(R.id.mYtoolsBar)
    YtoolsBar mYtoolsBar;

    private AdapterTag adapter;
    List<TagEntity> list = new ArrayList<>();
    /**
     * Membership is checked with contains/remove, so removal depends on how TagEntity defines
     * equality.
     */
    List<TagEntity> residueList=new ArrayList<>();//选中待删除的标签

    /**
     * Stays 0 when the extra is absent, and then initDate, onRestart and the delete action do
     * nothing.
     */
    private int tag = 0;//判断是获取房屋标签还是居民成员标签
    public static final int TAG_HOUSE = 1;//房屋标签
    public static final int TAG_MEMBER = 2;//居民成员标签

    /**
     * Each code is passed to MemberInfoService as the request code and comes back as msg.what,
     * which is how mHandler picks the result method.
     */
    private static final int TAGHOUSEHASTAGS = 1;
    private static final int TAGHOUSEUPDATETAGS = 2;
    private static final int TAGMEMBERHASTAGS=3;
    private static final int TAGMEMBERUPDATETAGS=4;

    private String residentId;
    private String residentCode;
    private String id;//居民成员id(用于获取和删除居民成员标签)

    private Dialog dialog;
    TextView mTvTitle,mTvCancel,mTvDelete;

    /**
     * Kept equal to residueList.size(): it changes only when an entity is really added or removed,
     * and it is reset to 0 together with the list clear on each fetch.
     */
    private int deleteNum=0;//计数判断是否选中一个

    @Override
    protected int statusColor() {
        return 0;
    }

    @Override
    protected int getContentId() {
        return R.layout.staff_activity_tag_manage;
    }

    @Override
    protected void initView() {
        // Extras are read only when present, so a missing id or residentId stays null and is
        // passed to the service as null.
        Intent intent=getIntent();
        if (intent.hasExtra("tag")){
            this.tag=intent.getIntExtra("tag",0);
        }
        if (intent.hasExtra("residentId")){
            this.residentId=getIntent().getStringExtra("residentId");
        }
        if (intent.hasExtra("residentCode")){
            this.residentCode=getIntent().getStringExtra("residentCode");
        }
        if (intent.hasExtra("id")){
            this.id=getIntent().getStringExtra("id");
        }
        mYtoolsBar.setTitle("标签管理");
        mYtoolsBar.setRightText("删除");
        adapter=new AdapterTag(TagManageActivity.this, list, new AdapterTag.OnCheckedClickLisener() {
            @Override
            public void OnChecked(CompoundButton checkBox, int position, TagEntity tagEntity, boolean isChecked) {

            // The contains guard keeps a repeated checked or unchecked callback for the same
            // entity from moving the count twice.
            if (isChecked){
                if (!residueList.contains(tagEntity)){
                    deleteNum++;
                    residueList.add(tagEntity);
                }
            }else {
                if (residueList.contains(tagEntity)){
                    deleteNum--;
                    residueList.remove(tagEntity);
                }
            }
            }
        });
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(TagManageActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvManage.setLayoutManager(linearLayoutManager);
        mRvManage.setAdapter(adapter);
    }

    @Override
    protected void initDate() {
        // Only one of the two fetches runs, decided by the mode taken from the intent in initView.
        if (tag==TAG_HOUSE){
            getHouseHouldTags(residentId,TAGHOUSEHASTAGS);
        }else if (tag==TAG_MEMBER){
            getMemberTags(id,TAGMEMBERHASTAGS);
        }
    }
    //从添加标签页面返回时重新获取标签
    @Override
    protected void onRestart() {
        // Runs when the activity comes back after being stopped, such as when the add screen
        // started from mBtnAddTag closes, so newly added tags are loaded again.
        super.onRestart();
        if (tag==TAG_HOUSE){
            getHouseHouldTags(residentId,TAGHOUSEHASTAGS);
        }else if (tag==TAG_MEMBER){
            getMemberTags(id,TAGMEMBERHASTAGS);
        }
    }

    @Override
    protected void initListeter() {
        mYtoolsBar.getLeftArray().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mYtoolsBar.getrightContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is checked, so no dialog is shown and no request is sent.
                if (deleteNum<=0){
                    showLongToast("请选择要删除的标签！");
                }else {
                    showDialog();
                }
            }
        });
        mBtnAddTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TagManageActivity.this,TagActivity.class);
                // Sends the space left next to the tags already loaded: with 3 tags in list,
                // tagNum is 10 - 3 = 7.
                intent.putExtra("tagNum",10-list.size());
                if (tag==TAG_HOUSE){
                    intent.putExtra("tag",TAG_HOUSE);
                    intent.putExtra("residentId",residentId);
                    intent.putExtra("residentCode",residentCode);
                }else if (tag==TAG_MEMBER){
                    intent.putExtra("tag",TAG_MEMBER);
                    intent.putExtra("id",id);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a new Dialog each time and replaces the dialog field, which the delete result methods
     * later dismiss; the title shows the current deleteNum, e.g. "确定删除 2 个标签？".
     */
    private void showDialog() {
        View view= LayoutInflater.from(TagManageActivity.this).inflate(R.layout.staff_dialog_tag_manage,null);
        dialog=new Dialog(TagManageActivity.this);
        dialog.setContentView(view);
        mTvTitle=(TextView)view.findViewById(R.id.tv_tagdialog_title);
        mTvCancel=(TextView)view.findViewById(R.id.tv_tagdialog_cancel);
        mTvDelete=(TextView)view.findViewById(R.id.tv_tagdialog_delete);
        mTvTitle.setText("确定删除 "+deleteNum+" 个标签？");
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag==TAG_HOUSE){
                    //房屋信息删除标签
                    String tagsId=objectToString(0,residueList);
                    updateTags(tagsId,residentId,residentCode);
                }else if (tag==TAG_MEMBER){
                    //居民成员信息删除标签
                    deleteMemberTags(id,objectToString(0,residueList));
                }

            }
        });
        dialog.show();
    }

    //房屋信息获取标签
    private void getHouseHouldTags(String residentId,final int tag){
        // Sends TAGHOUSEHASTAGS as the request code and also as the value parameter, whatever the
        // tag argument is.
        MemberInfoService.getHouseHouldTags(TagManageActivity.this,TAGHOUSEHASTAGS,residentId,tag,mHandler);
    }

    //房屋信息删除标签
    private void updateTags(String tags, String residentId, String residentCode){
        // Sends the logged-in user's id along with the house identifiers and the comma-joined tag
        // ids.
        MemberInfoService.delHouseHouldTags(TagManageActivity.this,TAGHOUSEUPDATETAGS,UserHelper.getUserInfo().getId(),residentId,residentCode,tags,mHandler);
    }

    //居民成员信息获取标签
    private void getMemberTags(String id,int tag){
        // The id and tag parameters are not used for the code: it always sends TAGMEMBERHASTAGS
        // and the value 1.
        MemberInfoService.getMemberLabels(TagManageActivity.this,TAGMEMBERHASTAGS,id,1,mHandler);
    }

    //删除居民成员标签
    private void deleteMemberTags(String id, String idCardLabelsId){
        MemberInfoService.delMemberLabel(TagManageActivity.this,TAGMEMBERUPDATETAGS,UserHelper.getUserInfo().getId(),id,idCardLabelsId,mHandler);
    }

    /**
     * Runs on the thread whose Looper was current when the activity was created, so the result
     * methods can touch the views and lists directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TAGHOUSEHASTAGS://房屋信息获取标签
                    getHouseHouldTagsR(msg);
                    break;
                case TAGHOUSEUPDATETAGS://房屋信息删除标签
                    addTagsR(msg);
                    break;
                case TAGMEMBERHASTAGS://居民成员获取标签
                    getMemberTagsR(msg);
                    break;
                case TAGMEMBERUPDATETAGS://居民成员标签删除
                    deleteMemberTagsR(msg);
                    break;
            }
        }
    };

    //房屋信息获取标签返回结果
    private void getHouseHouldTagsR(Message msg) {
        // Only a result with arg1 1 and a non-null string body is parsed; any other result leaves
        // the old list and selection in place.
        if (msg.arg1==1&&msg.obj!=null){
            Gson gson=new Gson();
            String result=(String)msg.obj;
            try {
                JSONArray jsonArray=new JSONArray(result);
                int size=jsonArray.length();
                // The old tags and checked selection are dropped before parsing, so an empty array
                // shows an empty list with nothing checked.
                list.clear();
                deleteNum=0;
                residueList.clear();
                if (size>0){
                    for (int i=0;i<size;i++){
                        // Each array element is turned back into its JSON text and mapped onto
                        // TagEntity by Gson.
                        TagEntity tagEntity=gson.fromJson(jsonArray.opt(i).toString(),TagEntity.class);
                        list.add(tagEntity);
                    }
                    adapter.add(list);
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //房屋信息删除标签返回结果
    private void addTagsR(Message msg) {
        // arg1 1 means success and 2 means failure; any other value is ignored and leaves the
        // dialog open.
        switch (msg.arg1){
            case 1:
                //房屋标签删除成功
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                // dialog is set here because a delete request is only sent from the dialog's
                // delete button.
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                showShortToast("删除标签成功！");
                // Fetching again reloads the list and resets deleteNum and residueList, so deleted
                // tags do not stay checked.
                getHouseHouldTags(residentId,TAGHOUSEHASTAGS);
                break;
            case 2:
                //房屋标签删除失败
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                showShortToast("删除标签失败！");
                break;
        }
    }

    //居民成员获取标签返回结果
    private void getMemberTagsR(Message msg) {
        // Same parsing as the house tag result: the list and selection are rebuilt only when arg1
        // is 1 and obj is non-null.
        if (msg.arg1==1&&msg.obj!=null){
            Gson gson=new Gson();
            String result=(String)msg.obj;
            try {
                JSONArray jsonArray=new JSONArray(result);
                int size=jsonArray.length();
                list.clear();
                deleteNum=0;
                residueList.clear();
                if (size>0){
                    for (int i=0;i<size;i++){
                        TagEntity tagEntity=gson.fromJson(jsonArray.opt(i).toString(),TagEntity.class);
                        list.add(tagEntity);
                    }
                    adapter.add(list);
                }
                adapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //居民成员删除标签返回结果
    private void deleteMemberTagsR(Message msg) {
        // Same handling as the house delete result, except that the member tag list is fetched
        // again on success.
        switch (msg.arg1){
            case 1:
                //居民成员删除标签成功
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                showShortToast("删除标签成功！");
                getMemberTags(id,TAGMEMBERHASTAGS);
                break;
            case 2:
                //居民成员删除标签失败
                if (loadingProgress.isShowing()){
                    loadingProgress.dismiss();
                }
                showShortToast("删除标签失败！");
                break;
        }

    }

    /**
     * 集合转字符串
     * @param tag 想要获取的字段：0标签id，1标签名
     */
    private String objectToString(int tag,List<TagEntity> list){
        StringBuffer stringBuffer=new StringBuffer();
        if(list!=null&&list.size()>0){
            int length=list.size();
            for (int i=0;i<length;i++){
                if (tag==0){
                    stringBuffer.append(list.get(i).getId()+",");
                }else if (tag==1){
                    stringBuffer.append(list.get(i).getLabel()+",");
                }
            }
        }
        return stringBuffer.toString();
    }
}
