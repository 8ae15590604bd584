/*
 * Dialog that lets the logged-in user pick themselves or a family member on a wheel. Submit
 * reports null for the user, or the chosen FamilyVO. Wheel entries are built in mDatas as a name
 * plus a masked card number: the user comes first, then each family member in FamilyHelper's
 * order. That order keeps wheel index i above 0 matched to family index i-1. When FamilyHelper has
 * no cached family, the list is fetched, cached in FamilyHelper and the entries rebuilt.
 */
package com.taltalio.jyt.weight.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.taltalio.jyt.R;
import com.taltalio.jyt.exception.BaseException;
import com.taltalio.jyt.home.bean.FamilyVO;
import com.taltalio.jyt.mine.utils.FamilyHelper;
import com.taltalio.jyt.mine.utils.LoginHelper;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.messageDeal.SensitiveDeal;
import com.taltalio.jyt.weight.listview.OnMultiClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChangeUserDialog extends BaseDialog {

    OnSelectListener onSelectListener;
    private TextView mSubmit;
    private WheelView mWheel;
    /**
     * The wheel adapter reads this list live, so refilling it changes the wheel's items without a
     * new adapter.
     */
    List<String> mDatas = new ArrayList<String>();

    public ChangeUserDialog(Context context, int theme) {
        super(context, theme);
    }

    public ChangeUserDialog(Context context) {
        this(context, 0);
    }

    @Override
    public View onCreateView() {
        View v = View.inflate(mContext, R.layout.dialog_change_user, null);
        return v;
    }

    @Override
    public void setUiBeforShow() {
        mSubmit = (TextView) findViewById(R.id.change_user_submit);
        mWheel = (WheelView) findViewById(R.id.change_user_wheel);
        // Count and items come straight from mDatas on each call.
        WheelAdapter<String> nameAdapter = new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return mDatas.size();
            }

            @Override
            public String getItem(int index) {
                return mDatas.get(index);
            }

            @Override
            public int indexOf(String o) {
                // Always reports index 0, whatever the item.
                return 0;
            }
        };

        mWheel.setAdapter(nameAdapter);
        mWheel.setCyclic(false);

        mSubmit.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (onSelectListener != null) {
                    // position 0 is the logged-in user, the rest are family members
                    int position = mWheel.getCurrentItem();
                    if (position == 0) {
                        onSelectListener.onSelece(null);
                    } else {
                        // Maps back into FamilyHelper's current list, e.g. wheel index 2 gives
                        // getFamilys().get(1), the second member; this holds only while that list
                        // matches the one setWheelData used.
                        onSelectListener.onSelece(FamilyHelper.getInstance().getFamilys().get(position - 1));
                    }
                }
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        GradientDrawable dra = new GradientDrawable();
        dra.setColor(Color.parseColor("#00000000"));
        getWindow().setBackgroundDrawable(dra);
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().setDimAmount(0.5f);
        }
        // Runs after the adapter is attached so entries added now are read by the wheel.
        setData();
    }

    public void hideProgressDialog() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    ChangeUserDialog.this.dismiss();
                } catch (BaseException e) {
                }
            }
        });
    }

    public interface OnSelectListener {
        void onSelece(FamilyVO familyDTO);
    }

    public void setWheelData() {
        // With no cached family the entries are left as they were, without even the user row.
        if (FamilyHelper.getInstance().getFamilys() == null)
            return;
        mDatas.clear();
        // The user row is always index 0, which the submit handler relies on.
        mDatas.add(LoginHelper.getInstance().getUserName() + "(" + SensitiveDeal.sensitiveSsid(LoginHelper.getInstance().getSbCard()) + ")");
        for (FamilyVO dto : FamilyHelper.getInstance().getFamilys()) {
            mDatas.add(FamilyHelper.getInstance().getUserName(dto) + "(" + SensitiveDeal.sensitiveSsid(FamilyHelper.getInstance().getSbCard(dto)) + ")");
        }
    }

    public void setData() {
        // A null or empty family list both lead to a request.
        if (FamilyHelper.getInstance().getFamilys() != null && FamilyHelper.getInstance().getFamilys().size() > 0) {
            setWheelData();
        } else {
            requestFamilyDatas();
        }
    }


    public void requestFamilyDatas() {
        // Posts with no parameters; errors are ignored, so the wheel keeps whatever entries it
        // had.
        HttpConfig.doPostRequest("portal.family.getFamilyNew", null, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(XBaseResponse entityResponse, int id) {
                // A response arriving after the dialog closed is dropped, and so is not cached in
                // FamilyHelper either.
                if (!ChangeUserDialog.this.isShowing())
                    return;
                // Only a response code of "000000" is treated as success.
                if (entityResponse != null && "000000".equals(entityResponse.getRespCode())) {
                    List<FamilyVO> familyDTO = DealJson.toList(entityResponse, FamilyVO.class);
                    if (familyDTO != null) {
                        // The family list is cached before the rows are rebuilt, so the submit
                        // handler's lookups use the same list.
                        FamilyHelper.getInstance().setFamilys(familyDTO);
                        setWheelData();
                    }
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


}
