/*
 * Builds and controls one popup window at a time for three pickers: a message-template list shown
 * above an anchor, and hospital and department lists dropped below an anchor. All three builders
 * write the same popupWindow field, so dismiss, show and isShowing act on whichever window was
 * built last. The template builder always throws away the old window and makes a new one. The
 * hospital and department builders create a window only when the field is null; on later calls
 * they just pass the list on for loading. A tap on an item closes the window before the caller's
 * callback gets the picked item and its index.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.MsgTemplatePopAdapter;
import com.taltalio.inquiry.adapter.PopDeptAdapter;
import com.taltalio.inquiry.adapter.PopHospAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.avchatkit.common.util.ScreenUtil;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * popupWindow弹出框工具类
 */
public class PopWindowUtil {
    /**
     * Shared by every builder and by dismiss, show and isShowing; null until the first build, and
     * cleared only inside initPopuptWindowList.
     */
    private PopupWindow popupWindow;
    /**
     * Each picker keeps its RecyclerView and adapter so click handlers and later reloads reach the
     * same adapter instance.
     */
    RecyclerView pop_rv_msg_template = null;
    MsgTemplatePopAdapter mAdapter = null;
    RecyclerView pop_rv_hopital = null;
    PopHospAdapter mAdapterHospital = null;
    RecyclerView pop_rv_dept = null;
    PopDeptAdapter mAdapterDept = null;

