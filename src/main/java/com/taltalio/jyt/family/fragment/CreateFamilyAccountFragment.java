/*
 * Collects a name and ID number for the relation passed in as an argument, looks up matching
 * accounts and adds the chosen one as a family member. Submit validates the input and then calls
 * portal.app.querySSCard. A successful response is handed to MyHandler, which shows a picker when
 * two or more accounts come back and otherwise uses the single one. addFamily refuses the user's
 * own ID and sends the account with mFamilyRelation's relationId to portal.family.addFamily. It
 * posts EVENT_FAMILY_LIST on success. Every change in either text field re-evaluates whether
 * Submit is enabled.
 */
package com.taltalio.jyt.family.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.family.adapter.SSCardListAdapter;
import com.taltalio.jyt.family.bean.FamilyRelation;
import com.taltalio.jyt.home.bean.QuerySSCardEntity;
import com.taltalio.jyt.home.bean.QuerySSCardVO;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.net.utils.StringUtil;
import com.taltalio.jyt.utils.CommonUtil;
import com.taltalio.jyt.utils.ToastUtils;
import com.taltalio.jyt.utils.eventbus.MessageEvent;
import com.taltalio.jyt.weight.dialog.ActionSheetDialog;
import com.taltalio.jyt.weight.dialog.listener.OnOperItemClickL;
import com.taltalio.jyt.weight.edittext.CustomInput;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CreateFamilyAccountFragment extends BaseFragment implements View.OnClickListener{

    /**
     * The what value that marks an account-lookup result for MyHandler.
     */
    private final static int HANDLE_REQUEST_SSCARD_INFO_RESULT = 0;

    @BindView(R.id.tv_relation_name)
    TextView mRelateionName;//关系的称呼
    @BindView(R.id.iv_icon)
    ImageView mUserIcon;//关系人的图标
    @BindView(R.id.et_name_input)
    CustomInput mNameInput;//关系人的名字
    @BindView(R.id.et_id_input)
    CustomInput mIDInput;//关系人的证件号
    @BindView(R.id.submit)
    Button mSubmit;//提交请求

    /**
     * Set only when the argument is a FamilyRelation; addFamily reads its relationId.
     */
    private FamilyRelation mFamilyRelation;

    private MyHandler mHandler;//处理账户查询结果

    /**
     * The relation travels as a Serializable argument under PARAM_KEY_RELATION_DTO and is read
     * back in doInitView.
     */
    public static CreateFamilyAccountFragment getInstance(FamilyRelation familyRelation) {
        CreateFamilyAccountFragment createFamilyAccountFragment = new CreateFamilyAccountFragment();
        Bundle params = new Bundle();
        params.putSerializable("PARAM_KEY_RELATION_DTO", familyRelation);
        createFamilyAccountFragment.setArguments(params);
        return createFamilyAccountFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_create_family_account;
    }

    @Override
    public void doInitView(View view) {
        mHandler = new MyHandler(this);

        Serializable serializable = getArguments().getSerializable("PARAM_KEY_RELATION_DTO");
        // A missing or different argument leaves mFamilyRelation null and the label and icon
        // unchanged.
        if(serializable != null && serializable instanceof FamilyRelation){
            mFamilyRelation = (FamilyRelation)serializable;

            mRelateionName.setText(mFamilyRelation.getToHonorific());
            // A code that CommonUtil.isFemale accepts selects the girl icon; any other code
            // selects the boy icon.
            boolean isFemale = CommonUtil.isFemale(mFamilyRelation.getToHonorificCode());
            mUserIcon.setBackgroundResource(isFemale?R.drawable.user_girl_no_shadow:R.drawable.user_boy_no_shadow);
        }

        mSubmit.setOnClickListener(this);//提交请求按钮

        //输入框监听
        mNameInput.setTextChangedListener(new CustomInput.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Rechecked on every text change so Submit follows the content of both fields.
                changeButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //输入框监听
        mIDInput.setTextChangedListener(new CustomInput.TextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                changeButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables Submit when the trimmed name and the ID text are both non-empty according to
     * StringUtil.isEmpty. Full validation of the ID waits for the click.
     */
    private void changeButtonStatus(){
        boolean enabled = false;//是否启用
        if(!StringUtil.isEmpty(mNameInput.getText().toString().trim())
                && !StringUtil.isEmpty(mIDInput.getText().toString())){
            enabled = true;
        }

        mSubmit.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {

        // The name is trimmed but the ID is passed on as typed; checkInputNum validates both
        // before any request.
        String userName = mNameInput.getText().toString().trim();
        String IDNum = mIDInput.getText().toString();

        if(!checkInputNum(userName,IDNum))
            return;

        requestUserInfoByID(userName,IDNum);
    }

    /**
     * Looks up accounts by ID card and name. The ID is upper-cased first, so an ID typed ending in
     * a lower-case x is sent ending in X.
     */
    private void requestUserInfoByID(String userName,String id){
        showDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("idCard", id.toUpperCase());
        params.put("name", userName);
        HttpConfig.doPostRequest("portal.app.querySSCard", params,false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                // Skips the toast once the host activity is gone or finishing.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                ToastUtils.showWarn(getContext(), "创建失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // A success is handed through mHandler, so the result is processed in
                // handleMessage; a null response or any code other than 000000 shows the failure
                // toast.
                if(response != null && "000000".equals(response.getRespCode())){
                    Message message = mHandler.obtainMessage();
                    // If DealJson yields null here, handleMessage reports it as no account found.
                    message.obj = DealJson.toObject(response,QuerySSCardVO.class);
                    message.what = HANDLE_REQUEST_SSCARD_INFO_RESULT;
                    mHandler.sendMessage(message);
                }else{
                    ToastUtils.showWarn(getContext(), "创建失败");
                }

            }
        });
    }

    /**
     * Shows a toast for the first failing check and returns false. An empty name is checked first,
     * then any non-empty message from CommonUtil.validateIDCard; an empty message means the ID
     * passed.
     */
    private boolean checkInputNum(String userName,String idNum){
        if(StringUtil.isEmpty(userName)){
            ToastUtils.showWarn(getContext(), "请输入对方姓名");
            return false;
        }

        String result = CommonUtil.validateIDCard(idNum);
        if(!StringUtil.isEmpty(result)){
            ToastUtils.showWarn(getContext(), result);
            return false;
        }

        return true;
    }

    /**
     * Static handler that holds the fragment only through a SoftReference, so the handler itself
     * does not keep it reachable. A cleared reference or a detached fragment causes the message to
     * be dropped.
     */
    private static class MyHandler extends Handler{

        private SoftReference<CreateFamilyAccountFragment> fragmentSoftReference;

        public MyHandler(CreateFamilyAccountFragment fragment){
            fragmentSoftReference = new SoftReference<CreateFamilyAccountFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            final CreateFamilyAccountFragment createFamilyAccountFragment = fragmentSoftReference.get();
            if(createFamilyAccountFragment == null || createFamilyAccountFragment.isDetached())
                return;

            switch (msg.what){
                case HANDLE_REQUEST_SSCARD_INFO_RESULT:
                    final QuerySSCardVO ssCardVO = (QuerySSCardVO)msg.obj;
                    // A null result or an empty entity list means no account was found.
                    if(ssCardVO == null || ssCardVO.getEntity().size() == 0){
                        ToastUtils.showWarn(createFamilyAccountFragment.getContext(), "未找到账户");
                        return;
                    }

                    List<QuerySSCardEntity> ssCardEntity = ssCardVO.getEntity();
                    // Two or more accounts, for example 3, open an action sheet to pick one;
                    // exactly 1 account is added directly.
                    if(ssCardEntity.size() >= 2){
                        SSCardListAdapter adapter = new SSCardListAdapter(createFamilyAccountFragment.getContext(),ssCardEntity,R.layout.item_user_info);
                        ActionSheetDialog dialog = new ActionSheetDialog(createFamilyAccountFragment.getContext(),adapter,null);
                        dialog.title("请选择一个示例智慧医院账户")
                                .titleTextSize_SP(14.5f)
                                .layoutAnimation(null)
                                .cancelText("取消")
                                .show();

                        dialog.setOnOperItemClickL(new OnOperItemClickL() {
                            @Override
                            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped item is read back from the sheet's adapter, which is
                                // the SSCardListAdapter built over ssCardEntity.
                                QuerySSCardEntity ssCardEntity = (QuerySSCardEntity) parent.getAdapter().getItem(position);
                                createFamilyAccountFragment.addFamily(ssCardEntity);
                            }
                        });
                    }else{
                        createFamilyAccountFragment.addFamily(ssCardEntity.get(0));
                    }
                    break;
            }

        }
    }

    /**
     * Adds the given account as a family member under the current relation; a null account is
     * ignored.
     */
    private void addFamily(final QuerySSCardEntity ssCardEntity){
        if(ssCardEntity == null)
            return;

        // The user's own ID card is refused before any request is made.
        if(LoginHelper.getInstance().isSelf(ssCardEntity.getIdCard())){
            ToastUtils.showWarn(getContext(), "不能添加自己");
            return;
        }

        showDialog();
        HashMap<String, String> params = new HashMap<>();
        // The card number goes through StringUtil.replaceCardNo before it is sent.
        params.put("cardNo", StringUtil.replaceCardNo(ssCardEntity.getSsCard()));
        params.put("idNo", ssCardEntity.getIdCard());
        params.put("userName", ssCardEntity.getUserName());
        // Requires mFamilyRelation, which is set only when the fragment argument held a
        // FamilyRelation.
        params.put("relationId", mFamilyRelation.getRelationId());

        HttpConfig.doPostRequest("portal.family.addFamily", params,false, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator
                .getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtils.showWarn(getContext(), "添加失败，请稍候重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                dismissDialog();
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // On success it posts EVENT_FAMILY_LIST so listeners reload the family list;
                // otherwise it shows the server's message.
                if ("000000".equals(response.getRespCode())) {
                    ToastUtils.showWarn(getContext(), "添加成功");
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_FAMILY_LIST));
                } else {
                    ToastUtils.showWarn(getContext(), response.getRespMsg());
                }
            }
        });
    }
}
