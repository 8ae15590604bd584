/*
 * Shows a hospital's menu entries in a four-column grid and hands a tapped entry to the proxy's
 * menu subject for navigation. setMenus supplies the entries along with the hospital and charge
 * type that each jump carries. It may run before or after doInitView, since the adapter reads from
 * the same mMenus list and is only notified when it already exists.
 */
package com.taltalio.jyt.guide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvivan.ehui.ui.adapter.MultiItemTypeAdapter;
import com.taltalio.jyt.Proxy.ProxyManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.base.BaseFragment;
import com.taltalio.jyt.guide.adapter.IndexMenuAdapter;
import com.taltalio.jyt.guide.bean.MedicalGuideDTO;
import com.taltalio.jyt.guide.bean.MedicalGuideMenuDTO;
import com.taltalio.jyt.net.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends BaseFragment {

	/**
	 * Set only by setMenus; a menu tap reads its merchId, so setMenus must supply a non-null DTO
	 * before any entry is tapped.
	 */
	MedicalGuideDTO medicalGuideDTO;
	String chargeType;
	
	@BindView(R.id.index_menu)
	RecyclerView mMenuRecycle;
	
	IndexMenuAdapter mMenuAdapter;
	List<MedicalGuideMenuDTO> mMenus = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_menu;
	}

	@Override
	public void doInitView(View view) {
		mMenuAdapter = new IndexMenuAdapter(getActivity(), R.layout.item_index_menu, mMenus);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
		mMenuRecycle.setLayoutManager(gridLayoutManager);
		mMenuRecycle.setAdapter(mMenuAdapter);
		mMenuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<MedicalGuideMenuDTO>() {
			@Override
			public void onItemClick(View view, MedicalGuideMenuDTO medicalGuideMenuDTO, int position) {
				// Entries with no Android URL value are ignored and do nothing when tapped.
				if (medicalGuideMenuDTO == null || StringUtil.isEmpty(medicalGuideMenuDTO.getIsAndroidUrl())) {
					return;
				}
				Intent intent = new Intent();
				// The id is sent as a string; for example 12 becomes "12".
				intent.putExtra("medicalId", "" + medicalGuideMenuDTO.getId());
				intent.putExtra("medicalGuideDTO",medicalGuideDTO);
				intent.putExtra("merchId",medicalGuideDTO.getMerchId());
				intent.putExtra("chargeType", chargeType);
				ProxyManager.getInstance().getMenuSubject().medicalMenuJump(getActivity(), medicalGuideMenuDTO, intent);
			}
		});
	}
	
	/**
	 * Replaces the menu contents rather than appending to them. A null list leaves the menu empty,
	 * while the hospital and charge type are still stored.
	 */
	public void setMenus(List<MedicalGuideMenuDTO> medicalGuideMenuDTOS, MedicalGuideDTO medicalGuideDTO, String chargeType) {
		this.chargeType = chargeType;
		this.medicalGuideDTO = medicalGuideDTO;
		mMenus.clear();
		if (medicalGuideMenuDTOS != null) {
			mMenus.addAll(medicalGuideMenuDTOS);
		}
		if (mMenuAdapter != null) {
			mMenuAdapter.notifyDataSetChanged();
		}
	}
}
