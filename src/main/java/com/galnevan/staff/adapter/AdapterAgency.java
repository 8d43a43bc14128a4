/*
 * RecyclerView adapter for to-do items, each showing a title, a type name and a creation time.
 * Each item's event type is parsed from its string form and decides both the type label and which
 * IAgencyInterface method a click calls. The listener is set separately and may be absent, in
 * which case clicks do nothing. update replaces the list reference and redraws; the list may be
 * null, which gives zero items.
 */
package com.galnevan.staff.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnevan.R;
import com.galnevan.staff.bean.AgencyEntity;
import com.galnevan.staff.utils.TextUtils;

import java.util.ArrayList;

/**
 * 待办列表：标题、类型、时间。点击按事件类型回调页面：
 * 1 宣传推广，2 工单，3 巡检打分，4 设备巡检，5 回收，6 考试。
 * 回调参数为（位置，待办id，事件id，类型）；考试为（位置，考试id=事件id，待办id，类型）。
 */
public class AdapterAgency extends RecyclerView.Adapter<AdapterAgency.ViewHolder> {
    /**
     * Event type codes as returned by getEventType; 0 means the value could not be parsed.
     */
    public static final int TYPE_PROPAGANDA = 1;
    public static final int TYPE_WORKORDER = 2;
    public static final int TYPE_XUNJIANDAFEN = 3;
    public static final int TYPE_DEVICEXUNJIAN = 4;
    public static final int TYPE_RECOVERY = 5;
    public static final int TYPE_EXAM = 6;

    Activity activity;
    /**
     * Held by reference, not copied, so outside changes show up after a notify call.
     */
    ArrayList<AgencyEntity.ListBean> listBeans;
    IAgencyInterface iAgencyInterface;

    public AdapterAgency(Activity activity, ArrayList<AgencyEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
    }

    public void setiAgencyInterface(IAgencyInterface iAgencyInterface) {
        this.iAgencyInterface = iAgencyInterface;
    }

    public void update(Activity activity, ArrayList<AgencyEntity.ListBean> listBeans) {
        this.activity = activity;
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    /**
     * Unknown codes, including 0, give an empty label.
     */
    private String getTypeName(int type) {
        switch (type) {
            case TYPE_PROPAGANDA:
                return "宣传推广";
            case TYPE_WORKORDER:
                return "工单";
            case TYPE_XUNJIANDAFEN:
                return "巡检打分";
            case TYPE_DEVICEXUNJIAN:
                return "设备巡检";
            case TYPE_RECOVERY:
                return "回收";
            case TYPE_EXAM:
                return "考试";
            default:
                return "";
        }
    }

    /**
     * Goes through string concatenation so any value type is parsed the same way: "3" gives 3,
     * while null (which becomes "null") or non-numeric text gives 0.
     */
    private int getEventType(AgencyEntity.ListBean bean) {
        try {
            return Integer.parseInt("" + bean.getEventType());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapteragency, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AgencyEntity.ListBean bean = listBeans.get(position);
        holder.tvTitle.setText(TextUtils.getStringText(bean.getEventName()));
        holder.tvType.setText(getTypeName(getEventType(bean)));
        holder.tvTime.setText(TextUtils.getStringText(bean.getCreateDate()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at click time rather than bind time so it reflects moves;
                // NO_POSITION means the row has no current adapter position, as during removal or
                // before the next layout, and the click is then ignored.
                int pos = holder.getAdapterPosition();
                if (iAgencyInterface == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both ids are sent as strings, so a null value becomes the text "null".
                String mId = "" + bean.getId();
                String eventId = "" + bean.getEventId();
                int type = getEventType(bean);
                switch (type) {
                    case TYPE_PROPAGANDA:
                        iAgencyInterface.setIAgencyPropagandaListener(pos, mId, eventId, type);
                        break;
                    case TYPE_WORKORDER:
                        iAgencyInterface.setIAgencyWorkOrderListener(pos, mId, eventId, type);
                        break;
                    case TYPE_XUNJIANDAFEN:
                        iAgencyInterface.setIAgencyXuanjianDafenListener(pos, mId, eventId, type);
                        break;
                    case TYPE_DEVICEXUNJIAN:
                        iAgencyInterface.setIAgencyDeviceXunjianListener(pos, mId, eventId, type);
                        break;
                    case TYPE_RECOVERY:
                        iAgencyInterface.setIAgencyRecoveryListener(pos, mId, eventId, type);
                        break;
                    case TYPE_EXAM:
                        // For exams the argument order differs: the event id goes in the examId
                        // slot and the to-do id in the eventId slot.
                        iAgencyInterface.setIExamListener(pos, eventId, mId, type);
                        break;
                    // Unknown types, such as an unparseable code, send nothing.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items, so binding is never asked for a row.
        return listBeans == null ? 0 : listBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvType, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvType = (TextView) itemView.findViewById(R.id.tvType);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

    /**
     * Page-side callbacks, one per event type, each receiving the clicked position, two ids and
     * the type code.
     */
    public interface IAgencyInterface {
        //宣传推广
        void setIAgencyPropagandaListener(int pos, String mId, String eventId, int type);

        //工单
        void setIAgencyWorkOrderListener(int pos, String mId, String eventId, int type);

        //巡检打分
        void setIAgencyXuanjianDafenListener(int pos, String mId, String eventId, int type);

        //设备巡检
        void setIAgencyDeviceXunjianListener(int pos, String mId, String eventId, int type);

        //回收
        void setIAgencyRecoveryListener(int pos, String mId, String eventId, int type);

        //考试
        void setIExamListener(int position, String examId, String eventId, int type);
    }
}
