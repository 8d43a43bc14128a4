/*
 * Member detail page. initPage fills the header from the cached UserMsgInfo, including only the
 * lines whose values exist. Each refresh loads the member-level explanation list.
 */
package com.galnevan.ui.mys;

import com.galnevan.api.ApiConfig;
import com.galnevan.api.vo.UserMsgInfo;
import com.galnevan.ui.common.JsonListActivity;

/**
 * 会员详情：当前等级、积分、成长值，以及会员等级说明
 */
public class VipDetailActivity extends JsonListActivity {

    @Override
    protected String getPageTitle() {
        return "会员详情";
    }

    @Override
    protected void initPage() {
        UserMsgInfo info = UserMsgInfo.get();
        StringBuilder sb = new StringBuilder();
        if (info != null) {
            if (info.vipInfo != null && info.vipInfo.level_name != null) {
                sb.append("会员等级：").append(info.vipInfo.level_name);
            }
            if (info.points != null) {
                // A newline is added only between lines, so the header never starts with a blank
                // line.
                if (sb.length() > 0) sb.append('\n');
                // stripTrailingZeros with toPlainString prints e.g. 120.00 as 120 and avoids
                // exponent forms such as 1.2E+2.
                sb.append("积分：").append(info.points.stripTrailingZeros().toPlainString());
            }
            if (info.growthValue != null) {
                if (sb.length() > 0) sb.append('\n');
                sb.append("成长值：").append(info.growthValue.stripTrailingZeros().toPlainString());
            }
        }
        setHeader(sb.toString());
    }

    @Override
    public void onRefresh() {
        loadList(ApiConfig.getMemberLevelExplain, "");
    }
}
