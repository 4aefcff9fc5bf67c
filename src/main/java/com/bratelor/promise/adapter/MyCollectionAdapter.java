/*
 * Shows the user's collected products in swipeable rows. Edit mode, select-all and the selected id
 * set live on the owning MyCollectionActivity, which the adapter reaches through a weak reference
 * on every bind; a row tap goes to MyCollectionItemClickListener, and swiping left reveals a
 * bottom view whose tap drops the row locally and asks the server through cancelCollect to
 * uncollect that one product. setData appends a page of products, while setDataByRefresh replaces
 * the list.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyCollectionActivity;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.ProductIdsRequest;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.MyViewHolder> {
    public List<Product> list = new ArrayList<>();
    /**
     * Held weakly so the adapter does not keep the activity alive; get() yields null once the
     * activity has been collected.
     */
    WeakReference<MyCollectionActivity> activityWeakReference;

    public MyCollectionAdapter(MyCollectionActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends the given products into the current list object, or adopts the given list when the
     * current one is null; either way every row is rebound.
     */
    public void setData(List<Product> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list itself, dropping any pages loaded before.
     */
    public void setDataByRefresh(List<Product> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        MyCollectionActivity activity = activityWeakReference.get();
        // Reads the product at the holder's current adapter position, not at the position
        // argument.
        Product product = list.get(holder.getAdapterPosition());
        BaseUser publisher = product.getPublisher();
        //设置是否全选
        if (activity.editMode) {
            holder.checkIv.setVisibility(View.VISIBLE);
            // Select-all is applied at bind time: each bound row adds its id to selectedTrades,
            // otherwise the row shows whether its id is already selected; rows never bound never
            // change the set.
            if (activity.selectAll) {
                holder.checked = true;
                activity.selectedTrades.add(product.getProductId());
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
            } else {
                holder.checked = activity.selectedTrades.contains(product.getProductId());
                holder.checkIv.setImageResource(holder.checked ? R.mipmap.icon_sc_xz : R.mipmap.icon_sc_xzk);
            }
        } else {
            // Outside edit mode the check icon is reset to icon_sc_xzk and hidden, and the holder
            // is marked unchecked.
            holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
            holder.checked = false;
            holder.checkIv.setVisibility(View.GONE);
        }

        //设置商品图片
        if (product.getPictures() != null && !product.getPictures().isEmpty()) {
            ZR.setImageViewWithRoundCorder(holder.productImageView, product.getPictures().get(0));
        }
        //设置价格
        ZR.setCurrentMoney(holder.priceTv, product.getPrice());
        //设置用户头像
        ZR.setCircleImage(holder.imageView, publisher.getAvatar());

        // 设置用户名
        holder.usernameTv.setText(publisher.getRealname());
        //设置标题
        holder.productNameTv.setText(product.getTitle());


        //设置点击事件
        holder.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row is removed and the list rebound at once, before the server replies.
                list.remove(product);
                notifyDataSetChanged();
                // The request carries exactly one id, that of this row's product.
                ArrayList<Long> ids = new ArrayList<>(1);
                ProductIdsRequest request = new ProductIdsRequest();
                ids.add(product.getProductId());
                request.setIds(ids);
                APIClient.getInstance().cancelCollect(request, new ZCallBackWithProgress<RespBody>() {
                    @Override
                    public void callBack(RespBody result) {
                        // fail is inherited from ZCallBackWithProgress; on success the removal and
                        // refresh are repeated and a toast confirms the deletion.
                        if (!fail) {
                            list.remove(product);
                            notifyDataSetChanged();
                            ZToast.toast("删除成功");
                        }
                    }
                });

            }
        });
        // Built on each bind with the current activity, holder and product, so a recycled row
        // opens the product it now shows.
        MyCollectionItemClickListener clickListener = new MyCollectionItemClickListener(activity, holder, product);
        holder.rootView.setOnClickListener(clickListener);

        // An empty status name hides the status label; otherwise the label is shown with that
        // text.
        if (StringUtil.isEmpty(product.getStatusName())) {
            holder.statusNameTv.setVisibility(View.GONE);
        } else {
            holder.statusNameTv.setVisibility(View.VISIBLE);
            holder.statusNameTv.setText(product.getStatusName());
        }

        // LayDown mode with a left drag edge makes bottom_wrapper the view revealed by swiping
        // this row.
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.bottomView);

//  可以监听滑动事件
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onClose(SwipeLayout layout) {
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_collection_history_item,parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Caches the row's views once per inflation; rootView is public so code outside the adapter
     * can reach it.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView priceTv;
        ImageView imageView;
        TextView usernameTv;
        TextView productNameTv;
        TextView statusNameTv;
        View bottomView;
        SwipeLayout swipeLayout;
        public View rootView;
        /**
         * Mirrors the check icon: true exactly when icon_sc_xz is shown.
         */
        boolean checked;
        ImageView checkIv;
        ImageView productImageView;

        public MyViewHolder(View view) {
            super(view);
            statusNameTv = view.findViewById(R.id.status_name_tv);
            bottomView = view.findViewById(R.id.bottom_wrapper);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            rootView = view.findViewById(R.id.root_view);
            priceTv = view.findViewById(R.id.price_tv);
            imageView = view.findViewById(R.id.user_icon_iv);
            checkIv = view.findViewById(R.id.check_iv);
            usernameTv = view.findViewById(R.id.user_name_tv);
            productImageView = view.findViewById(R.id.product_iv);
            productNameTv = view.findViewById(R.id.product_name_tv);
        }
    }

}
