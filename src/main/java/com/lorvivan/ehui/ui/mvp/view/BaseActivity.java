package com.lorvivan.ehui.ui.mvp.view;
import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;
public abstract class BaseActivity<P extends BasePresenter> extends androidx.appcompat.app.AppCompatActivity implements BaseView {
protected void onInitialization(android.os.Bundle b){}
protected int getLayoutResource(){return 0;}
public P getPresenter(){return null;}
}
