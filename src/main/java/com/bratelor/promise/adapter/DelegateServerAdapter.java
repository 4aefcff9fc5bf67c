/*
 * Lists distributors, each row showing avatar, name, trust level, a service count and a nested
 * vertical list of the distributor's products. Every bind builds a new SubDelegateServerAdapter
 * for the owning activity and fills it with that row's products. Rows with more than one product
 * get a DelegateFoldListener, built from the holder and the nested adapter, on their root view.
 * Rows with no products or one product lose the count button's drawables. setData appends a page
 * of results and setDataByRefresh replaces the whole list.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.DelegateServerActivity;
import com.bratelor.promise.server.resp.DistributorProduct;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class DelegateServerAdapter extends RecyclerView.Adapter<DelegateServerAdapter.MyViewHolder> {
	/**
	 * Starts empty, but setDataByRefresh can swap in the caller's list or null; getItemCount
	 * treats null as 0.
	 */
	public List<DistributorProduct> list = new ArrayList<>();
	DelegateServerActivity activity;

	public DelegateServerAdapter(DelegateServerActivity activity) {
		this.activity = activity;
	}

	@Override
	@NonNull
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.delegate_server_item, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Appends to the current list, which requires a non-null data whenever the list exists,
	 * because addAll throws on null. When the list is null it adopts data itself.
	 */
	public void setData(List<DistributorProduct> data) {
		if (list != null) {
			list.addAll(data);
		} else {
			list = data;
		}
		notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list by reference, so later setData calls append into that same list
	 * object.
	 */
	public void setDataByRefresh(List<DistributorProduct> data) {
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

		DistributorProduct item = list.get(holder.getAdapterPosition());
		holder.subRecyclerView.setLayoutManager(new LinearLayoutManager(holder.subRecyclerView.getContext(), RecyclerView.VERTICAL, false));
		SubDelegateServerAdapter adapter = new SubDelegateServerAdapter(activity);

		// A null product list counts as 0, giving the label "共0个服务".
		holder.serverNumberButton.setText(new StringBuilder("共").append(item.getProducts() == null ? 0 : item.getProducts().size()).append("个服务").toString());
		adapter.setDataByRefresh(item.getProducts());
		holder.subRecyclerView.setAdapter(adapter);
		ZR.setCircleImageWithOutPreview(holder.userIconIv, item.getAvatar());

		holder.userNameTv.setText(item.getRealname());
		holder.trustLevelTv.setText(NumberFormatUtil.formatInteger(item.getTrustLevel()) + "诺");
		// Taken together, the three checks mean a null list or a size of 0 or 1.
		if (item.getProducts() == null || item.getProducts().isEmpty() || item.getProducts().size() <= 1) {
			holder.serverNumberButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			holder.rootView.setOnClickListener(new DelegateFoldListener(holder, adapter));
		}
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		public View rootView;
		RecyclerView subRecyclerView;
		TextView serverNumberButton;
		View userLayout;
		boolean foldable = true;
		TextView userNameTv;
		ImageView userIconIv;
		TextView trustLevelTv;

		public MyViewHolder(View itemView) {
			super(itemView);
			rootView = itemView.findViewById(R.id.root_view);
			userLayout = itemView.findViewById(R.id.user_icon_layout);
			serverNumberButton = itemView.findViewById(R.id.server_number_button);
			subRecyclerView = itemView.findViewById(R.id.sub_recycler_view);
			trustLevelTv = itemView.findViewById(R.id.trust_grade_tv);
			userIconIv = itemView.findViewById(R.id.user_icon_iv);
			userNameTv = itemView.findViewById(R.id.user_name_tv);
		}
	}
}
