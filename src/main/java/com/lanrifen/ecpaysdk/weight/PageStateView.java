/*
 * Full-size overlay that shows one page state as an image, a message and an action button, or
 * hides itself in the normal state. The states cover error, empty, not found, timeout, busy,
 * coming soon and loading. Constructors read an initial state from XML, then setLayout builds the
 * child views once and calls checkState, which fills text, image and visibility from mState plus
 * the optional custom message and button label. setState, setText and setMessage store their value
 * and rerun checkState, so each call redraws the whole view. The button's click handler reads
 * mState and autoCheckState to hide the view, open system settings, or call the registered refresh
 * callback; onMeasure resizes the image from the view's width.
 */
package com.lanrifen.ecpaysdk.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrifen.ecpaysdk.R;
import com.lanrifen.ecpaysdk.net.NetUtils;
import com.lanrifen.ecpaysdk.net.StringUtil;
import com.lanrifen.ecpaysdk.utils.DensityUtil;

public class PageStateView extends RelativeLayout {

    //数字代表 文件脚本里面的索引
    public enum State {
        /**
         * The declaration order matches the integer values init reads from the XML state
         * attribute, 0 for STATE_NORMAL through 8 for STATE_LOADING, so adding or reordering
         * constants must be mirrored in init's switch.
         */
        STATE_NORMAL,
        STATE_MESSAGE_WRONG,
        STATE_NO_DATA,
        STATE_NO_FIND_PAGE,
        STATE_NO_MESSAGE,
        STATE_TIME_OUT,
        STATE_SYSTEM_BUSY,
        STATE_EXPECT,
        STATE_LOADING,
    }

    /**
     * Secondary state set by the connectivity check at the end of checkState; the click listener
     * reads it to decide whether the button opens system settings.
     */
    private enum AutoCheckState {
        STATE_NORMAL,
        STATE_NO_LOGIN,
        STATE_NO_NETWORK
    }

    Context mContext;

    Button mSolveBtn;
    ImageView mShowImage;

    TextView mStateMessage;

    View mLoadView;


    /**
     * Stays in place when no attributes are given or the XML value is outside 0 to 8, in which
     * case the view starts hidden.
     */
    State mState = State.STATE_NORMAL;
    //try again
    String oldText = "刷新试试";

    /**
     * Custom button label from setText; when it is empty, checkState shows oldText instead.
     */
    String newText;

    /**
     * Custom message that replaces the default text of every state while it is non-empty; it
     * survives setState calls until setMessage changes it.
     */
    String mMessage;
    private AutoCheckState autoCheckState = AutoCheckState.STATE_NORMAL;


    public PageStateView(Context context) {
        super(context);
        mContext = context;
        // With null attributes init skips the XML lookup, so a view built in code starts in
        // STATE_NORMAL and hidden.
        init(null);
    }


