// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA): the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    SINA,
    SMS,
    EMAIL,
    TENCENT,
    QQ,
    QZONE,
    ALIPAY
}
