/*
 * Lists the clients under a distributor. Each row shows the avatar, real name, trust level,
 * income, last purchase time and service, plus an optional distributor name. setData appends a
 * page, or takes the caller's list when none is held, and setDataByRefresh replaces it; both
 * redraw every row. A tap opens CheckClientInfoActivity for that client and passes along the
 * delegation flag given to the constructor.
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
import com.bratelor.promise.activity.CheckClientInfoActivity;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.server.req.DistributorSellerManagerRsp;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;


import java.util.ArrayList;
import java.util.List;

public class ClientsManagerAdapter extends RecyclerView.Adapter<ClientsManagerAdapter.MyViewHolder> {

    public List<DistributorSellerManagerRsp> list = new ArrayList<>();


    boolean isDelegated;

    public ClientsManagerAdapter(boolean isDelegated){
        this.isDelegated = isDelegated;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<DistributorSellerManagerRsp> list) {
        // A null current list is replaced outright; otherwise the new page is appended, and a null
        // argument makes addAll throw.
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }


    public void setDataByRefresh(List<DistributorSellerManagerRsp> list) {

        // Keeps the caller's list object, so later appends go into it; a null list yields zero
        // rows.
        this.list = list;
        notifyDataSetChanged();
    }




    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DistributorSellerManagerRsp rsp = list.get(holder.getAdapterPosition());
        // The listener captures this row's item, so each tap sends the user id of the client bound
        // at that time, along with the adapter's isDelegated value under IS_DELEGATER.
        holder.rootView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                Intent intent = new Intent(v.getContext() , CheckClientInfoActivity.class);
                intent.putExtra("USER_ID" , rsp.getUserId());
                intent.putExtra("IS_DELEGATER" , ClientsManagerAdapter.this.isDelegated);
                v.getContext().startActivity(intent);
            }
        });
        ZR.setCircleImageWithOutPreview(holder.userIconIv , rsp.getAvatar());
        holder.userNameTv.setText(rsp.getRealname());
        // The trust level goes through NumberFormatUtil.formatInteger and then gets the fixed
        // suffix appended.
        holder.trustLevelTv.setText(NumberFormatUtil.formatInteger(rsp.getTrustLevel()) + "诺");
        ZR.setCurrentMoney(holder.benefitTv , rsp.getIncome());
        holder.lastPurchaseTimeTv.setText(new StringBuilder("上次购买时间：")
                .append(rsp.getLastBuyTime()).toString());
        // An empty distributor name hides its line, which keeps a recycled row from showing an old
        // name; otherwise the line is shown with a prefix.
        if (StringUtil.isEmpty(rsp.getFromName())) {
            holder.clientNameTv.setVisibility(View.GONE);
        } else {
            holder.clientNameTv.setVisibility(View.VISIBLE);
            holder.clientNameTv.setText(new StringBuilder("分销商：")
                    .append(rsp.getFromName()).toString());
        }

        holder.serviceNameTv.setText(new StringBuilder("上次购买服务:")
                .append(rsp.getLastBuyService())
                .toString());

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clients_manager_item, parent, false);

        return new MyViewHolder(view);
    }


    /**
     * Inner holder that looks up each row view once. trustLevelTv is bound to the layout's
     * trust_grade_tv and benefitTv to price_benifit_tv.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView serviceNameTv;
        TextView clientNameTv;
        TextView lastPurchaseTimeTv;

        ImageView userIconIv;
        TextView userNameTv;
        TextView trustLevelTv;
        TextView benefitTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            serviceNameTv = itemView.findViewById(R.id.last_purchase_service_tv);
            clientNameTv = itemView.findViewById(R.id.client_name_tv);
            lastPurchaseTimeTv = itemView.findViewById(R.id.last_purchase_time_tv);
            userIconIv = itemView.findViewById(R.id.user_icon_iv);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            trustLevelTv = itemView.findViewById(R.id.trust_grade_tv);
            benefitTv = itemView.findViewById(R.id.price_benifit_tv);
        }
    }

}
