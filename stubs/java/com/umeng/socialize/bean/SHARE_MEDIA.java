// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (platform enum); only the constants the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
