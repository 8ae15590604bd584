/*
 * Shows one health article: it reads an id, a title and an optional type from the launching intent
 * and posts them to portal.app.getHealthInfo. It then fills the title and body views from the
 * returned HealthInfoDTO. When the article has no inline content, it opens ShareWebViewActivity on
 * the article's url instead. Otherwise the HTML content is parsed on an IO thread, with its inline
 * images fetched over the network, and the result is set on the main thread.
 */
package com.taltalio.jyt.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.lorvivan.ehui.ui.manager.AppManager;
import com.lorvivan.ehui.ui.manager.CommonTitleBarManager;
import com.lorvivan.ehui.ui.mvp.view.BaseActivity;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.activity.ShareWebViewActivity;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.news.bean.HealthInfoDTO;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.commonTitle.TitleMiddlerViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HealthInfoDetailActivity extends BaseActivity {
  /**
   * Intent extra keys: getIntent writes them and onInitialization reads them back, so the two must
   * stay in step.
   */
  private static final String MSG_TITLE = "title" ;
  private static final String MSG_ID = "MSG_ID" ;
  @BindView(R.id.health_info_detail_title)
  TextView  mTitle;
  @BindView(R.id.health_info_detail_content)
  TextView mContent;

  /**
   * Set from the network response; setData and the background HTML parser both read it.
   */
  private HealthInfoDTO mHealthInfoDTO;
  /**
   * Article id from the intent, or 0 when the extra is missing.
   */
  private long mId;
  /**
   * Optional type, sent with the request only when it is non-empty.
   */
  String mType;

  @Override
  protected void onInitialization(Bundle savedInstanceState) {
    String title = getIntent().getStringExtra(MSG_TITLE);
    mId =  getIntent().getLongExtra(MSG_ID,0);
    mType = getIntent().getStringExtra("type");
    // The title bar shows the title passed by the caller, not the server's; setData later puts the
    // server title into the mTitle view in the page body.
    new CommonTitleBarManager.Builder(getRootView())
        .setLeftDrawable(R.drawable.arrow_gray_back)
        .setBackgroundColor(R.color.white)
        .setMiddlerView(TitleMiddlerViewUtil.createTextView(title, R.color.topbar_text_color_black))
        .build();
    getHealthDetail();
  }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_health_info_detail;
    }

  /**
   * Builds the launch intent; HealthListActivity calls it with type "13". The keys match those
   * read in onInitialization, with "type" written as a literal on both sides.
   */
  public static Intent getIntent(Context context, long id,String title,String type){
    Intent intent = new Intent(context,HealthInfoDetailActivity.class);
    intent.putExtra(MSG_ID,id);
    intent.putExtra(MSG_TITLE,title);
    intent.putExtra("type",type);
    return intent;
  }

  private void getHealthDetail() {
    // Stops before any request when StringUtil judges the id empty, showing the same warning used
    // for a failed lookup.
    if(StringUtil.isEmpty(mId)){
      ToastUtils.showWarn(this,"查询不到信息");
      return;
    }
    // The dialog opened here is dismissed in both callbacks, unless the activity is already
    // destroyed by then.
    showDialog();
    Map<String, String> map = new HashMap<>();
    map.put("id",String.valueOf(mId));
    // The type key is left out of the request entirely when empty, rather than sent as a blank
    // value.
    if(!StringUtil.isEmpty(mType)){
      map.put("type", mType);

    }
    HttpConfig.doPostRequest("portal.app.getHealthInfo", map , false ,new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
      @Override
      public void onError(Call call, Exception e, int id) {
        // Callbacks can arrive after the screen is closed; returning early avoids showing toasts
        // or touching dialogs on a destroyed activity.
        if(isDestroyed()){
          return;
        }
        e.printStackTrace();
        ToastUtils.showWarn(HealthInfoDetailActivity.this,"查询不到信息");
        dismissDialog();
      }

      @Override
      public void onResponse(XBaseResponse response, int id) {
        if(isDestroyed()){
          return;
        }
        dismissDialog();
        // A null result from DealJson is treated as not found and leaves the views unchanged.
        mHealthInfoDTO = DealJson.toObject(response, HealthInfoDTO.class);
        if(mHealthInfoDTO == null){
          ToastUtils.showWarn(HealthInfoDetailActivity.this,"查询不到信息");
        }else {
          setData();
        }
      }
    });
  }

  private void setData() {
    if(mHealthInfoDTO != null ){
      if(! TextUtils.isEmpty(mHealthInfoDTO.getTitle())){
        mTitle.setText(mHealthInfoDTO.getTitle());
      }
      // An article without inline HTML is shown as a web page from its url in
      // ShareWebViewActivity; this screen stays open underneath with only the title set.
      if(TextUtils.isEmpty(mHealthInfoDTO.getContent())){
        Intent intent = new Intent(this,ShareWebViewActivity.class);
        intent.putExtra("url",mHealthInfoDTO.getUrl());
        AppManager.getInstance().startActivity(this,intent);

      }else{
        // Html.fromHtml runs on an IO thread because the ImageGetter below downloads each img
        // source synchronously; only setText runs back on the main thread.
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<Spanned>() {
          @Override
          public void subscribe(ObservableEmitter<Spanned> e) throws Exception {
            //下面的方式可以加载url
            Spanned spanned = Html.fromHtml(mHealthInfoDTO.getContent(), new Html.ImageGetter() {
              @Override
              public Drawable getDrawable(String source) {
                try{
                  // Any failure while loading an image, such as a bad url or an unreadable stream,
                  // lands in the catch block and returns null for that image.
                  InputStream is = (InputStream)new URL(source).getContent();
                  Drawable d = Drawable.createFromStream(is, "src");
                  // The image is drawn at its intrinsic size; without bounds the drawable would
                  // have no size inside the text.
                  d.setBounds(0, 0,d.getIntrinsicWidth(), d.getIntrinsicHeight());
                  is.close();
                  return d;
                }catch (Exception e){
                  return  null;
                }
              }
            },null);
            if(spanned != null){
              e.onNext(spanned);
            }else{
              e.onError(new Throwable("spanned 为空"));
            }
          }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Spanned>() {
                  @Override
                  public void accept(Spanned spanned) throws Exception {
                      mContent.setText(spanned);
                  }
                });
        // Hands the subscription to bind2Lifecycle from BaseActivity, so that its disposal follows
        // the activity.
        bind2Lifecycle(subscribe);
      }
    }
  }
}
