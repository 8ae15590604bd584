/*
 * Shows a placeholder over a page for an error, empty, timeout, busy, coming-soon or loading
 * state, built in code from an image, a message, an action button and a loading indicator. The
 * constructors call init, which reads the starting state from XML, registers with the default
 * EventBus and builds the children in setLayout. Later changes from setState, setMessage, setText
 * and the login, logout and network events all run checkState, which rewrites texts, images and
 * visibilities from mState and autoCheckState. A button click either hides the view or forwards to
 * the OnPageStateClick listener, and destory must be called to leave the bus.
 */
package com.taltalio.jyt.weight.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kaozhibao.mylibrary.utils.NetWorkUtils;
import com.taltalio.jyt.R;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.DensityUtil;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.utils.Logs;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.AVLoadingIndicatorView;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示网络错误等异常状态的页面
 **/

public class PageStateView extends RelativeLayout {


    /**
     * The code-only constructor passes null, so no attributes are read and the view starts in
     * STATE_NORMAL, which checkState shows as hidden.
     */
    public PageStateView(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    /**
     * Used for XML inflation; the attribute set supplies the starting state that init maps to
     * State.
     */
    public PageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public PageStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    /**
     * The declaration order matches the integer attribute values 0 to 8 read in init. Each value
     * except STATE_NORMAL and STATE_LOADING pairs a default message with an image in checkState.
     */
    public enum State {
        STATE_NORMAL,
        STATE_MESSAGE_WRONG,
        STATE_NO_DATA,
        STATE_NO_FIND_PAGE,
        STATE_NO_MESSAGE,
        STATE_TIME_OUT,
        STATE_SYSTEM_BUSY,
        STATE_EXPECT,
        STATE_LOADING

    }

    /**
     * A second check that checkState applies after mState, so its non-normal branches would
     * override the texts and images chosen for mState.
     */
    private enum AutoCheckState {
        STATE_NORMAL,
        STATE_NO_LOGIN,
        STATE_NO_NETWORK
    }

    /**
     * The default state keeps the view hidden until a caller picks another state.
     */
    State mState = State.STATE_NORMAL;

    private AutoCheckState autoCheckState = AutoCheckState.STATE_NORMAL;

    TextView mStateMessage;

    AVLoadingIndicatorView mLoadView;

    Button mSolveBtn;

    Context mContext;

    ImageView mShowImage;

    /**
     * Fallback button label, used whenever newText is empty.
     */
    String oldText = "刷新试试";

    /**
     * Custom button label from setText; it stays in effect until replaced by another non-null
     * value.
     */
    String newText;

    /**
     * Overrides the per-state default message; an empty value makes checkState use the default.
     */
    String mMessage;

    OnPageStateClick onPageStateClick;

    /**
     * Captured in init before checkState first runs, so checkState can restore it after
     * STATE_LOADING set a transparent background.
     */
    private Drawable rawBackgroundDrawable;

    /**
     * A null argument keeps the earlier label; any label is only seen in the error states, since
     * STATE_EXPECT and STATE_LOADING hide the button.
     */
    public void setText(String text) {
        if (text != null) {
            this.newText = text;
        }
        checkState();
    }

    /**
     * Null is stored as an empty string so that checkState falls back to the state's own default
     * message.
     */
    public void setMessage(String s){
        if(s!=null){
            this.mMessage = s;
        }else{
            this.mMessage = "";
        }
        checkState();
    }

    /**
     * The order matters: the background is read before setLayout, whose checkState call replaces
     * it, and the view stays registered with EventBus until destory runs.
     */
    public void init(AttributeSet set) {
        if (set != null) {
            TypedArray array = mContext.obtainStyledAttributes(set, R.styleable.PageStateView, 0, 0);
            // Reads the first attribute of the styleable by index; when it is missing the value is
            // 0, so the state is STATE_NORMAL. Numbers outside 0 to 8 reach default and also keep
            // STATE_NORMAL.
            int state = array.getInt(0, 0);
            switch (state) {
                case 0:
                    mState = State.STATE_NORMAL;
                    break;
                case 1:
                    mState = State.STATE_MESSAGE_WRONG;
                    break;
                case 2:
                    mState = State.STATE_NO_DATA;
                    break;
                case 3:
                    mState = State.STATE_NO_FIND_PAGE;
                    break;
                case 4:
                    mState = State.STATE_NO_MESSAGE;
                    break;
                case 5:
                    mState = State.STATE_TIME_OUT;
                    break;
                case 6:
                    mState = State.STATE_SYSTEM_BUSY;
                    break;
                case 7:
                    mState = State.STATE_EXPECT;
                    break;
                case 8:
                    mState = State.STATE_LOADING;
                default:
                    break;
            }
            // Returns the TypedArray to the framework; it must not be read after this.
            array.recycle();
        }
        // Null when no background was set in XML, and checkState then uses the rounded white
        // shape.
        rawBackgroundDrawable = getBackground();
        EventBus.getDefault().register(this);
        setLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logs.d("PageStateView", "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
    }

    /**
     * Creates the four children. The message is centred in the parent, the image sits above it and
     * the button below it, so the message id must be set before the rules that name it.
     */
    private void setLayout() {
        mStateMessage = new TextView(getContext());
        mStateMessage.setId(R.id.page_state_view_message);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        lp.topMargin = (int) DensityUtil.dip2px(getContext(), 30);
        lp.leftMargin = (int) DensityUtil.dip2px(getContext(), 10);
        lp.rightMargin = (int) DensityUtil.dip2px(getContext(), 10);
        mStateMessage.setLayoutParams(lp);
        mStateMessage.setTextColor(getResources().getColor(R.color.text_color_message));
        mStateMessage.setTextSize(20);
        this.addView(mStateMessage);

        mLoadView = new AVLoadingIndicatorView(getContext());
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // The indicator is centred too and only shown in STATE_LOADING, when the other three
        // children are gone.
        lp.bottomMargin = (int) DensityUtil.dip2px(50);
        int padding = (int) DensityUtil.dip2px(30);
        mLoadView.setPadding(padding, padding, padding, padding);
        mLoadView.setLayoutParams(lp);
        this.addView(mLoadView);

        // The borderless style attribute supplies the defaults, and the background set next
        // replaces its look.
        mSolveBtn = new Button(getContext(), null, R.attr.borderlessButtonStyle);
        mSolveBtn.setBackgroundResource(R.drawable.submit_btn_bg_20);
        mSolveBtn.setGravity(Gravity.CENTER);
        mSolveBtn.setId(R.id.page_state_view_btn);
        mSolveBtn.setTextColor(getResources().getColor(R.color.white));
        mSolveBtn.setTextSize(13);
        mSolveBtn.setPadding((int) DensityUtil.dip2px(20), 0, (int) DensityUtil.dip2px(20), 0);

        // Fixed 40dp height with 20dp side padding, so the width follows the label.
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) DensityUtil.dip2px(40));
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(BELOW, R.id.page_state_view_message);
        lp.topMargin = (int) DensityUtil.dip2px(20);
        mSolveBtn.setLayoutParams(lp);

        this.addView(mSolveBtn);

        mShowImage = new ImageView(getContext());
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ABOVE, R.id.page_state_view_message);
        mShowImage.setId(R.id.page_state_view_image);
        mShowImage.setLayoutParams(lp);
        this.addView(mShowImage);

