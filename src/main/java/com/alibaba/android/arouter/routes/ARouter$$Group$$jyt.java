/*
 * Fills a caller-supplied map with ten activity routes under the "/jyt/" prefix, one Map.put per
 * screen, all in the "jyt" group. The map is the only state touched; loadInto returns nothing and
 * keeps no reference to it. ARouter$$Root$$jyt records this class under "jyt", which links that
 * group name to these entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.jyt.MainActivity;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.guide.activity.MisCountActivity;
import com.taltalio.jyt.guide.activity.MisDetailActivity;
import com.taltalio.jyt.guide.activity.MisListActivity;
import com.taltalio.jyt.home.activity.ErrorNoteActivity;
import com.taltalio.jyt.home.activity.PosterShareActivity;
import com.taltalio.jyt.home.activity.SystemNoteActivity;
import com.taltalio.jyt.mine.activity.AnswerActivity;
import com.taltalio.jyt.mine.activity.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$jyt implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry follows one pattern: a mixed-case key, then the same path in lower case inside
    // the RouteMeta, a null parameter map, -1 and -2147483648 (Integer.MIN_VALUE). For example,
    // the key "/jyt/AnswerActivity" gets the path "/jyt/answeractivity".
    atlas.put("/jyt/AnswerActivity", RouteMeta.build(RouteType.ACTIVITY, AnswerActivity.class, "/jyt/answeractivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/ErrorNoteActivity", RouteMeta.build(RouteType.ACTIVITY, ErrorNoteActivity.class, "/jyt/errornoteactivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/jyt/loginactivity", "jyt", null, -1, -2147483648));
    // Map.put replaces any existing value for a key, so a second entry with one of these keys
    // would silently drop the earlier one.
    atlas.put("/jyt/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/jyt/mainactivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/MisCountActivity", RouteMeta.build(RouteType.ACTIVITY, MisCountActivity.class, "/jyt/miscountactivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/MisDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MisDetailActivity.class, "/jyt/misdetailactivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/MisListActivity", RouteMeta.build(RouteType.ACTIVITY, MisListActivity.class, "/jyt/mislistactivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/PosterShareActivity", RouteMeta.build(RouteType.ACTIVITY, PosterShareActivity.class, "/jyt/postershareactivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/ShareWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, ShareWebViewActivity.class, "/jyt/sharewebviewactivity", "jyt", null, -1, -2147483648));
    atlas.put("/jyt/SystemNoteActivity", RouteMeta.build(RouteType.ACTIVITY, SystemNoteActivity.class, "/jyt/systemnoteactivity", "jyt", null, -1, -2147483648));
  }
}
