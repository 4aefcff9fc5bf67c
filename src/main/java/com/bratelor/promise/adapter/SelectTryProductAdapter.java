/*
 * Lets the user choose quantities of their own products. Each row shows an image, title,
 * description, price, stock and an editable count with minus and plus buttons. Every count change,
 * typed or from a button, stores the count on the item and calls add or remove on the activity's
 * `productsItems`. A per-item flag, `isSetInitialText`, makes the text watcher skip the single
 * change a button's `setText` causes, so that change is not handled twice.
 */
package com.bratelor.promise.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.SelectTryProductsActivity;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.util.ArrayList;
import java.util.List;


public class SelectTryProductAdapter extends RecyclerView.Adapter<SelectTryProductAdapter.MyViewHolder> {
    /**
     * Public and replaceable by `setDataByRefresh`, including with null, which `getItemCount`
     * treats as empty.
     */
    public List<ProductMyListItem> list = new ArrayList();
    /**
     * Owning screen; its `productsItems` collection is updated on every count change.
     */
    SelectTryProductsActivity activity;

    public SelectTryProductAdapter(SelectTryProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }


    /**
     * Appends a page; if a refresh left the list null, the given list reference is stored instead.
     */
    public void setData(List<ProductMyListItem> list1) {
        if (list != null) {
            list.addAll(list1);
        } else {
            list = list1;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference without copying and redraws every row.
     */
    public void setDataByRefresh(List<ProductMyListItem> list1) {
        list = list1;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every bind adds another TextWatcher below, so holders are kept out of recycling to stop
        // one row's watcher firing for a different product.
        holder.setIsRecyclable(false);
        final ProductMyListItem product = list.get(holder.getAdapterPosition());
        // Copies the current SKU's code onto the item; `getCurrentSku` must be non-null here or
        // binding throws.
        product.setSkuCode(product.getCurrentSku().getSkuCode());
        // Only the first picture is shown; with no pictures the image view is left as inflated.
        if (product.getPictures() != null && !product.getPictures().isEmpty()) {
            ZR.setImageViewWithRoundCorder(holder.productIv, product.getPictures().get(0));
        }
        holder.productTitleTv.setText(product.getTitle());
        holder.descTv.setText(product.getDesc());
        ZR.setCurrentMoney(holder.priceTv, product.getPrice());
        // Setting the count before the watcher is attached means this initial text triggers none
        // of this bind's watcher logic.
        holder.numberEt.setText(String.valueOf(product.getRemainingAmount()));
        holder.storeNumberTv.setText(product.getBalance() + "库存");

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Skip the change caused by setting the text from the buttons
                if (product.isSetInitialText()) {
                    // The flag is cleared so only the one button-driven change is skipped and the
                    // next typed change is handled.
                    product.setSetInitialText(false);
                    return;
                }

                // Empty text, e.g. after deleting every digit, is ignored, so the stored count
                // keeps its last value.
                if (!StringUtil.isEmpty(holder.numberEt.getText())) {
                    // Text that parseLong rejects, or that overflows a long, throws, and the empty
                    // catch drops that change.
                    try {
                        long newCount;
                        if (!StringUtil.isEmpty(holder.numberEt.getText())) {
                            newCount = Long.parseLong(holder.numberEt.getText().toString());
                        } else {
                            newCount = 0;
                        }
                        // Counts above the stock are clamped: stock 5 with 8 typed shows a toast,
                        // resets the text to 5 and stores 5. The reset text re-enters this
                        // watcher, which then stores 5 again.
                        if (newCount <= product.getBalance()) {
                            product.setProductCount(newCount);
                        } else {
                            ZToast.toast("不能超过可用库存");
                            holder.numberEt.setText(String.valueOf(product.getBalance()));
                            product.setProductCount(product.getBalance());
                        }
                        // Only a negative count removes the item; any other count, zero included,
                        // calls add again on each change.
                        if (product.getProductCount() < 0) {
                            activity.productsItems.remove(product);
                        } else {
                            activity.productsItems.add(product);
                        }
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        holder.numberEt.addTextChangedListener(textWatcher);

        holder.reduceButton.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // Taps that NoDoubleClickUtils reports as repeats
                                                       // are ignored.
                                                       if (NoDoubleClickUtils.isDoubleClick()) {
                                                           return;
                                                       }
                                                       long count;
                                                       if (!StringUtil.isEmpty(holder.numberEt.getText())) {
                                                           // An empty field counts as 0.
                                                           count = Integer.parseInt(holder.numberEt.getText().toString());
                                                       } else {
                                                           count = 0;
                                                       }
                                                       // The decrement floors at 0: text 1 becomes 0, and
                                                       // text 0 stays 0.
                                                       count--;
                                                       if (count < 0) {
                                                           count = 0;
                                                       }
                                                       // Set just before `setText` so the watcher returns
                                                       // early for the change this `setText` causes.
                                                       product.setSetInitialText(true);
                                                       if (count < 0) {
                                                           holder.numberEt.setText("");
                                                       } else {
                                                           holder.numberEt.setText(String.valueOf(count));
                                                       }
                                                       // The count is stored here directly because the
                                                       // watcher skips this change.
                                                       product.setProductCount(count);
                                                       if (product.getProductCount() < 0) {
                                                           activity.productsItems.remove(product);
                                                       } else {
                                                           activity.productsItems.add(product);
                                                       }
                                                   }
                                               }

        );

        holder.increaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // An empty field counts as 0 before the increment.
                long count;
                if (!StringUtil.isEmpty(holder.numberEt.getText())) {
                    count = Long.parseLong(holder.numberEt.getText().toString());
                } else {
                    count = 0;
                }
                // The increment is clamped to stock: with stock 3 and text 3 it reaches 4, shows a
                // toast and drops back to 3.
                count++;
                // Set before `setText` below so the watcher ignores the resulting text change.
                product.setSetInitialText(true);
                if (count > product.getBalance()) {
                    ZToast.toast("不能超过可用库存");
                    count = product.getBalance();
                }
                holder.numberEt.setText(String.valueOf(count));
                // The count is stored here because the watcher returns early for this change.
                product.setProductCount(count);
                if (product.getProductCount() < 0) {
                    activity.productsItems.remove(product);
                } else {
                    activity.productsItems.add(product);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_try_product_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches the count field, buttons and text views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView priceTv;
        TextView productTitleTv;
        TextView descTv;
        ImageView productIv;
        View reduceButton, increaseButton;
        EditText numberEt;
        TextView storeNumberTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            storeNumberTv = itemView.findViewById(R.id.store_number_tv);
            numberEt = itemView.findViewById(R.id.number_et);
            reduceButton = itemView.findViewById(R.id.reduce_button);
            increaseButton = itemView.findViewById(R.id.increase_button);
            rootView = itemView.findViewById(R.id.root_view);
            priceTv = itemView.findViewById(R.id.price_tv);
            productTitleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
            productIv = itemView.findViewById(R.id.image_iv);

        }
    }
}
