/*
 * Shows the host user's trade list in a RecyclerView, or an error panel when the request fails or
 * returns no items. onViewCreated and onActivityResult both call loadData. loadData reads userId
 * from the host UserActivity, requests the trades through APIClient and, in the callback, either
 * fills MyAdapter or shows failView with a message. The adapter holds the activity only through a
 * WeakReference and reads its isMySelf flag while binding rows, to decide whether tapping a row
 * opens trade details. The inflated content view is cached across view recreation, so
 * onDestroyView detaches it from its parent.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.DateUtil;
import com.bratelor.promise.util.ZR;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyTradeFragment extends Fragment {
    /**
     * Inflated once and then reused by onCreateView, so it outlives any single view lifecycle of
     * the fragment.
     */
    View contentView;

    public View failView;
    /**
     * Replaced on every loadData call and handed to the adapter, so rows reach the activity only
     * weakly.
     */
    WeakReference<UserActivity> activityRef;
    RecyclerView recyclerView;
    public TextView errorTextView;

    /**
     * Must run only after contentView is inflated; it also creates the adapter that loadData's
     * callback later fills, so onCreateView has to have run first.
     */
    private void initViews() {
        errorTextView = contentView.findViewById(R.id.content_tv);
        failView = contentView.findViewById(R.id.ll_error);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Does nothing while the fragment is detached. The host must be a UserActivity, or the cast
     * throws ClassCastException. The request is asynchronous, so panel and list visibility change
     * only inside the callback.
     */
    public void loadData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserActivity act = (UserActivity) activity;
        activityRef = new WeakReference<>(act);


        APIClient.getInstance().getUserTradeList(act.userId, new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> resp) {
                // A failed request shows the server-unavailable message instead of the list,
                // without looking at resp.
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // A null response, null body, null page list or empty list all count as no trades
                // and show the no-records message.
                if (resp == null || resp.data == null || resp.data.getData() == null || resp.data.getData().isEmpty()) {
                    errorTextView.setText("没有交易记录");

                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // The adapter takes this list as given and redraws every row.
                    myAdapter.setData(activityRef,resp.data.getData());
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                }
            }
        });
    }



    MyAdapter myAdapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when onCreateView returns the cached contentView
        // again.
        loadData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returned result, whatever the request or result code, so the list
        // picks up changes made in the other screen.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps the earlier child views and adapter; initViews does not
        // run again.
        if (contentView != null) {
            return contentView;
        }
        contentView = inflater.inflate(R.layout.my_service_fragment, container, false);
        initViews();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the cached view from its parent lets a later onCreateView return it. Android
        // refuses to add a view that already has a parent.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    /**
     * Binds ProductOrderInfo rows. The list is null until the first setData call, and getItemCount
     * reports 0 until then.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        List<ProductOrderInfo> list;
        WeakReference<UserActivity> weakReferenceAct;


        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public void setData(WeakReference<UserActivity> activityRef, List<ProductOrderInfo> data) {
            this.weakReferenceAct = activityRef;
            this.list = data;
            notifyDataSetChanged();

        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // If the activity has been collected, the holder keeps whatever it showed before and
            // nothing is bound.
            if (weakReferenceAct == null || weakReferenceAct.get() == null) {
                return;
            }
            UserActivity act = weakReferenceAct.get();
            // The row opens trade details only when the activity is showing its own user. The
            // listener receives the activity itself.
            if (act.isMySelf) {
                holder.rootView.setOnClickListener(new OpenTradeInfoListener(act));
            }

            // Reads the row by the holder's adapter position rather than by the position argument.
            ProductOrderInfo info = list.get(holder.getAdapterPosition());
            ZR.setCircleImage(holder.userIconIv, info.getBuyerAvatar());
            holder.userNameTv.setText(info.getBuyerName());
            holder.commentTv.setText(info.getProductTitle());
            holder.timeTv.setText(DateUtil.getTime(info.getCreatedAt(), "yyyy-MM-dd"));

            // getState must be non-null, or equals throws. Only finished trades show the five
            // stars; every other state hides all of them.
            if (info.getState().equals("finish")) {
                holder.star1.setVisibility(View.VISIBLE);
                holder.star2.setVisibility(View.VISIBLE);
                holder.star3.setVisibility(View.VISIBLE);
                holder.star4.setVisibility(View.VISIBLE);
                holder.star5.setVisibility(View.VISIBLE);
                // A score of n sets the first n stars to icon_pj_xx03 and the rest to
                // icon_pj_xx04; for example, 3 gives three xx03 icons followed by two xx04. Values
                // outside 0 to 5 match no case and leave the icons as they were.
                switch (info.getCompositeScore()) {
                    case 0:
                        holder.star1.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star2.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                        break;

                    case 1:
                        holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star2.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                        break;

                    case 2:
                        holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                        break;


                    case 3:
                        holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                        holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                        break;


                    case 4:
                        holder.star1.setImageResource(R.mipmap.icon_pj_xx03  );
                        holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star4.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                        break;


                    case 5:
                        holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star4.setImageResource(R.mipmap.icon_pj_xx03);
                        holder.star5.setImageResource(R.mipmap.icon_pj_xx03);
                        break;


                }
            } else {
                holder.star1.setVisibility(View.GONE);
                holder.star2.setVisibility(View.GONE);
                holder.star3.setVisibility(View.GONE);
                holder.star4.setVisibility(View.GONE);
                holder.star5.setVisibility(View.GONE);
            }

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent is
            // passed only for layout parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_trade_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
    }

    /**
     * Looks up every row view once when the holder is created. timeTv is bound to the
     * price_benifit_tv id and receives the order's creation date.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView commentTv;
        TextView lastPurchaseTimeTv;

        ImageView userIconIv;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        TextView userNameTv;
        TextView timeTv;

        public MyViewHolder(View itemView) {
            super(itemView);

            rootView = itemView.findViewById(R.id.root_view);
            commentTv = itemView.findViewById(R.id.comment_tv);
            lastPurchaseTimeTv = itemView.findViewById(R.id.last_purchase_time_tv);
            userIconIv = itemView.findViewById(R.id.user_icon_iv);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            timeTv = itemView.findViewById(R.id.price_benifit_tv);
            star1 = itemView.findViewById(R.id.star1);
            star2 = itemView.findViewById(R.id.star2);
            star3 = itemView.findViewById(R.id.star3);
            star4 = itemView.findViewById(R.id.star4);
            star5 = itemView.findViewById(R.id.star5);


        }
    }
}
