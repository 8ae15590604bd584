package com.lorvivan.ehui.ui.mvp.view;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
public abstract class BaseFragment<P extends BasePresenter> extends androidx.fragment.app.Fragment implements BaseView {
public P getPresenter(){return null;}
}