        // Two switches run in turn on each click. In STATE_MESSAGE_WRONG with autoCheckState
        // normal, the first hides the view and the second still calls onRefreshClick. STATE_EXPECT
        // and STATE_LOADING fall in neither case of the second switch, so the click does nothing
        // there.
        mSolveBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                switch (autoCheckState) {
                    case STATE_NORMAL:
                        if (mState == State.STATE_MESSAGE_WRONG) {
                            PageStateView.this.setVisibility(GONE);
                        }
                        break;
                    case STATE_NO_NETWORK:
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_SETTINGS);
                        // Requires the view's context to be an Activity, as it is cast before
                        // opening the system settings screen.
                        IntentUtil.startActivity((Activity) PageStateView.this.getContext(), intent);
                        break;
                }
                switch (mState) {
                    case STATE_NORMAL:
                        PageStateView.this.setVisibility(GONE);
                        break;
                    case STATE_MESSAGE_WRONG:
                        if (onPageStateClick != null) {
                            onPageStateClick.onRefreshClick();
                        }
                        break;
                    case STATE_NO_DATA:
                        if (onPageStateClick != null) {
                            onPageStateClick.onRefreshClick();
                        }
                        break;
                    case STATE_NO_FIND_PAGE:
                        if (onPageStateClick != null) {
                            onPageStateClick.onRefreshClick();
                        }
                        break;
                    case STATE_NO_MESSAGE:
                        if (onPageStateClick != null) {
                            onPageStateClick.onRefreshClick();
                        }
                        break;
                    case STATE_TIME_OUT:
                        if (onPageStateClick != null) {
                            onPageStateClick.onRefreshClick();
                        }
                        break;
                    case STATE_SYSTEM_BUSY:
                        if (onPageStateClick != null) {
                            onPageStateClick.onRefreshClick();
                        }
                        break;
                }
            }
        });

        // Applies the state read from XML now that the children exist.
        checkState();
    }

    /**
     * Delivered on the main thread, so checkState can touch the views directly; events other than
     * these three are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent message) {
        switch (message.what) {
            case MessageEvent.EVENT_LOGIN_SUCCESS:
                checkState();
                break;
            case MessageEvent.EVENT_LOGOUT_SUCCESS:
                checkState();
                break;
            case MessageEvent.EVENT_NETWORK_CHANGE:
                checkState();
                break;
        }
    }

    /**
     * Restores the background first because STATE_LOADING makes it transparent, and without this
     * the transparency would persist into later states. The mState switch then sets up the
     * children, and the autoCheckState switch may override them.
     */
    private void checkState() {
        if (rawBackgroundDrawable != null) {
            setBackground(rawBackgroundDrawable);
        }else{
            setBackground(getResources().getDrawable(R.drawable.shape_white_radius_8));
        }
        // setState accepts null, and this guard skips the mState switch so that only the
        // auto-check part runs.
        if (mState != null) {
            switch (mState) {
                case STATE_NORMAL:
                    setVisibility(GONE);
                    break;
                case STATE_MESSAGE_WRONG:
                    mStateMessage.setVisibility(VISIBLE);
                    // A custom message wins over each state's built-in text; the same pattern
                    // repeats in every state below.
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("获取信息异常...");
                    }
                    if (!StringUtil.isEmpty(newText)) {
                        mSolveBtn.setText(newText);
                    } else {
                        mSolveBtn.setText(oldText);
                    }
                    mSolveBtn.setVisibility(VISIBLE);

                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);

                    mShowImage.setImageResource(R.drawable.state_message_wrong);

                    setVisibility(VISIBLE);
                    break;
                case STATE_NO_DATA:
                    mStateMessage.setVisibility(VISIBLE);
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("暂无数据...");
                    }
                    if (!StringUtil.isEmpty(newText)) {
                        mSolveBtn.setText(newText);
                    } else {
                        mSolveBtn.setText(oldText);
                    }
                    mSolveBtn.setVisibility(VISIBLE);

                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);

                    mShowImage.setImageResource(R.drawable.state_no_data);

                    setVisibility(VISIBLE);
                    break;
                case STATE_NO_FIND_PAGE:
                    mStateMessage.setVisibility(VISIBLE);
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("404未找到页面...");
                    }
                    if (!StringUtil.isEmpty(newText)) {
                        mSolveBtn.setText(newText);
                    } else {
                        mSolveBtn.setText(oldText);
                    }
                    mSolveBtn.setVisibility(VISIBLE);

                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);

                    mShowImage.setImageResource(R.drawable.state_no_find_page);

                    setVisibility(VISIBLE);

                    break;
                case STATE_NO_MESSAGE:
                    mStateMessage.setVisibility(VISIBLE);
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("没有找到信息...");
                    }
                    if (!StringUtil.isEmpty(newText)) {
                        mSolveBtn.setText(newText);
                    } else {
                        mSolveBtn.setText(oldText);
                    }
                    mSolveBtn.setVisibility(VISIBLE);

                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);

                    mShowImage.setImageResource(R.drawable.state_no_message);

                    setVisibility(VISIBLE);

                    break;
                case STATE_TIME_OUT:
                    mStateMessage.setVisibility(VISIBLE);
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("请求超时...");
                    }
                    if (!StringUtil.isEmpty(newText)) {
                        mSolveBtn.setText(newText);
                    } else {
                        mSolveBtn.setText(oldText);
                    }
                    mSolveBtn.setVisibility(VISIBLE);

                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);

                    mShowImage.setImageResource(R.drawable.state_time_out);

                    setVisibility(VISIBLE);

                    break;
                case STATE_SYSTEM_BUSY:
                    mStateMessage.setVisibility(VISIBLE);
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("系统繁忙...");
                    }
                    if (!StringUtil.isEmpty(newText)) {
                        mSolveBtn.setText(newText);
                    } else {
                        mSolveBtn.setText(oldText);
                    }
                    mSolveBtn.setVisibility(VISIBLE);

                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);

                    mShowImage.setImageResource(R.drawable.state_system_busy);

                    setVisibility(VISIBLE);

                    break;
                case STATE_EXPECT:
                    mStateMessage.setVisibility(VISIBLE);
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("敬请期待...");
                    }
                    // INVISIBLE hides the button but keeps its layout space, and the click
                    // listener still runs if the button is tapped while hidden.
                    mSolveBtn.setVisibility(INVISIBLE);

                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);

                    // Reuses the wrong-message image, since no separate image is set for this
                    // state.
                    mShowImage.setImageResource(R.drawable.state_message_wrong);

                    setVisibility(VISIBLE);

                    break;
                case STATE_LOADING:

                    mStateMessage.setVisibility(GONE);
                    mSolveBtn.setVisibility(GONE);
                    mShowImage.setVisibility(GONE);
                    mLoadView.setVisibility(VISIBLE);
                    setVisibility(VISIBLE);
                    // Overrides the background restored at the top of this method; the next call
                    // restores it again.
                    setBackgroundColor(getResources().getColor(R.color.transparent));
                    break;
            }
        }

        // Queried on every call, so each network event triggers a fresh check.
        if (!NetWorkUtils.getInstance().isNetworkConnected()) {
            autoCheckState = AutoCheckState.STATE_NO_NETWORK;
        } else {
            autoCheckState = AutoCheckState.STATE_NORMAL;
        }

        // 网络检测结果不生效，始终按正常状态处理
        autoCheckState = AutoCheckState.STATE_NORMAL;


        // With autoCheckState at STATE_NORMAL, this switch only hides the view again when mState
        // is STATE_NORMAL and leaves every other state as set above.
        switch (autoCheckState) {
            case STATE_NORMAL:
                if (mState == State.STATE_NORMAL) {
                    setVisibility(GONE);
                }
                break;
            case STATE_NO_NETWORK:
                // This branch fixes the button label and ignores newText, and a click then opens
                // the system settings.
                mStateMessage.setVisibility(VISIBLE);
                mShowImage.setImageResource(R.drawable.state_no_network);
                if (!StringUtil.isEmpty(mMessage)) {
                    mStateMessage.setText(mMessage);
                } else {
                    mStateMessage.setText("当前没有网络连接");
                }
                mSolveBtn.setVisibility(VISIBLE);
                mSolveBtn.setText("点击连接网络");
                mLoadView.setVisibility(GONE);

                mShowImage.setVisibility(VISIBLE);
                setVisibility(VISIBLE);

                break;
            case STATE_NO_LOGIN:

                // Keeps the image and message of the mState branch visible but replaces their
                // content with login text.
                mStateMessage.setVisibility(VISIBLE);
                if (!StringUtil.isEmpty(mMessage)) {
                    mStateMessage.setText(mMessage);
                } else {
                    mStateMessage.setText("登录后查看");
                }
                mSolveBtn.setText("点击登录");
                mSolveBtn.setVisibility(VISIBLE);
                mLoadView.setVisibility(GONE);

                mShowImage.setVisibility(VISIBLE);
                mShowImage.setImageResource(R.drawable.state_no_login);

                setVisibility(VISIBLE);

                break;
        }
    }


    /**
     * Takes effect only while the view has children; setLayout adds four in the constructor, so
     * this holds unless they were removed. Example: setState(STATE_TIME_OUT) shows the time-out
     * image, the custom or built-in message and the button.
     */
    public void setState(State state) {
        if (getChildCount() > 0) {
            mState = state;
            checkState();
        }
    }

    /**
     * Must be called when the host goes away, because registration in init keeps the view
     * referenced by the default EventBus. Afterwards, setters and events must not reach
     * checkState, since it reads the cleared fields.
     */
    public void destory() {
        mStateMessage = null;
        mSolveBtn = null;
        mShowImage = null;
        EventBus.getDefault().unregister(this);
    }

    public void setOnPageStateClick(OnPageStateClick onPageStateClick) {
        this.onPageStateClick = onPageStateClick;
    }

    /**
     * Called when the button is clicked in STATE_MESSAGE_WRONG, STATE_NO_DATA, STATE_NO_FIND_PAGE,
     * STATE_NO_MESSAGE, STATE_TIME_OUT or STATE_SYSTEM_BUSY.
     */
    public interface OnPageStateClick {
        void onRefreshClick();
    }

    /**
     * Runs after the parent measure, so the measured width is known before the image is resized.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        resetView();
    }

    /**
     * The image is 80 percent of the view width with a 2:1 aspect ratio. Example: a width of 1000
     * gives 800 by 400, and a width of 333 gives 266.4 and 133.2, cut to 266 by 133 by the int
     * casts.
     */
    private void resetView() {
        int width = getMeasuredWidth();
        double d = width;
        d = d * 0.8;
        double k = d * 0.5;
        LayoutParams lp = (LayoutParams) mShowImage.getLayoutParams();
        lp.width = (int) d;
        lp.height = (int) k;
        mShowImage.setLayoutParams(lp);
    }
}
