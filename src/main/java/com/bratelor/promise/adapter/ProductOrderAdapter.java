/*
 * Shows order products grouped by publisher as one flat RecyclerView list, with a title row for
 * each publisher followed by that publisher's product rows. setData and setDataByRefresh put
 * products into browerList in first-seen order. Every position lookup (getItemCount,
 * isPositionTitle, getGroupTitle, getChildrenItem) walks that map, counting one title row plus one
 * row per product. Product rows let the user change the purchase count with minus and plus buttons
 * or a number dialog. Each change writes the count into the Product and asks the owning
 * ShoppingCartOrderActivity to recompute the total through loadTotalAmount.
 */
package com.bratelor.promise.adapter;

import android.app.Dialog;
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

import com.daimajia.swipe.SwipeLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.ShoppingCartOrderActivity;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.resp.Publisher;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProductOrderAdapter extends RecyclerView.Adapter<ProductOrderAdapter.MyViewHolder> {
    /**
     * Holds the activity weakly. onBindViewHolder copies it into the activity field on each bind,
     * and the click listeners read that field when they fire, so they use whatever the most recent
     * bind obtained.
     */
    WeakReference<ShoppingCartOrderActivity> activityWeakReference;

    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to pick the title
     * layout or the product layout.
     */
    static final int TITLE_TYPE = 0;
    static final int CONTENT_TYPE = 1;
    /**
     * The last list passed to setDataByRefresh. setData does not store its argument here; it only
     * needs this field to be non-null before it groups products.
     */
    public List<Product> list = new ArrayList<>();
    /**
     * Maps each publisher to its products, in the order each publisher first appears. Keys compare
     * by Publisher equals and hashCode, so products with equal publishers share one group and one
     * title row.
     */
    public LinkedHashMap<Publisher, List<Product>> browerList = new LinkedHashMap<>();
    ShoppingCartOrderActivity activity;

    /**
     * Only the weak reference is set here; the activity field stays null until the first bind.
     */
    public ProductOrderAdapter(ShoppingCartOrderActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Maps a flat position to a product. It adds each group's size plus its title row until the
     * running end c passes position, then counts back from that group's end. With group A of two
     * products and B of one, position 2 gives c = 3 and index 2 - (3 - 2 - 1) - 1 = 1, the second
     * A product. Position 4 reaches c = 5 in B and gives index 0. A title position such as 0
     * computes -1, which is clamped to the group's first product. A position past the end returns
     * null.
     */
    public Product getChildrenItem(int position) {
        int c = 0;
        for (Publisher next : browerList.keySet()) {
            List<Product> orderProducts = browerList.get(next);
            c += (orderProducts.size() + 1);
            if (position < c) {

                int index = orderProducts.size() - (c - position - 1) - 1;
                if (index < 0) {
                    index = 0;
                }
                return orderProducts.get(index);
            }
        }
        return null;
    }

    /**
     * Returns the publisher whose title row sits at position. c holds the index of the current
     * group's title and advances by one title plus the group's products. With groups of sizes 2
     * and 1 it matches only 0 and 3, and it returns null for product rows.
     */
    public Publisher getGroupTitle(int position) {
        int c = 0;
        for (Publisher next : browerList.keySet()) {
            if (position == c) {
                return next;
            }

            List<Product> orderPrpducts = browerList.get(next);
            // A null or empty group still takes one row, its title, which keeps this walk in step
            // with getItemCount and isPositionTitle.
            if (orderPrpducts != null && !orderPrpducts.isEmpty()) {
                c += (1 + orderPrpducts.size());
            } else {
                c += 1;
            }
        }
        return null;
    }

    /**
     * Total rows are one title per publisher plus its products. Groups of 2 and 1 products give (1
     * + 2) + (1 + 1) = 5. An empty or null map gives 0.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (browerList != null && !browerList.isEmpty()) {
            for (Publisher next : browerList.keySet()) {
                List<Product> merchandiseDOS = browerList.get(next);
                if (merchandiseDOS != null && !merchandiseDOS.isEmpty()) {
                    count += (1 + merchandiseDOS.size());
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionTitle(position)) {
            return TITLE_TYPE;
        }
        return CONTENT_TYPE;
    }

    /**
     * Uses the same walk as getGroupTitle, but position 0 counts as a title even when the map is
     * empty. A position at or past the end matches no title and reads as a product row.
     */
    public boolean isPositionTitle(int position) {
        if (position == 0) {
            return true;
        }
        int c = 0;
        for (Publisher next : browerList.keySet()) {
            if (position == c) {
                return true;
            }

            List<Product> orderProducts = browerList.get(next);
            if (orderProducts != null && !orderProducts.isEmpty()) {
                c += (1 + orderProducts.size());
            } else {
                c += 1;
            }
        }
        return false;
    }

    /**
     * Appends to the existing groups without clearing them, so calling it twice with the same
     * products lists them twice. A null argument only triggers a refresh.
     */
    public void setData(List<Product> list) {
        if (this.list != null && list != null) {
            for (Product orderProduct : list) {
                Publisher employee = orderProduct.getPublisher();
                // The first product seen for a publisher creates its group, which fixes that
                // group's place in the display order.
                if (!browerList.containsKey(employee)) {
                    browerList.put(employee, new ArrayList<>());
                }
                browerList.get(employee).add(orderProduct);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces everything: it stores the list, rebuilds the groups from scratch and refreshes. A
     * null list leaves zero rows.
     */
    public void setDataByRefresh(List<Product> list) {
        this.list = list;
        browerList.clear();
        if (list != null) {
            for (Product orderProduct : list) {
                Publisher employee = orderProduct.getPublisher();
                if (!browerList.containsKey(employee)) {
                    browerList.put(employee, new ArrayList<>());
                }
                browerList.get(employee).add(orderProduct);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every lookup below uses the holder's current adapter position rather than the position
        // argument.
        int index = holder.getAdapterPosition();
        // Refreshed on each bind so that the listeners created below reach the activity through
        // this field.
        activity = activityWeakReference.get();
        int type = getItemViewType(index);
        if (type == TITLE_TYPE) {
            // The first title gets no divider, so none appears above the first group.
            if (index == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // getGroupTitle returns a Publisher, used here through its BaseUser type. Without an
            // official certificated name, the real name is shown with the trust level and a fixed
            // suffix, and the company line is hidden. Otherwise the certificated name goes on the
            // company line.
            BaseUser title = getGroupTitle(index);
            if (StringUtil.isEmpty(title.getOfficialCertificatedName())) {
                holder.titleTv.setText(title.getRealname() + " " + title.getTrustLevel() + "诺");
                holder.companyNameTv.setVisibility(View.GONE);

            } else {
                holder.titleTv.setText(title.getRealname());
                holder.companyNameTv.setVisibility(View.VISIBLE);
                holder.companyNameTv.setText(title.getOfficialCertificatedName());
            }

        } else {
            // Product rows show the count twice: productNumTv shows "x" followed by the count, and
            // numberEt shows plain digits. setSetInitialText(true) is set on the product before
            // each text change to numberEt, here and in the buttons below.
            Product product = getChildrenItem(index);
            holder.productNumTv.setText(new StringBuilder("x").append(product.getCount()).toString());
            product.setSetInitialText(true);
            holder.numberEt.setText(String.valueOf(product.getCount()));

            // Tapping the number opens a dialog seeded with the current count. The dialog text is
            // copied back to the row and the product only on confirm.
            holder.numberEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(holder.numberEt.getContext());
                    dialog.setContentView(R.layout.dialog_edit_nubmer);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    final EditText editText = dialog.findViewById(R.id.number_et);
                    editText.setText(String.valueOf(product.getCount()));
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Logger.d("onTextChanged " + s);
                            try {
                                long number = 1;
                                if (!StringUtil.isEmpty(editText.getText())) {
                                    number = Long.parseLong(editText.getText().toString());
                                }

                                if (number > product.getBalance()) {
                                    ZToast.toast("不能超过可用库存");
                                    long balance = product.getBalance();
                                    editText.setText(String.valueOf(balance));
                                } else if (number <= 0) {
                                    ZToast.toast("购买数量不能小于1哦");
                                    editText.setText(String.valueOf(1));
                                }
                            } catch (Exception e) {
                                ZToast.toast("不能超过可用库存");
                                editText.setText(String.valueOf(product.getBalance()));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    dialog.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty field starts at 0, so minus gives -1, which is reset to 1
                            // with a warning toast. From 5, minus gives 4.
                            long number = 0;
                            if (!StringUtil.isEmpty(editText.getText())) {
                                number = Long.parseLong(editText.getText().toString());
                            }

                            number--;
                            if (number < 1) {
                                editText.setText(String.valueOf(1));
                                ZToast.toast("购买数量不能小于1哦");
                            } else {
                                editText.setText(String.valueOf(number));

                            }
                        }
                    });

                    dialog.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Plus from an empty field gives 1. Any result above the balance is
                            // replaced by the balance with a warning toast.
                            long number = 0;
                            if (!StringUtil.isEmpty(editText.getText())) {
                                number = Long.parseLong(editText.getText().toString());
                            }
                            number++;
                            if (number > product.getBalance()) {
                                editText.setText(String.valueOf(product.getBalance()));
                                ZToast.toast("不能超过可用库存");
                            } else {

                                editText.setText(String.valueOf(number));
                            }
                        }
                    });
                    dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ZR.hideSoftkeyboard(activity);
                        }
                    });
                    // On confirm the keyboard is hidden and the dialog closed first. A value of
                    // zero or less then leaves the row and the product unchanged. Otherwise the
                    // code updates numberEt, productNumTv (written as "x " with a space), the
                    // product count and the activity's total.
                    dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZR.hideSoftkeyboard(activity);
                            dialog.dismiss();
                            long number = 0;
                            if (!StringUtil.isEmpty(editText.getText())) {
                                number = Long.parseLong(editText.getText().toString());
                            }
                            if (number <= 0) {
                                return;
                            }
                            if (number < 0) {
                                holder.numberEt.setText("");
                            } else {
                                holder.numberEt.setText(String.valueOf(number));
                            }
                            product.setCount(number);
                            holder.productNumTv.setText("x " + number);
                            product.setCount(number);
                            activity.loadTotalAmount();

                        }
                    });
                    dialog.show();
                }
            });


            // Hides this product's divider when the next row is a title, that is, when this
            // product ends its group. Past the last row no title is found, so the final product
            // keeps its divider.
            if (getItemViewType(index + 1) == TITLE_TYPE) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Ignores rapid repeat taps through NoDoubleClickUtils and reads numberEt as an int,
            // with empty text counting as 0. It decrements, floors the result at 1 with a warning,
            // then updates both labels, the product count and the activity's total. From 1 the
            // count stays at 1.
            holder.reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    int number = 0;
                    if (!StringUtil.isEmpty(holder.numberEt.getText())) {
                        number = Integer.parseInt(holder.numberEt.getText().toString());
                    }

                    number--;
                    if (number <= 0) {
                        ZToast.toast("购买数量不能小于1哦");
                        number = 1;
                    }
                    product.setSetInitialText(true);
                    holder.numberEt.setText(String.valueOf(number));

                    product.setCount(number);
                    holder.productNumTv.setText("x " + number);
                    product.setCount(number);
                    activity.loadTotalAmount();

                    long purchaseNum = product.getCount();

                }
            });

            holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    long balance;
                    // The cap is the balance alone for an officially certificated publisher, and
                    // otherwise the smaller of balance and buy limit. With balance 10, limit 3 and
                    // count 3, the next value 4 is cut back to 3 with a warning.
                    if (product.getPublisher().isOfficialCertificated()) {
                        balance = product.getBalance();
                    } else {
                        balance = Math.min(product.getBalance(), product.getBuyLimit());
                    }
                    long number = 0;
                    if (!StringUtil.isEmpty(holder.numberEt.getText())) {
                        number = Long.parseLong(holder.numberEt.getText().toString());
                    }
                    number++;
                    product.setSetInitialText(true);
                    if (number > balance) {
                        number = balance;
                        ZToast.toast("不能超过可用库存");
                    }
                    holder.numberEt.setText(String.valueOf(number));
                    product.setCount(number);
                    holder.productNumTv.setText("x " + number);
                    activity.loadTotalAmount();
                    long purchaseNum = product.getCount();
                }
            });

            // Only the first picture is shown. With no pictures the image view is left as it was,
            // so a recycled row keeps its previous image.
            if (product.getPictures() != null && !product.getPictures().isEmpty()) {
                ZR.setImageViewWithRoundCorder(holder.productImageView, product.getPictures().get(0));
            }
            ZR.setCurrentMoney(holder.priceTv, product.getPrice());
            holder.productNameTv.setText(product.getTitle());
            if (StringUtil.isEmpty(product.getCouponTitle())) {
                holder.coupon_title_tv.setVisibility(View.GONE);
            } else {
                holder.coupon_title_tv.setVisibility(View.VISIBLE);
                holder.coupon_title_tv.setText(product.getCouponTitle());

            }
            // The spec line shows only the first property's value name. It is hidden when there is
            // no current SKU or the SKU has no properties.
            if (product.getCurrentSku() == null || product.getCurrentSku().getProps() == null || product.getCurrentSku().getProps().isEmpty()) {
                holder.sku_title.setVisibility(View.GONE);
            } else {
                holder.sku_title.setVisibility(View.VISIBLE);
                holder.sku_title.setText(new StringBuilder("规格：")
                        .append(product.getCurrentSku().getProps().get(0).getAttributeValueName()).toString());
            }
        }
    }

    /**
     * Title rows and product rows inflate different layouts, chosen by viewType.
     */
    @NonNull
    @Override
    public ProductOrderAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate((viewType == TITLE_TYPE) ? R.layout.shopping_cart_order_title_item : R.layout.order_shopping_cart_item, parent, false);
        ProductOrderAdapter.MyViewHolder holder = new ProductOrderAdapter.MyViewHolder(view);

        return holder;
    }

    /**
     * Serves both layouts. findViewById returns null for any id the inflated layout lacks, and
     * onBindViewHolder touches only the views it needs for that row's type.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView productNameTv;
        TextView priceTv;
        TextView numberEt;
        TextView productNumTv;
        ImageView productImageView;
        public View rootView;
        SwipeLayout swipeLayout;
        View bottomView;
        ImageView checkIv;
        View divider;
        TextView titleTv;
        TextView coupon_title_tv;
        TextView sku_title;
        TextView companyNameTv;
        View increaseButton;
        View reduceButton;

        public MyViewHolder(View view) {
            super(view);
            coupon_title_tv = view.findViewById(R.id.coupon_title_tv);
            sku_title = view.findViewById(R.id.sku_title);
            companyNameTv = view.findViewById(R.id.company_name_tv);
            reduceButton = view.findViewById(R.id.reduce_button);
            increaseButton = view.findViewById(R.id.increase_button);
            productNumTv = view.findViewById(R.id.product_number_tv);
            divider = view.findViewById(R.id.divider);
            titleTv = view.findViewById(R.id.title_tv);
            bottomView = view.findViewById(R.id.bottom_wrapper);
            swipeLayout = view.findViewById(R.id.swipe_layout);
            rootView = view.findViewById(R.id.root_view);
            priceTv = view.findViewById(R.id.price_tv);
            checkIv = view.findViewById(R.id.check_iv);
            numberEt = view.findViewById(R.id.number_et);
            productImageView = view.findViewById(R.id.product_iv);
            productNameTv = view.findViewById(R.id.product_name_tv);
        }
    }


}