    public PageStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public PageStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(attrs);
    }


    /**
     * 设置页面可用状态下 的按钮显示值
     */
    public void setText(String text) {
        // A null argument keeps the earlier custom label rather than clearing it; the rerun of
        // checkState shows the label at once.
        if (text != null) {
            newText = text;
        }
        checkState();

    }

    /**
     * A null message is stored as an empty string, so checkState falls back to the current state's
     * default text.
     */
    public void setMessage(String text) {
        if (text != null) {
            mMessage = text;
        } else {
            mMessage = "";
        }
        checkState();
    }

    /**
     * Public, but setLayout adds children with addView, so a second call on the same instance
     * would add a second set of views.
     */
    public void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.PageStateView, 0, 0);
            // Values with no matching case fall through the switch and leave mState at
            // STATE_NORMAL.
            int stateType = typedArray.getInt(R.styleable.PageStateView_state, 0);
            switch (stateType) {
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
                    break;
            }
            typedArray.recycle();
        }
        setLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void setLayout() {
        setBackgroundColor(getResources().getColor(R.color.white));
        // The message view gets a fixed id so the button can be placed BELOW it and the image
        // ABOVE it, forming a column centred on the message.
        mStateMessage = new TextView(getContext());
        mStateMessage.setId(R.id.page_state_view_message);
        LayoutParams message_pa = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        message_pa.addRule(CENTER_IN_PARENT);
        mStateMessage.setLayoutParams(message_pa);
        mStateMessage.setTextColor(getResources().getColor(R.color.color_303133));
        mStateMessage.setTextSize(15);
        addView(mStateMessage);

        // Inflated with no parent, so the layout's own root params are dropped and addView gives
        // it RelativeLayout's default wrap-content params.
        mLoadView = LayoutInflater.from(getContext()).inflate(R.layout.lanrifen_dialog_wait, null);
        addView(mLoadView);

        mSolveBtn = new Button(getContext());
        mSolveBtn.setBackgroundResource(R.drawable.m_pay_shape_blue_radio_22);
        mSolveBtn.setId(R.id.page_state_view_btn);
        mSolveBtn.setTextColor(getResources().getColor(R.color.white));
        mSolveBtn.setTextSize(13);
        mSolveBtn.setPadding(DensityUtil.dip2px(30), 0, DensityUtil.dip2px(30), 0);
        LayoutParams btn_pa = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(40));
        btn_pa.addRule(CENTER_HORIZONTAL);
        btn_pa.addRule(BELOW, R.id.page_state_view_message);
        btn_pa.topMargin = DensityUtil.dip2px(20);
        mSolveBtn.setLayoutParams(btn_pa);

        addView(mSolveBtn);

        mShowImage = new ImageView(getContext());
        LayoutParams im_pa = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        im_pa.addRule(CENTER_HORIZONTAL);
        im_pa.addRule(ABOVE, R.id.page_state_view_message);
        mShowImage.setId(R.id.page_state_view_image);
        mShowImage.setLayoutParams(im_pa);
        addView(mShowImage);

        // The listener runs both switches on one click; in STATE_MESSAGE_WRONG with autoCheckState
        // normal the view is hidden and the refresh callback is still called.
        mSolveBtn.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                switch (autoCheckState) {
                    case STATE_NORMAL:
                        if (mState == State.STATE_MESSAGE_WRONG) {
                            setVisibility(GONE);
                        }
                        break;
                    case STATE_NO_NETWORK://跳转到设置页
                        // The cast below requires the view's context to be an Activity.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_SETTINGS);
                        ((Activity) getContext()).startActivity(intent);
                        break;
                }

                // STATE_EXPECT and STATE_LOADING have no case here, so clicks in them do nothing;
                // each error state calls onRefreshClick only when a listener has been set.
                switch (mState) {
                    case STATE_NORMAL:
                        setVisibility(GONE);
                        break;
                    case STATE_MESSAGE_WRONG://消息出错 请求后台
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
        // Applies the state read from XML now that all children exist.
        checkState();
    }

    /**
     * 检测网络 和页面状态
     */
    private void checkState() {
        // Reset to white first so that leaving STATE_LOADING, which sets a transparent background,
        // restores the opaque one.
        setBackgroundColor(getResources().getColor(R.color.white));
        if (mState != null) {
            switch (mState) {
                case STATE_NORMAL:
                    setVisibility(GONE);
                    break;
                case STATE_MESSAGE_WRONG:
                    // Every visible error state repeats this pattern: custom message or a
                    // state-specific default, custom label or oldText, the state's image, loading
                    // view hidden and the whole view shown.
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("获取信息异常");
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
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("暂无数据");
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
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("404未找到页面");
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
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("没有找到信息");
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
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("请求超时");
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
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("系统繁忙");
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
                // The button is INVISIBLE rather than GONE, so it keeps its space below the
                // message; this state reuses the message-wrong image.
                case STATE_EXPECT:
                    if (!StringUtil.isEmpty(mMessage)) {
                        mStateMessage.setText(mMessage);
                    } else {
                        mStateMessage.setText("敬请期待");
                    }
                    mSolveBtn.setVisibility(INVISIBLE);
                    mShowImage.setVisibility(VISIBLE);
                    mLoadView.setVisibility(GONE);
                    mShowImage.setImageResource(R.drawable.state_message_wrong);
                    setVisibility(VISIBLE);
                    break;
                // The message text is left as the previous state set it, and the transparent
                // background lets the content beneath show while the loading view is visible.
                case STATE_LOADING:
                    mSolveBtn.setVisibility(GONE);
                    mShowImage.setVisibility(GONE);
                    mLoadView.setVisibility(VISIBLE);
                    setVisibility(VISIBLE);
                    setBackgroundColor(getResources().getColor(R.color.transparent));
                    break;
            }
        }

        //判断网络状态
        if (!NetUtils.isConn(getContext())) {
            autoCheckState = AutoCheckState.STATE_NO_NETWORK;
        } else {
            autoCheckState = AutoCheckState.STATE_NORMAL;
        }
        // the network result is overridden; the state is always treated as normal
        autoCheckState = AutoCheckState.STATE_NORMAL;
        // For mState STATE_NORMAL this hides the view again; for any other state the content set
        // above stays as it is.
        switch (autoCheckState) {
            case STATE_NORMAL:
                if (mState == State.STATE_NORMAL) {
                    setVisibility(GONE);
                }
                break;
            case STATE_NO_NETWORK:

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
     * Before setLayout has added children the call is ignored and the state is not stored. Passing
     * null stores null, so checkState skips the state switch and leaves the current content.
     */
    public void setState(State state) {
        if (getChildCount() > 0) {
            mState = state;
            checkState();
        }
    }

    /**
     * Drops the references to three children that checkState, resetView and the click listener
     * dereference, so no setter, setState or measure pass should reach this view afterwards.
     */
    public void destory() {
        mStateMessage = null;
        mSolveBtn = null;
        mShowImage = null;
    }

    /**
     * Set through setOnPageStateClick; while null, button clicks in error states trigger no
     * refresh.
     */
    OnPageStateClick onPageStateClick;

    public interface OnPageStateClick {
        public void onRefreshClick();
    }


    public void setOnPageStateClick(OnPageStateClick onPageStateClick) {
        this.onPageStateClick = onPageStateClick;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after every measure pass, so the image size tracks the view's current width.
        resetView();
    }

    private void resetView() {
        // The image is 80% of the view's width and half that tall; a 1000px-wide view gives an 800
        // by 400 image.
        double width = getMeasuredWidth() * .8;
        LayoutParams layoutParams = (LayoutParams) mShowImage.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width * .5);
        mShowImage.setLayoutParams(layoutParams);
    }

    /**
     * Gives callers the action button to restyle it or replace its click listener; returns null
     * after destory.
     */
    public Button getSolveBtn() {
        return mSolveBtn;
    }
}
