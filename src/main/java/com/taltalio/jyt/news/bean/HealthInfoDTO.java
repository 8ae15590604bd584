/*
 * Read-only holder for one health news item that several list types share; it has only getters, so
 * nothing in this class changes a value after creation. CommonUtil.openMsgContent opens the item
 * as a web page or a detail page depending on whether getUrl is empty.
 */
package com.taltalio.jyt.news.bean;

import com.taltalio.jyt.base.BaseBean;

/**
 * @Description: 健康资讯（百科、头条、新闻、轮播图等共用）
 * url 不为空时资讯以网页打开，否则按 id 取 content（HTML）显示；
 * isLeaf 为 N 的百科目录项还有下级目录。isAndroidUrl、androidUrl 不为空的轮播图按菜单方式跳转。
 */
public class HealthInfoDTO extends BaseBean {

    /**
     * A primitive long, so an absent id reads as 0, which StringUtil.isEmpty(long) treats as not
     * given.
     */
    private long id; // 资讯id
    private String title; // 标题
    private String type; // 资讯类型代码
    private String typeName; // 资讯类型名称
    private String imgUrl; // 图片路径
    private String url; // 外部链接
    private String content; // 正文（HTML）
    private String createTime; // 发布时间
    /**
     * Text rather than a boolean: compare it with "N" to find directory entries that have
     * children; null matches neither Y nor N.
     */
    private String isLeaf; // 是否叶子节点：Y/N
    private String isAndroidUrl; // 跳转方式
    private String androidUrl; // 安卓端跳转地址

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public String getIsAndroidUrl() {
        return isAndroidUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }
}