    /**
     * Returns a new template popup that is already on screen, with the list as adapter data and
     * content passed to the adapter.
     */
    public PopupWindow initPopuptWindowList(Context context, View view, boolean focusable, String content, HandlerItemCallBack2 hanlder, int width, int height, List<MsgTemplate.ListBean> list) {
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.popwindow_msg_template, null, false);
        // Closes and drops any earlier popup, of any kind, so two windows are never left open
        // through this object.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // The width is the display width minus 80 px, and false makes the window non-focusable.
        popupWindow = new PopupWindow(popupWindow_view,
                ScreenUtil.getDisplayWidth() - 80, WindowManager.LayoutParams.WRAP_CONTENT, false);
        // 设置背景
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_stroke_gray));
        // Together with the background set above, this lets a touch outside the window close it.
        popupWindow.setOutsideTouchable(true);
        pop_rv_msg_template = popupWindow_view.findViewById(R.id.pop_rv_msg_template);
        pop_rv_msg_template.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MsgTemplatePopAdapter(R.layout.inquiry_item_msg_template_pop,
                list);
        mAdapter.setContent(content);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The window closes first; then the callback gets the template text at the tapped
                // position and that position.
                PopWindowUtil.this.dismiss();
                hanlder.handle(mAdapter.getData()
                        .get(position).getContent(), position);
            }
        });
        pop_rv_msg_template.setAdapter(mAdapter);
        // 显示窗口
        popupWindow_view.measure(0, 0);//获取测量后的view宽高
        int popupHeight = popupWindow_view.getMeasuredHeight();
        int[] location = new int[2];//获取view在屏幕上的位置
        view.getLocationOnScreen(location);
        // Centers the popup over the anchor and puts its bottom 12 px above the anchor's top. For
        // example, a 1080 px display gives a width of 1000; an anchor at x = 440 that is 200 wide
        // gives x = 440 + 100 - 500 = 40; an anchor top of 900 with a 300 px popup gives y = 900 -
        // 300 - 12 = 588.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - (ScreenUtil.getDisplayWidth() - 80) / 2,
                location[1] - popupHeight - 12);//popup显示在view上方

        return popupWindow;
    }

    /**
     * On the first call it builds the hospital picker and shows it below the anchor. While
     * popupWindow is set, later calls skip all of that and only reload list into the existing
     * adapter. The window is not shown again; use show for that.
     */
    public PopupWindow initPopuptWindowHospital(Context context, View view, HandlerItemCallBack3 hanlder, List<Hospital> list, BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener) {
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.popwindow_hos_and_dept, null, false);
        // Because popupWindow is shared, this block runs only if no popup of any kind exists yet.
        // It is also the only place the catch-all entry is inserted into the caller's list.
        if (popupWindow == null) {
            Hospital hospital = new Hospital();
            hospital.setName("全部医院");
            // An empty id marks the "all hospitals" entry, which starts out chosen at index 0.
            hospital.setPhospId("");
            hospital.setChoose(true);
            list.add(0, hospital);
            // Full width and focusable, so the window takes focus while it is shown.
            popupWindow = new PopupWindow(popupWindow_view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置背景
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
            pop_rv_hopital = popupWindow_view.findViewById(R.id.pop_rv_msg_template);
            View view_line = popupWindow_view.findViewById(R.id.view_line);
            pop_rv_hopital.setLayoutManager(new LinearLayoutManager(context));
            // The adapter starts empty; rows arrive through DataLoadTemplateUtil.loadData at the
            // end of this method.
            mAdapterHospital = new PopHospAdapter(new ArrayList<>(), R.layout.inquiry_item_multi_dept_choice);
            mAdapterHospital.setOnLoadMoreListener(requestLoadMoreListener, pop_rv_hopital);
            mAdapterHospital.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PopWindowUtil.this.dismiss();
                    // Marks only the tapped index as chosen in the captured list. This relies on
                    // list positions matching adapter positions, catch-all entry included; tapping
                    // position 2 sets item 2 to true and every other item to false.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
                    // Rebinds the rows so the new choice shows when the window opens again.
                    mAdapterHospital.notifyDataSetChanged();
                    // The callback gets the Hospital object from the adapter's data, which may be
                    // the catch-all entry with an empty id.
                    hanlder.handle(mAdapterHospital.getData().get(position), position);
                }
            });
            // 显示窗口
            popupWindow.showAsDropDown(view);
            // Any touch on view_line closes the window, and returning true consumes the event.
            view_line.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PopWindowUtil.this.dismiss();
                    return true;
                }
            });
        }
        // Runs on every call, whether or not the window was just created, so later pages go
        // through the same adapter.
        DataLoadTemplateUtil.loadData(pop_rv_hopital, mAdapterHospital, list);
        return popupWindow;
    }

    /**
     * Same flow as the hospital builder, but with Depart items, an "all departments" entry with an
     * empty id, and its own RecyclerView and adapter.
     */
    public PopupWindow initPopuptWindowDept(Context context, View view, HandlerItemCallBack4 hanlder, List<Depart> list, BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener) {
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.popwindow_hos_and_dept, null, false);
        // Skipped whenever any popup from this object exists, hospital ones included, since the
        // field is shared.
        if (popupWindow == null) {
            Depart depart = new Depart();
            depart.setDeptName("全部科室");
            depart.setDeptId("");
            depart.setChoose(true);
            list.add(0, depart);
            popupWindow = new PopupWindow(popupWindow_view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置背景
            popupWindow.setBackgroundDrawable(null);
            popupWindow.setOutsideTouchable(true);
            pop_rv_dept = popupWindow_view.findViewById(R.id.pop_rv_msg_template);
            View view_line = popupWindow_view.findViewById(R.id.view_line);
            pop_rv_dept.setLayoutManager(new LinearLayoutManager(context));
            mAdapterDept = new PopDeptAdapter(new ArrayList<>(), R.layout.inquiry_item_multi_dept_choice);
            mAdapterDept.setOnLoadMoreListener(requestLoadMoreListener, pop_rv_dept);
            mAdapterDept.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PopWindowUtil.this.dismiss();
                    // Only the tapped index stays chosen; positions must line up with the
                    // adapter's data, including the entry at 0.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setChoose(true);
                        } else {
                            list.get(i).setChoose(false);
                        }
                    }
                    mAdapterDept.notifyDataSetChanged();
                    hanlder.handle(mAdapterDept.getData().get(position), position);
                }
            });
            // 显示窗口
            popupWindow.showAsDropDown(view);
            view_line.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PopWindowUtil.this.dismiss();
                    return true;
                }
            });
        }
        // Reloads on every call into the department adapter.
        DataLoadTemplateUtil.loadData(pop_rv_dept, mAdapterDept, list);
        return popupWindow;
    }

    /**
     * popup消失操作
     */
    public void dismiss() {
        // Does nothing if no window was built or the window is already hidden.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * popup显示操作
     */
    public void show(View anchor) {
        // Shows the last built window again below a new anchor; does nothing if none exists or it
        // is already visible.
        if (null != popupWindow && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Returns false until some builder has created a window.
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }

    }


    /**
     * popup的点击事件的接口
     */
    public interface HandlerItemCallBack {
        void handle(View view, int position);
    }

    public interface HandlerItemCallBack1 {
        void handle(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Gets the text of the chosen template and its position.
     */
    public interface HandlerItemCallBack2 {
        void handle(String content, int position);
    }

    /**
     * Gets the chosen Hospital and its position in the adapter data.
     */
    public interface HandlerItemCallBack3 {
        void handle(Hospital hospital, int position);
    }

    /**
     * Gets the chosen Depart and its position in the adapter data.
     */
    public interface HandlerItemCallBack4 {
        void handle(Depart depart, int position);
    }

    /**
     * 判断点击的坐标，是不是在现实的view上
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }
}
