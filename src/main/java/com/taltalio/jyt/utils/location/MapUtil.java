/*
 * Shows a bottom popup that lets the user open a place in an installed map app or in a web map,
 * and builds the map-app intents it fires. popupMap inflates the chooser and hides each app entry
 * whose package DeviceUtil reports as missing. It wires every remaining entry to start an activity
 * and then dismiss the popup. An error dialog from initTranPwdDialog is built up front and shown
 * when the Baidu or Google launch throws. The Gaode entry delegates to goToNaviActivity2, which
 * searches by keyword alone.
 */
package com.taltalio.jyt.utils.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.utils.DeviceUtil;
import com.taltalio.jyt.utils.permission.FileProviderCompat;

import java.net.URISyntaxException;

/**
 * description: 地图导航
 */

public class MapUtil {

    public static void popupMap(View view, final Activity activity, final String lat, final String lng, final String title) {
        // Without an anchor view nothing is shown, and no dialog is created.
        if (view == null) {
            return;
        }
        // Built before any click so the Baidu and Google handlers can reuse it for their failure
        // message; it is only displayed on failure.
        final Dialog tranPwdDialog = initTranPwdDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_select_map, null);
        // Full-screen and focusable, so the popup takes input until dismissed; the visible sheet
        // comes from the layout.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popup_anim_from_bottom);
        // A non-null background lets outside touches reach the popup's dismissal handling. A fully
        // transparent colour keeps the underlying screen visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        View baiduMap = contentView.findViewById(R.id.popup_select_map_baidu);
        if (DeviceUtil.isInstalledApp(activity, "com.baidu.BaiduMap")) {
            baiduMap.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent startIntent = null;
                    try {
                        // Intent.getIntent parses an intent: URI naming the Baidu package and
                        // scheme. The title is URL-encoded, but lat and lng are appended as given,
                        // e.g. lat "26.08" and lng "119.30" give location=26.08,119.30.
                        startIntent = Intent.getIntent("intent://map/place/search?query=" + Uri.encode(title) + "&location=" + lat + ","
                                + lng + "&radius=1000" +
                                "&region=&src=thirdapp.poi.yourCompanyName.yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        activity.startActivity(startIntent);
                        popupWindow.dismiss();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        popupWindow.dismiss();
                        TextView tv = tranPwdDialog.getWindow().findViewById(R.id.dialog_content);
                        tv.setText("百度地图调用失败，请尝试使用其他导航方式。");
                        tranPwdDialog.show();
                    }
                }
            });
        } else {
            baiduMap.setVisibility(View.GONE);
        }
        View googleMap = contentView.findViewById(R.id.popup_select_map_google);
        if (DeviceUtil.isInstalledApp(activity, "com.google.android.apps.maps")) {
            googleMap.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // Unlike the Baidu query, the title is inserted here unencoded, inside
                        // parentheses after the coordinates.
                        Uri uri = FileProviderCompat.getUriByStr(activity, "http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + lat + "," + lng + "(" + title + ")", intent);
                        intent.setData(uri);
                        intent.addFlags(0);
                        // An explicit component sends the intent straight to the Maps app instead
                        // of letting the system choose a handler.
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                        activity.startActivity(intent);
                        popupWindow.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        popupWindow.dismiss();
                        TextView tv = tranPwdDialog.getWindow().findViewById(R.id.dialog_content);
                        tv.setText("谷歌地图调用失败，请尝试使用其他导航方式。");
                        tranPwdDialog.show();
                    }
                }
            });
        } else {
            googleMap.setVisibility(View.GONE);
        }
        View gaodeMap = contentView.findViewById(R.id.popup_select_map_gaode);
        if (DeviceUtil.isInstalledApp(activity, "com.autonavi.minimap")) {
            gaodeMap.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only the title is passed; lat and lng play no part in the Gaode search.
                    goToNaviActivity2(activity, title);
                    popupWindow.dismiss();
                }
            });
        } else {
            gaodeMap.setVisibility(View.GONE);
        }
        View webMap = contentView.findViewById(R.id.popup_select_map_web);
        // Always shown as a fallback, whatever apps are installed; it opens the web search in
        // whichever app handles VIEW for http.
        webMap.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String uri = "http://api.map.baidu.com/place/search?query=" + Uri.encode(title) + "&location=" + lat + ","
                        + lng + "&radius=1000&region=&output=html&src=ylz";
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(uri);
                intent.setData(content_url);
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // The cancel button and the backdrop view below both just close the popup.
        contentView.findViewById(R.id.popup_select_map_cancle).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.popup_select_map_cancle_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public static void goToNaviActivity(Context context, String sourceApplication, String poiname, String lat, String lon, String dev, String style) {
        if (TextUtils.isEmpty(lat)) {
        }
        if (TextUtils.isEmpty(lon)) {
        }
        // The URI carries only poiname, appended without encoding, with fixed sourceApplication
        // text and dev=0. The other parameters, including lat and lon, do not reach the intent.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //一定要加上
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        StringBuilder url = new StringBuilder();
        url.append("androidamap://poi").append("?").append("sourceApplication=").append("softname").append("&keywords=").append(poiname)
                .append("&dev=").append(0);
        Uri uri = Uri.parse(url.toString());
        //初始化方案的uri数据
        intent.setData(uri);
        context.startActivity(intent); //启动调用
    }

    public static void goToNaviActivity2(Context context, String keyword) {
        // Same request as goToNaviActivity, but the keyword is URL-encoded, so "A B" becomes
        // keywords=A%20B and reserved characters cannot break the query.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        //一定要加上
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        StringBuilder url = new StringBuilder();
        url.append("androidamap://poi").append("?").append("sourceApplication=").append("softname").append("&keywords=").append(Uri.encode(keyword))
                .append("&dev=").append(0);
        Uri uri = Uri.parse(url.toString());
        //初始化方案的uri数据
        intent.setData(uri);
        context.startActivity(intent); //启动调用
    }

    public static Dialog initTranPwdDialog(Activity activity) {
        // Builds a modal message dialog: back press and outside touches cannot close it, so the
        // enter button is the only way out.
        View diaView = View.inflate(activity, R.layout.normal_dialog_enter, null);
        final Dialog tranPwdDialog = new Dialog(activity, R.style.dialogFull);
        tranPwdDialog.setContentView(diaView);
        tranPwdDialog.setCanceledOnTouchOutside(false);
        tranPwdDialog.setCancelable(false);
        android.view.ViewGroup.LayoutParams lay = tranPwdDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the screen width less 100 pixels, e.g. 1080 becomes 980.
        lay.width = dm.widthPixels - 100;
        tranPwdDialog.getWindow().findViewById(R.id.enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tranPwdDialog.dismiss();
            }
        });
        return tranPwdDialog;
    }

}
