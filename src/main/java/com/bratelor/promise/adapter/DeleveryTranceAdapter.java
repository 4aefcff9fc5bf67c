/*
 * Shows delivery tracking entries, each with a station text and a time. Position 0 uses
 * first_delivery_item, which also shows stateName and an icon picked from state; every other row
 * uses delivery_item. state must be non-null before the first row binds, because it is compared
 * with equals.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.TracesItem;

import java.util.ArrayList;
import java.util.List;

public class DeleveryTranceAdapter extends RecyclerView.Adapter<DeleveryTranceAdapter.MyViewHolder> {
	public List<TracesItem> list = new ArrayList<>();
	public String state;
	public String stateName;

	@Override
	@NonNull
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// View type 0 comes only from position 0 in getItemViewType.
		View view = LayoutInflater.from(parent.getContext()).inflate(viewType ==0?R.layout.first_delivery_item:R.layout.delivery_item, parent, false);

		return new MyViewHolder(view);
	}

	@Override
	public int getItemViewType(int position) {

		if(position == 0){
			return 0;
		}
		return 1;
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Appends a page of entries; a null list instead adopts data. setDataByRefresh replaces the
	 * list outright.
	 */
	public void setData(List<TracesItem> data) {
		if (list != null) {
			list.addAll(data);
		} else {
			list = data;
		}
		notifyDataSetChanged();
	}

	public void setDataByRefresh(List<TracesItem> data) {
		list = data;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		TracesItem item = list.get(holder.getAdapterPosition());
		// Only the first row touches stateNameTv and iconIv.
		if(getItemViewType(holder.getAdapterPosition()) == 0 ){
			holder.stateNameTv.setText(stateName);
			// "3" and "2" each get their own icon; any other value, such as "1", falls through to
			// the last one.
			if(state.equals("3")){
				holder.iconIv.setImageResource(R.mipmap.icon_wlxql_yqs);
			}else if(state.equals("2")){
				holder.iconIv.setImageResource(R.mipmap.icon_wlxq_ysz);
			}else{
				holder.iconIv.setImageResource(R.mipmap.icon_wlxq_psz);
			}

		}
		holder.titleTv.setText(item.getAcceptStation());
		holder.timeTv.setText(item.getCreatedTime());

	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView titleTv;
		TextView timeTv;

		ImageView iconIv;

		TextView stateNameTv;

		public MyViewHolder(View itemView) {
			super(itemView);
			iconIv = itemView.findViewById(R.id.icon_iv);
			stateNameTv = itemView.findViewById(R.id.state_name_tv);
			titleTv = itemView.findViewById(R.id.title_tv);
			timeTv = itemView.findViewById(R.id.time_tv);
		}
	}
}
