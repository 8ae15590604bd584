/*
 * Loads the medical guide hospital list from the server and shows it in a pull-to-refresh list.
 * Tapping a row, or picking a hospital in the search dialog, opens IndexActivity with that
 * hospital's MedicalGuideDTO under the "medicalGuideDTO" extra. Each response rebuilds three
 * collections together: the displayed list, a map from full name to hospital, and a parallel list
 * of search parameters for the dialog. doInitView creates these collections and must run before
 * any load, because the load callbacks write to them.
 */
package com.taltalio.jyt.guide.fragment;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.kaozhibao.mylibrary.http.XBaseResponse;
import com.kaozhibao.mylibrary.network.callback.GenericsCallback;
import com.module.appointment.dialog.SearchHospitalDialog;
import com.module.appointment.entity.MedicalGuideEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.guide.activity.IndexActivity;
import com.taltalio.jyt.guide.adapter.TreatHospitalAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.net.HttpConfig;
import com.taltalio.jyt.net.utils.DealJson;
import com.taltalio.jyt.net.utils.IJsonGenericsSerializator;
import com.taltalio.jyt.utils.IntentUtil;
import com.taltalio.jyt.weight.scrollview.RecyclerViewWithRefresh;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GuideFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Built once in doInitView over mHospitals; later loads refill that same list object and
     * notify the adapter instead of making a new adapter.
     */
    TreatHospitalAdapter mAdapter;
    @BindView(R.id.guide_list)
    RecyclerViewWithRefresh mHospList;

    @BindView(R.id.iv_search_hospital)
    ImageView searchHospital;

    private List<MedicalGuideDTO> mHospitals;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_guide;
    }

    /**
     * One Param per hospital, in the same order as mHospitals, rebuilt on each load and handed to
     * the search dialog.
     */
    private ArrayList<MedicalGuideEntity.Param> searchRawDatas;

    // Hospitals keyed by full name, used to resolve search results
    private Map<String, MedicalGuideDTO> medicalGuideDTOMap;


    /**
     * The collections are created before the adapter and before the first getHospitalList call,
     * since both the adapter and the response callback use them.
     */
    @Override
    public void doInitView(View view) {
        searchRawDatas=new ArrayList<>();
        mHospitals = new ArrayList<>();
        medicalGuideDTOMap = new ArrayMap<>();
        mAdapter = new TreatHospitalAdapter(this.getContext(), R.layout.item_treat_hospital, mHospitals);
        mHospList.setAdapter(mAdapter);
        // Passing a DTO through putExtra means MedicalGuideDTO has to be Serializable or
        // Parcelable for the Intent to accept it.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalGuideDTO>() {
            @Override
            public void onItemClick(View view, MedicalGuideDTO medicalGuideDTO, int i) {
                Intent intent = new Intent(getActivity(), IndexActivity.class);
                intent.putExtra("medicalGuideDTO", medicalGuideDTO);
                IntentUtil.startActivity(getActivity(), intent);
            }
        });
        mHospList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getHospitalList();
            }
        });

        searchHospital.setOnClickListener(this);
        // Only refresh is offered, because getHospitalList fetches the whole list in one request
        // with no paging parameters.
        mHospList.setEnableLoadMore(false);
        getHospitalList();

    }



    /**
     * Posts to "app.findMedicalGuideApp" with null parameters. Each successful response replaces
     * all earlier data, and both the error and success paths end the refresh indicator.
     */
    public void getHospitalList() {
        HttpConfig.doPostRequest("app.findMedicalGuideApp", null, true, new GenericsCallback<XBaseResponse>(IJsonGenericsSerializator.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the previously loaded hospitals stay on screen; only the refresh
                // animation is stopped.
                e.printStackTrace();
                mHospList.doFinish();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // If the activity is gone or finishing, the callback returns before touching any
                // views or data.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mHospList.doFinish();
                // All three collections are cleared together so they stay in step. A null parse
                // result therefore leaves the list, the map and the search data all empty.
                mHospitals.clear();
                searchRawDatas.clear();
                medicalGuideDTOMap.clear();
                List<MedicalGuideDTO> hospitals = DealJson.toList(response, MedicalGuideDTO.class);
                if (hospitals != null) {
                    mHospitals.addAll(hospitals);
                    for (MedicalGuideDTO medicalGuideDTO : mHospitals) {
                        // If two hospitals share a full name, the later one overwrites the
                        // earlier, so a search pick with that name opens the last one.
                        medicalGuideDTOMap.put(medicalGuideDTO.getFullName(),medicalGuideDTO);
                        MedicalGuideEntity.Param medicalParam = new MedicalGuideEntity.Param();
                        medicalParam.setAddress(medicalGuideDTO.getAddress());
                        medicalParam.setAreaCode(medicalGuideDTO.getAreaCode());
                        medicalParam.setFullName(medicalGuideDTO.getFullName());
                        medicalParam.setHospLevel(medicalGuideDTO.getHospLevel());
                        medicalParam.setMedicalIcon(medicalGuideDTO.getMedicalIcon());
                        medicalParam.setMerchId(medicalGuideDTO.getMerchId());
                        // Param stores sort as text, so the value is converted; for example 3
                        // becomes "3".
                        medicalParam.setSort(String.valueOf(medicalGuideDTO.getSort()));
                        medicalParam.setMerchName(medicalGuideDTO.getMerchName());
                        medicalParam.setStatus(medicalGuideDTO.getStatus());
                        searchRawDatas.add(medicalParam);
                    }
                }
                // Runs even when the parse returned null, so an emptied list is redrawn.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search icon registers this listener. Before the first successful load,
        // searchRawDatas is empty and the dialog has nothing to show.
        final SearchHospitalDialog searchDialog = SearchHospitalDialog.getInstance(searchRawDatas);
        searchDialog.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener< MedicalGuideEntity.Param>() {
            @Override
            public void onItemClick(View view, MedicalGuideEntity.Param params, int position) {
                // Search results are mapped back to the full DTO by name. A name missing from the
                // map yields null, which is then put into the intent.
                MedicalGuideDTO medicalGuideDTO=medicalGuideDTOMap.get(params.getFullName());
                Intent intent = new Intent(getActivity(), IndexActivity.class);
                intent.putExtra("medicalGuideDTO",medicalGuideDTO );
                IntentUtil.startActivity(getActivity(),intent);
                searchDialog.dismiss();
            }
        });
        searchDialog.show(getActivity());
    }
}
