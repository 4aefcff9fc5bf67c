/*
 * Shows browsing history as one flat list of group title rows, each followed by that group's
 * product rows, with groups keyed by browse time. setData and setDataByRefresh fill an
 * insertion-ordered map from BrowserTitle to products. getItemCount, isPositionTitle,
 * getGroupTitle and getChildrenItem each walk that map in the same order to turn a flat position
 * into a header or a product. Binding reads and writes selection state held on MyFootPrintActivity
 * (editMode, selectAll, selectedTrades), so the activity and the adapter share it. A row's delete
 * button calls the delBrowse API and asks the activity to refresh when the call succeeds.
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
import com.bratelor.promise.activity.MyFootPrintActivity;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BrowserTitle;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.BrowserIdsRequest;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class MyFootPrintAdapter extends RecyclerView.Adapter<MyFootPrintAdapter.MyViewHolder> {

    /**
     * Holds the last list passed to setDataByRefresh; setData leaves it unchanged. Rows are always
     * drawn from browerList, not from this list.
     */
    public List<Product> list = new ArrayList<>();

    //LinkedHashMap可以保证数据顺序
    public LinkedHashMap<BrowserTitle, List<Product>> browerList = new LinkedHashMap<>();

    /**
     * View types from getItemViewType: 0 for a group title row, 1 for a product row.
     */
    static final int TITLE_TYPE = 0;
    static final int CONTENT_TYPE = 1;
    /**
     * Held weakly so the adapter does not keep the activity alive; binding reads it back on every
     * call.
     */
    WeakReference<MyFootPrintActivity> activityWeakReference;

    public MyFootPrintAdapter(MyFootPrintActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Walks the groups, adding each group's size plus one for its title, until the running end
     * index passes the position. It then converts the position to an index inside that group.
     * Group lists are assumed non-null here, which holds for lists built by setData or
     * setDataByRefresh.
     */
    public Product getChildrenItem(int position) {
        int index = 0;
        for (BrowserTitle title : browerList.keySet()) {
            List<Product> products = browerList.get(title);
            int itemCount = products.size() + 1;
            index += itemCount;
            if (position < index) {
                // With groups of 2 and 3 products, position 5 stops at the second group with index
                // 7, giving i = 3 - (7 - 5 - 1) - 1 = 1. Position 3 is that group's title and
                // gives -1, which is clamped to product 0.
                int i = products.size() - (index - position - 1) - 1;
                return products.get(i >= 0 ? i : 0);
            }
        }
        return null;
    }

    /**
     * Returns a title only when the position is exactly a group's first row, e.g. 0 or 3 for
     * groups of 2 and 3 products; any product position returns null.
     */
    public BrowserTitle getGroupTitle(int position) {
        int index = 0;
        for (BrowserTitle title : browerList.keySet()) {
            if (position == index)
                return title;
            List<Product> products = browerList.get(title);
            // An empty or null group still takes one row for its title, matching getItemCount.
            index += (products == null || products.isEmpty()) ? 1 : (products.size() + 1);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Each group adds one title row plus its products, so groups of 2 and 3 products give 3 +
        // 4 = 7 rows.
        int count = 0;
        if (browerList != null && !browerList.isEmpty()) {
            for (BrowserTitle title : browerList.keySet()) {
                List<Product> products = browerList.get(title);
                count += (products == null || products.isEmpty()) ? 1 : (products.size() + 1);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionTitle(position))
            return TITLE_TYPE;
        else
            return CONTENT_TYPE;
    }

    public boolean isPositionTitle(int position) {
        // Position 0 counts as a title even when there are no groups.
        if (position == 0)
            return true;
        int index = 0;
        for (BrowserTitle title : browerList.keySet()) {
            if (position == index)
                return true;
            List<Product> products = browerList.get(title);
            index += products == null || products.isEmpty() ? 1 : products.size() + 1;
        }
        return false;
    }

    /**
     * Appends rather than replaces: products whose BrowserTitle key equals an existing one join
     * that group at its current place, and new keys go to the end. Matching depends on
     * BrowserTitle's equals and hashCode.
     */
    public void setData(List<Product> data) {
        if (list != null && data != null) {
            for (Product trade : data) {
                BrowserTitle key = new BrowserTitle(trade.getBrowseTime());
                if (!browerList.containsKey(key))
                    browerList.put(key, new ArrayList<Product>());
                browerList.get(key).add(trade);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces all content: keeps the given list as list, then regroups it from scratch into
     * browerList.
     */
    public void setDataByRefresh(List<Product> data) {
        list = data;
        browerList.clear();
        if (data != null) {
            for (Product trade : data) {
                BrowserTitle key = new BrowserTitle(trade.getBrowseTime());
                if (!browerList.containsKey(key))
                    browerList.put(key, new ArrayList<Product>());
                browerList.get(key).add(trade);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        // Every branch below reads editMode, selectAll and selectedTrades from this activity.
        final MyFootPrintActivity activity = activityWeakReference.get();
        if (getItemViewType(adapterPosition) == TITLE_TYPE) {
            BrowserTitle groupTitle = getGroupTitle(adapterPosition);
            holder.titleTv.setText(groupTitle.getTitle());
            // Binding a title applies its check state to the whole group. Each product's checked
            // flag is set and its browse id is added to or removed from selectedTrades, so product
            // rows bound afterwards show the same state.
            if (activity.editMode) {
                holder.checkIv.setVisibility(View.VISIBLE);
                if (activity.selectAll || groupTitle.isChecked()) {
                    for (Product trade : browerList.get(groupTitle)) {
                        trade.setChecked(true);
                        activity.selectedTrades.add(trade.getBrowseId());
                    }
                    holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
                } else {
                    for (Product trade : browerList.get(groupTitle)) {
                        trade.setChecked(false);
                        activity.selectedTrades.remove(trade.getBrowseId());
                    }
                    holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
                }
            } else {
                // The unchecked icon is set even while hidden, because recycled holders may still
                // show the checked one. Leaving edit mode also clears the group's checked flag.
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
                groupTitle.setChecked(false);
                holder.checkIv.setVisibility(View.GONE);
            }
            View.OnClickListener listener = new FootPrintCheckListener(this, activity, groupTitle, holder);
            holder.rootView.setOnClickListener(listener);
        } else {
            final Product product = getChildrenItem(adapterPosition);
            if (activity.editMode) {
                holder.checkIv.setVisibility(View.VISIBLE);
                // selectAll overrides each product's own flag, and selectedTrades is brought in
                // line with what the icon shows.
                if (activity.selectAll || product.isChecked()) {
                    activity.selectedTrades.add(product.getBrowseId());
                    holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
                } else {
                    activity.selectedTrades.remove(product.getBrowseId());
                    holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
                }
            } else {
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
                holder.checkIv.setVisibility(View.GONE);
            }
            // The first picture is shown only when the product has any pictures.
            if (product.getPictures() != null && !product.getPictures().isEmpty())
                ZR.setImageViewWithRoundCorder(holder.productImageView, product.getPictures().get(0));
            ZR.setCurrentMoney(holder.priceTv, product.getPrice());
            holder.productNameTv.setText(product.getTitle());
            holder.bottomView.setOnClickListener(new View.OnClickListener() {///删除按钮
                @Override
                public void onClick(View v) {
                    // Deletes only this row's record, sent as a one-element set of browse ids.
                    HashSet<Long> ids = new HashSet<Long>(1);
                    ids.add(product.getBrowseId());
                    BrowserIdsRequest request = new BrowserIdsRequest();
                    request.setBrowseIds(ids);
                    APIClient.getInstance().delBrowse(request, new ZCallBackWithProgress<RespBody>() {
                        @Override
                        public void callBack(RespBody resp) {
                            // fail comes from the callback base class. On success the activity
                            // reloads the list instead of the adapter removing the row itself.
                            if(!fail) {
                                activity.refresh();
                                ZToast.toast("删除成功");
                            }
                        }
                    });
                }
            });

            View.OnClickListener listener = new MyFootPrintItemClickListener(activity,product,holder);
            holder.rootView.setOnClickListener(listener);
            // LayDown keeps the bottom wrapper fixed underneath while the surface slides over it,
            // revealing the delete button.
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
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
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int resId;
        // Title rows use browser_title_item; every other type uses my_browser_history_item.
        if (viewType == TITLE_TYPE)
            resId = R.layout.browser_title_item;
        else
            resId = R.layout.my_browser_history_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * A single holder class serves both layouts. Any view whose id is absent from the inflated
     * layout is left null, so each view type touches only the fields its layout provides.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv; //标题
        SwipeLayout swipeLayout;
        View bottomView;
        public View rootView;
        ImageView productImageView;
        TextView productNameTv;
        TextView priceTv; //价格
        ImageView checkIv;


        public MyViewHolder(View v) {
            super(v);
            titleTv = v.findViewById(R.id.title_tv);
            bottomView = v.findViewById(R.id.bottom_wrapper);
            swipeLayout = v.findViewById(R.id.swipe_layout);
            rootView = v.findViewById(R.id.root_view);
            priceTv = v.findViewById(R.id.price_tv);
            checkIv = v.findViewById(R.id.check_iv);
            productImageView = v.findViewById(R.id.product_iv);
            productNameTv = v.findViewById(R.id.product_name_tv);
        }
    }

}
