/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife and wraps the
 * result in a LoadSir load layout whose reload action calls onLoadRefresh. It registers itself on
 * the default EventBus in onCreate and unregisters in onDestroy, and it also creates a WaitDialog
 * there for showDialog and dismissDialog to toggle. Subclasses supply getLayoutResource and
 * doInitView; doInitView runs after binding, so bound fields are already set, and before the load
 * service is registered. isFinish is set false on view creation and true in onDestroyView.
 */
package com.taltalio.jyt.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.lorvivan.ehui.ui.dialog.WaitDialog;
import com.lorvivan.ehui.ui.loadSir.LoadService;
import com.lorvivan.ehui.ui.loadSir.LoadSir;
import com.lorvivan.ehui.ui.loadSir.callback.Callback;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    protected LoadService mLoadService;
    public WaitDialog waitDialog;
    public boolean isFinish = false ;
    private View rootView;
    private Unbinder bind;

    public BaseFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        waitDialog = new WaitDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero layout id is rejected up front, so every subclass must return a real layout
        // resource.
        if (getLayoutResource() == 0) {
            throw new RuntimeException("请在getLayoutResource返回布局ID");
        }
        // The layout is inflated with a null parent, so the XML root's layout params are not
        // resolved against the container.
        rootView = View.inflate(getActivity(),getLayoutResource(),null);
        bind = ButterKnife.bind(this, rootView);
        isFinish = false ;
        doInitView(rootView);
        // Whatever registerTarget returns is handed to LoadSir; the load layout it returns, not
        // rootView itself, becomes the fragment's view.
        mLoadService = LoadSir.getDefault().register(registerTarget(), new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onLoadRefresh();
            }
        });
        // Starts in the success state so the inflated content is visible at once.
        mLoadService.showSuccess();
        return mLoadService.getLoadLayout();
    }


    protected Object registerTarget()
    {
        return rootView;
    }

    protected void onLoadRefresh(){

    }

    public abstract void doInitView(View view);

    protected abstract int getLayoutResource();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFinish = true ;
        if (bind !=null) {
            bind.unbind();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        doDestory();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent){

    };


    public void showDialog(){
        // The manager check keeps the same DialogFragment from being shown twice, even while its add is pending.
        if(null != waitDialog && waitDialog.getFragmentManager() == null){
            waitDialog.show(getFragmentManager(),"waitDialog");
        }
    }

    public void dismissDialog(){
        // Only dismisses once the dialog is attached to a manager, which happens after showDialog.
        if(null != waitDialog && waitDialog.getFragmentManager() != null){
            waitDialog.dismiss();
        }
    }


    /**
     * Hook called from onDestroy after EventBus unregistration and before super.onDestroy.
     */
    protected void doDestory() {
    }

    public void showToast(String toast){
        // Nothing is shown when the fragment has no context or the message is empty.
        if(getContext() != null) {
            if (!StringUtil.isEmpty(toast)) {
                ToastUtils.showWarn(getContext(), toast);
            }
        }
    }

    /**
     * Prefers the response's respMsg and falls back to toast when respMsg is empty or the response
     * is null; if both are empty, nothing is shown.
     */
    public void showError(XBaseResponse response, String toast){
        if(response!=null){
            String respMsg = response.respMsg;
            if (!TextUtils.isEmpty(respMsg)) {
                ToastUtils.showWarn(getContext(),respMsg);
            } else {
                if (!TextUtils.isEmpty(toast)) {
                    ToastUtils.showWarn(getContext(), toast);
                }
            }
        } else if (!TextUtils.isEmpty(toast)) {
            ToastUtils.showWarn(getContext(), toast);
        }
    }

    /**
     * Stays null until a host calls setOnFragmentDoing.
     */
    protected OnFragmentDoing onFragmentDoing;

    public void setOnFragmentDoing(OnFragmentDoing onFragmentDoing) {
        this.onFragmentDoing = onFragmentDoing;
    }

    public interface OnFragmentDoing{
        void doSomething(Object object);
    }
}
