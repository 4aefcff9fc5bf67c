/*
 * Shows suggested products, each with its first picture and title, and tracks one selected row. A
 * row click stores the new index in selectedPos and rebinds the old and new rows, so
 * getItemViewType moves the title_product_item layout to the clicked one. The click also scrolls
 * the given recycler view to that row and passes product.clone() to
 * PublishProductActivity.onClickProductItem. setData replaces the whole list.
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
import com.bratelor.promise.activity.PublishProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.ZR;

import java.util.List;

public class SuggestProductsAdapter extends RecyclerView.Adapter<SuggestProductsAdapter.MzViewHolder> {
    List<ProductMyListItem> productList;
    /**
     * -1 matches no row, so every row uses view type 0 until the first click.
     */
    int selectedPos = -1;

    private PublishProductActivity activity;

    RecyclerView recyclerBanner;

    @Override
    public int getItemCount() {
        if (productList != null){
            return productList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The selected row returns type 1, which onCreateViewHolder maps to title_product_item,
        // and all other rows get suggest_product_item. Both layouts must contain the ids
        // MzViewHolder looks up.
        if(this.selectedPos == position) {
            return 1;
        }
        return 0;
    }

    public SuggestProductsAdapter(PublishProductActivity activity, RecyclerView recyclerBanner) {
        this.activity = activity;
        this.recyclerBanner = recyclerBanner;
    }

    public void setData(List<ProductMyListItem> productList) {
        this.productList = productList;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int realposition) {
        // A null or empty list binds nothing, leaving the row's previous content in place.
        if(this.productList != null && !this.productList.isEmpty()) {
            // Maps the position into the list by remainder; for example, position 4 with three
            // products gives index 1.
            int position = realposition % productList.size();

            // ProductMyListItem entries are read through the Product type.
            final Product product = productList.get(position);

            holder.userNameTv.setText(product.getTitle());

            // Without pictures, the image view is left untouched, so a recycled row can still show
            // the picture it had before.
            if(product.getPictures() != null && !product.getPictures().isEmpty()) {
                String imagePath = product.getPictures().get(0);
                ZR.setImageViewWithRoundCorder(holder.imageView, imagePath);
            }

            ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    //设置矩形的四个角的圆角大小，单位像素
                    float radius = ZR.convertDpToPx(5) ;
                    // The rounded rectangle is inset by the radius on the right and bottom edges
                    // only. For a 100×80 pixel view with radius r, it covers 0 to 100−r across and
                    // 0 to 80−r down.
                    outline.setRoundRect(0,0,(int) (view.getWidth() - radius),(int) (view.getHeight() - radius),radius);
                }

            };

            holder.imageView.setClipToOutline(true);
            holder.imageView.setOutlineProvider(viewOutlineProvider);

            holder.rootView.setOnClickListener(view -> {
                int preSelectedIndex = this.selectedPos;
                // Uses the holder's current adapter position, while the scroll below uses
                // realposition as captured at bind time.
                this.selectedPos = holder.getAdapterPosition();
                // Both rows are rebound, so the old one returns to type 0 and the new one switches
                // to type 1 with its other layout.
                notifyItemChanged(preSelectedIndex);
                notifyItemChanged(selectedPos);
                recyclerBanner.smoothScrollToPosition(realposition);
                activity.onClickProductItem(product.clone());
            });

        }
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId =  viewType == 0 ?  R.layout.suggest_product_item : R.layout.title_product_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MzViewHolder(view);
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView imageView;
        TextView userNameTv;

        MzViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            imageView = itemView.findViewById(R.id.hot_image1);
            userNameTv = itemView.findViewById(R.id.hot_user1);
        }
    }
}
