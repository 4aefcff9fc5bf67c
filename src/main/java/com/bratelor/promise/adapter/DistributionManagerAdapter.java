/*
 * Lists the partners under a distribution manager, each row showing avatar, name, trust level and
 * proxy count. Tapping a row starts CheckPartnerActivity with the partner's USER_ID through the
 * owning fragment. setData appends a page and setDataByRefresh replaces the list. The tap handler
 * is a ZClickListenerWithLoginCheck whose click method holds the body.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.CheckPartnerActivity;
import com.bratelor.promise.fragment.DistributionManagerFragment;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.DistributorMangerQueryListInfo;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class DistributionManagerAdapter extends RecyclerView.Adapter<DistributionManagerAdapter.MyViewHolder> {
	/**
	 * Starts empty and is read on each bind; setDataByRefresh may replace it with the caller's
	 * list or with null, and getItemCount treats null as 0.
	 */
	public List<DistributorMangerQueryListInfo> list = new ArrayList<>();
	DistributionManagerFragment distributionManagerFragment;

	public DistributionManagerAdapter(DistributionManagerFragment distributionManagerFragment) {
		this.distributionManagerFragment = distributionManagerFragment;
	}

	@Override
	@NonNull
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atribution_manager_item, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Appends to the current list, so data must be non-null while the list exists, because addAll
	 * throws on null.
	 */
	public void setData(List<DistributorMangerQueryListInfo> data) {
		if (list != null) {
			list.addAll(data);
		} else {
			list = data;
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list by reference and logs it first; later setData calls append into the
	 * caller's list object.
	 */
	public void setDataByRefresh(List<DistributorMangerQueryListInfo> data) {
		Logger.d("set order list: " + data);
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

		DistributorMangerQueryListInfo rsp = list.get(holder.getAdapterPosition());
		ZR.setCircleImageWithOutPreview(holder.userIconIv, rsp.getAvatar());

		holder.userNameTv.setText(rsp.getRealname());
		// The trust level is formatted by NumberFormatUtil.formatInteger and then suffixed with
		// "诺".
		holder.trustLevelTv.setText(NumberFormatUtil.formatInteger(rsp.getTrustLevel()) + "诺");
		// Builds the label from a fixed prefix followed by the raw proxy count, for example
		// "代理服务数3".
		holder.delegateNumberTv.setText(new StringBuilder("代理服务数").append(rsp.getProxyNum()).toString());
		holder.rootView.setOnClickListener(new ZClickListenerWithLoginCheck() {
			@Override
			public void click(View v) {

				// Uses the fragment's context and its startActivityForResult with request code 1,
				// so Android returns the result to the fragment's onActivityResult rather than
				// only to the host activity.
				Intent intent = new Intent(distributionManagerFragment.getContext(), CheckPartnerActivity.class);
				intent.putExtra("USER_ID", rsp.getUserId());
				distributionManagerFragment.startActivityForResult(intent, 1);


			}
		});
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		View rootView;
		TextView userNameTv;
		ImageView userIconIv;
		TextView trustLevelTv;
		TextView delegateNumberTv;

		public MyViewHolder(View itemView) {
			super(itemView);

			rootView = itemView.findViewById(R.id.root_view);
			userIconIv = itemView.findViewById(R.id.user_icon_iv);
			userNameTv = itemView.findViewById(R.id.user_name_tv);
			trustLevelTv = itemView.findViewById(R.id.trust_grade_tv);
			delegateNumberTv = itemView.findViewById(R.id.delegate_nubmer_tv);
		}
	}
}
