/*
 * Lists product orders that can be repurchased. Each row shows picture, title, price, state, buyer
 * name and a summary of quantity and total fee. A row click goes to RepurchaseClickListener. The
 * right button sends the order number to the repurchase API and, when the call succeeds, opens the
 * payment-method screen with the returned order. setData appends a page to the current list, while
 * setDataByRefresh replaces it.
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
import com.bratelor.promise.activity.MyZJPayMethodActivity;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseAdapter extends RecyclerView.Adapter<RepurchaseAdapter.MyViewHolder> {

    public List<ProductOrderInfo> list = new ArrayList<>();
    RefreshLayout smartRefreshLayout;

    public RepurchaseAdapter(RefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends in place. After setDataByRefresh the stored list is the caller's own object, so
     * appends grow it too.
     */
    public void setData(List<ProductOrderInfo> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list by reference and discards all earlier pages.
     */
    public void setDataByRefresh(List<ProductOrderInfo> list) {
        this.list = list;

        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public RepurchaseAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.repurchase_item, parent, false);

        return new RepurchaseAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RepurchaseAdapter.MyViewHolder holder, int position) {


        // The order comes from the holder's current adapter position.
        position = holder.getAdapterPosition();

        ProductOrderInfo product = list.get(position);
        // The row listener gets this holder and the order bound now.
        holder.itemView.setOnClickListener(new RepurchaseClickListener(holder, product));


        ZR.setImageView(holder.imageView, product.getProductPic());
        holder.usernameTv.setText(product.getProductTitle());
        ZR.setCurrentMoney(holder.priceTv, product.getProductPrice());
        holder.publishStatusTv.setText(product.getStateName());
        holder.buyerNameTv.setText("买家：" + product.getBuyerName());
        // The summary puts the quantity first, then the total fee formatted by ZR.getMoneyString.
        holder.productInfo.setText("共" + product.getQuantity() + "件服务 订单总价：¥" + ZR.getMoneyString(product.getTotalFee()));

        holder.rightButton.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View v) {


                OrderSn orderSn = new OrderSn();

                // Only the order number is sent to the repurchase call.
                orderSn.setOrderSn(product.getOrderSn());

                APIClient.getInstance().repurchase(orderSn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
                    @Override
                    public void callBack(RespBody<OrderResponse> orderResponseRespBody) {
                        // fail is inherited from the callback base class; when it is set, nothing
                        // happens here.
                        if (!fail) {
                            OrderResponse response = orderResponseRespBody.data;

                            Intent intent = new Intent(holder.rightButton.getContext(), MyZJPayMethodActivity.class);
                            // The returned order is passed along with failType 1 to the
                            // payment-method screen.
                            intent.putExtra("order", response);
                            intent.putExtra("failType", 1);
                            holder.rightButton.getContext().startActivity(intent);
                        }

                    }
                });

            }
        });


    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView trustGradeTv;
        ImageView imageView;

        TextView usernameTv;
        TextView buyerNameTv;

        TextView productInfo;
        TextView priceTv;
        TextView publishStatusTv;
        View rightButton;

        public MyViewHolder(View itemView) {
            super(itemView);

            productInfo = itemView.findViewById(R.id.product_info_tv);
            buyerNameTv = itemView.findViewById(R.id.buyer_name_tv);
            rightButton = itemView.findViewById(R.id.right_button);
            publishStatusTv = itemView.findViewById(R.id.publish_status_tv);

            priceTv = itemView.findViewById(R.id.price_tv);
            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
        }

    }


}
