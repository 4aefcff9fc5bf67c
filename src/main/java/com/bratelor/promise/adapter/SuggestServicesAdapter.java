/*
 * Lists product items with one selectable entry; the selected position gets view type 1 and is
 * inflated from the title layout, the rest from the suggestion layout. Binding fills the title and
 * first picture and clips the image to a rounded outline. A tap moves the selection, rebinds the
 * old and new rows, scrolls to the item and hands a clone of the product to the activity. setData
 * only stores the list, so callers must notify changes themselves.
 */
package com.bratelor.promise.adapter;

import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.PublishServerActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.ZR;

import java.util.List;

public class SuggestServicesAdapter extends RecyclerView.Adapter<SuggestServicesAdapter.MzViewHolder> {
    List<ProductMyListItem> productList;
    /**
     * -1 marks no selection, since no adapter position equals it.
     */
    int selectedPos = -1;
    RecyclerView recyclerBanner;
    private PublishServerActivity activity;

    public SuggestServicesAdapter(PublishServerActivity activity, RecyclerView recyclerView) {

        this.activity = activity;
        this.recyclerBanner = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        if (selectedPos == position) {
            return 1;
        }
        return 0;
    }

    public void setData(List<ProductMyListItem> product) {
        this.productList = product;

    }

    @Override
    public int getItemCount() {
        return productList != null ? productList.size() : 0;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 uses the normal item layout; type 1, the selected row, uses the title
        // layout.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.suggest_product_item : R.layout.title_product_item, parent, false);

        return new MzViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MzViewHolder holder, final int position) {
        if (productList == null || productList.isEmpty()) return;
        // The modulo maps any position into list range: with 5 items, position 7 picks index 2.
        // Since getItemCount equals the list size, position is already in range here.
        final int realPosition = position % productList.size();
        final Product product = productList.get(realPosition);
        holder.userNameTv.setText(product.getTitle());
        if (product.getPictures() != null && !product.getPictures().isEmpty()) {

            String url = product.getPictures().get(0);
            ZR.setImageViewWithRoundCorder(holder.imageView, url);

        }
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float density = ZR.convertDpToPx(5);
                // The rectangle is inset by the 5dp radius on the right and bottom only: a
                // 100px-wide view with a 10px radius gets a 90px-wide outline.
                outline.setRoundRect(0, 0, (int) (view.getWidth() - density), (int) (view.getHeight() - density), density);
            }
        };
        holder.imageView.setClipToOutline(true);
        holder.imageView.setOutlineProvider(viewOutlineProvider);
        holder.rootView.setOnClickListener(view -> {
            int oldPos = selectedPos;
            // Reads the holder's current position, not the bound one, so the selection follows
            // rows that moved since binding.
            selectedPos = holder.getAdapterPosition();
            // Rebinding both rows re-runs getItemViewType, so the old row returns to the normal
            // layout and the new row switches to the title layout.
            notifyItemChanged(oldPos);
            notifyItemChanged(selectedPos);
            recyclerBanner.smoothScrollToPosition(position);
            activity.onClickProductItem(product.clone());
        });

    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView userNameTv;
        View rootView;

        MzViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            imageView = itemView.findViewById(R.id.hot_image1);
            userNameTv = itemView.findViewById(R.id.hot_user1);
        }
    }

}
