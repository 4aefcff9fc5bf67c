/*
 * Shows a shopping cart in a RecyclerView, grouped by publisher. It flattens a LinkedHashMap of
 * publisher to product list into one row sequence, where each group is a title row followed by its
 * product rows. The position helpers, getItemCount and getItemViewType all walk the map in
 * insertion order to turn a flat adapter position back into a title or a product. Binding a row
 * wires up quantity controls, a quantity dialog, customized-spec selection and swipe-to-delete.
 * Quantity changes and deletes go through APIClient, while selection changes update sets and maps
 * held on MyShoppingCartActivity.
 */
package com.bratelor.promise.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.bratelor.promise.activity.MyShoppingCartActivity;
import com.bratelor.promise.dialog.CustomSkuDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.DeleteShoppingIdsRequest;
import com.bratelor.promise.server.req.UpdateShoppingCartNumberReq;
import com.bratelor.promise.server.resp.Publisher;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Row view type 0 is a publisher title and 1 is a product row; onCreateViewHolder compares the
 * view type with 0 directly, so these values must stay as they are.
 */
public class MyShoppingCartAdapter extends RecyclerView.Adapter<MyShoppingCartAdapter.MyViewHolder> {

    static final int TITLE_TYPE = 0;
    static final int CONTENT_TYPE = 1;
    /**
     * The map's insertion order is the on-screen group order. Publishers are the keys, so products
     * whose publishers compare equal are merged into one group.
     */
    public LinkedHashMap<Publisher, List<Product>> browerList = new LinkedHashMap<>();
    /**
     * The activity is held weakly here, and the plain activity field below is refreshed from this
     * reference on every bind.
     */
    WeakReference<MyShoppingCartActivity> activityWeakReference;
    /**
     * Assigned only in onBindViewHolder, so addProduct, removeProduct and the other methods that
     * use it rely on at least one bind having run first.
     */
    MyShoppingCartActivity activity;
    /**
     * Publisher whose products were all found selected by checkedCustomSku, or null otherwise;
     * notCustomSkuChecked clears it when none of that publisher's products remain checked outside
     * edit mode.
     */
    public Publisher current;

    public MyShoppingCartAdapter(MyShoppingCartActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Each group takes its product count plus one title slot, so temPos ends up one past the
     * group's last position. Example: with group A of 2 products and group B of 1, the rows are
     * A-title 0, A products 1 and 2, B-title 3, B product 4. For position 4, temPos is 3 after A,
     * which does not cover it, then 5 after B; index is 1 - (5 - 4 - 1) - 1 = 0, the first product
     * of B.
     */
    public Product getChildrenItem(int position) {
        int temPos = 0;
        Set<Publisher> publisherSet = browerList.keySet();
        for (Publisher publisher : publisherSet) {
            List<Product> productList = browerList.get(publisher);
            temPos += productList.size();
            temPos++;
            if (position < temPos) {
                // Counting back from the group's end gives the list index. For position 2 in group
                // A (temPos 3), index is 2 - 0 - 1 = 1. A title position such as 0 would give -1,
                // which is clamped to 0.
                int index = productList.size() - (temPos - position - 1) - 1;
                return productList.get(index >= 0 ? index : 0);
            }
        }
        return null;
    }

    /**
     * Walks the groups with flag set to each title's position; a null or empty group still takes
     * one slot for its title. With the A/B example, flag is 0 for A and then 3 for B, so position
     * 3 returns B. Any product position returns null.
     */
    public Publisher getGroupTitle(int position) {
        int flag = 0;
        Set<Publisher> publisherSet = browerList.keySet();
        for (Publisher pb : publisherSet) {
            if (position == flag) {
                return pb;
            }
            List list = browerList.get(pb);
            flag += list == null || list.isEmpty() ? 1 : list.size() + 1;
        }
        return null;
    }

    /**
     * Uses the same title-position walk as getGroupTitle, but returns true for position 0 even
     * when the map is empty.
     */
    public boolean isPositionTitle(int position) {
        if (position == 0) {
            return true;// list第一个为标题
        }
        int flag = 0;
        Set<Publisher> publisherSet = browerList.keySet();
        for (Publisher pb : publisherSet) {
            if (position == flag) {
                return true;
            }
            List list = browerList.get(pb);
            flag += list == null || list.isEmpty() ? 1 : list.size() + 1;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isPositionTitle = isPositionTitle(position);
        if (isPositionTitle) {
            return TITLE_TYPE;
        } else {
            return CONTENT_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // An empty or null map gives 0 rows. Otherwise each publisher adds one title row plus its
        // products, so the A/B example gives 3 + 2 = 5.
        if (browerList == null || browerList.isEmpty()) {
            return count;
        }
        Set<Publisher> keySet = browerList.keySet();
        for (Publisher publisher : keySet) {
            List<Product> products = browerList.get(publisher);
            int curCnt = 1;//标题
            if (products != null && !products.isEmpty()) {
                curCnt += products.size();
            }
            count += curCnt;
        }
        return count;
    }

    /**
     * Appends to the existing groups instead of replacing them, so products from a later page join
     * any matching publisher already on screen. Compare setDataByRefresh, which clears first.
     */
    public void setData(List<Product> data) {

        if (data != null) {
            for (Product product : data) {
                // Products that carry a customize list get their productId negated in place on the
                // incoming object.
                if (product.getCustomizeList() != null && product.getCustomizeList().size() > 0) {
                    product.setProductId(-product.getProductId());
                }

                Publisher publisher = product.getPublisher();
                // The product's publishedBy value is copied onto its Publisher before that
                // Publisher is used as a map key.
                publisher.setPublishedBy(product.getPublishedBy());
                if (!browerList.containsKey(publisher)) {
                    browerList.put(publisher, new ArrayList<Product>());
                }
                browerList.get(publisher).add(product);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Same grouping as setData, but the map is cleared first, so only the new data is shown.
     */
    public void setDataByRefresh(List<Product> data) {
        browerList.clear();
        if (data != null) {
            for (Product product : data) {
                if (product.getCustomizeList() != null && product.getCustomizeList().size() > 0) {
                    product.setProductId(-product.getProductId());
                }

                Publisher publisher = product.getPublisher();
                publisher.setPublishedBy(product.getPublishedBy());
                if (!browerList.containsKey(publisher)) {
                    browerList.put(publisher, new ArrayList<Product>());
                }
                browerList.get(publisher).add(product);
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position argument for every
        // lookup below.
        position = holder.getAdapterPosition();
        activity = activityWeakReference.get();
        if (getItemViewType(position) == TITLE_TYPE) {
            final Publisher publisher = getGroupTitle(position);//用户信息一条数据

            if (position == 0) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // A publisher counts as checked only when every product in its group is checked; an
            // empty group leaves it checked. The flag is recomputed on each bind, before
            // activity.checkEditSelectAll runs.
            boolean isSelectAll = true;
            List<Product> productList = browerList.get(publisher);

            for (Product product : productList) {
                if (!product.isChecked()) {
                    isSelectAll = false;
                }
            }
            publisher.setChecked(isSelectAll);

            activity.checkEditSelectAll();

            holder.titleTv.setText(publisher.getRealname());

            if (StringUtil.isEmpty(publisher.getOfficialCertificatedName())) {
                holder.companyNameTv.setVisibility(View.GONE);
            } else {
                holder.companyNameTv.setVisibility(View.VISIBLE);
                holder.companyNameTv.setText(publisher.getOfficialCertificatedName());
            }
            // The activity's selectAll flag shows the checked icon no matter what the publisher's
            // own flag says.
            if (activity.selectAll || publisher.isChecked()) {
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
            } else {
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
            }
            holder.rootView.setOnClickListener(new PublisherSelectClickListener(MyShoppingCartAdapter.this, publisher, holder));
        } else {
            final Product product = getChildrenItem(position);//商品信息一条数据
            holder.productNumTv.setText("购买数量 " + product.getCount());
            // The setSetInitialText flag is set on the product before numberEt's text is written.
            product.setSetInitialText(true);
            holder.numberEt.setText(String.valueOf(product.getCount()));
            // The divider is hidden when the next row starts a new publisher group, so the last
            // product of a group has no divider line.
            if (getItemViewType(position + 1) == TITLE_TYPE) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Products with customized specs hide the quantity controls; their quantity is shown
            // only through productNumTv.
            if (product.getCustomizeList() != null && !product.getCustomizeList().isEmpty()) {
                holder.number_layout.setVisibility(View.GONE);
            } else {
                holder.number_layout.setVisibility(View.VISIBLE);
            }
            holder.numberEt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A limit of zero or less stops the dialog from opening and shows a toast
                    // instead.
                    final long currentCount = product.getLimit();
                    if (currentCount <= 0) {
                        ZToast.toast("已售罄");
                        return;
                    }
                    // A fresh Dialog is built on each click. Its EditText starts from the
                    // product's current count, and nothing changes on the product until confirm.
                    final Dialog dialog = new Dialog(holder.numberEt.getContext());
                    dialog.setContentView(R.layout.dialog_edit_nubmer);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                    final EditText editText = dialog.findViewById(R.id.number_et);
                    editText.setText(String.valueOf(product.getCount()));

                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        // Keeps the typed value within 1..limit. Calling setText here fires this
                        // watcher again, but the new text is already in range, so it stops after
                        // one extra pass. Empty text counts as 1. Text that cannot be parsed is
                        // reset to the limit.
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Logger.d("onTextChanged " + s);
                            try {
                                long num = StringUtil.isEmpty(editText.getText()) ? 1 : Long.parseLong(editText.getText().toString());
                                if (num > product.getLimit()) {
                                    ZToast.toast("不能超过可用库存");
                                    num = product.getLimit();
                                    editText.setText(String.valueOf(num));
                                } else if (num <= 0) {
                                    ZToast.toast("购买数量不能小于1哦");
                                    editText.setText(String.valueOf(1));
                                }
                            } catch (Exception e) {
                                ZToast.toast("不能超过可用库存");
                                editText.setText(String.valueOf(product.getLimit()));
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    View reduce = dialog.findViewById(R.id.reduce);
                    reduce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty text counts as 0, so a decrement from empty lands below 1 and
                            // is raised to 1. For example, "3" becomes 2, and "1" stays at 1 with
                            // a toast.
                            long num = StringUtil.isEmpty(editText.getText()) ? 0 : Long.parseLong(editText.getText().toString());
                            if (--num < 1) {
                                num = 1;
                                editText.setText(String.valueOf(num));
                                ZToast.toast("购买数量不能小于1哦");
                            } else {
                                editText.setText(String.valueOf(num));
                            }
                        }
                    });
                    View add = dialog.findViewById(R.id.add);
                    add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Empty text counts as 0, so one press gives 1. Past the limit, the
                            // text is pinned to the limit; with limit 4 and text "4", it stays 4
                            // and a toast is shown.
                            long num = StringUtil.isEmpty(editText.getText()) ? 0 : Long.parseLong(editText.getText().toString());
                            if (++num <= product.getLimit()) {
                                editText.setText(String.valueOf(num));
                            } else {
                                editText.setText(String.valueOf(product.getLimit()));
                                ZToast.toast("不能超过可用库存");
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
                    dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ZR.hideSoftkeyboard(activity);
                            dialog.dismiss();
                            // The dialog closes before parsing. A value of 0 or empty changes
                            // nothing; any other value updates the row's text, the product count
                            // and the label, then is sent to the server.
                            long num = StringUtil.isEmpty(editText.getText()) ? 0 : Long.parseLong(editText.getText().toString());
                            if (num <= 0) {
                                return;
                            }
                            holder.numberEt.setText(String.valueOf(num));
                            product.setCount(num);
                            holder.productNumTv.setText("购买数量 " + num);
                            updateProductNumber(product);
                        }
                    });
                    dialog.show();
                }
            });
            holder.reduceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long currentCount = product.getLimit();
                    if (currentCount <= 0) {
                        ZToast.toast("已售罄");
                        return;
                    }
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // A count of exactly 1 cannot be reduced from the row; removing the item is
                    // left to the swipe delete action.
                    if (product.getCount() == 1) {
                        ZToast.toast("在购物车中此商品数量至少保留一件");
                        return;
                    }
                    // Reads the displayed text rather than product.getCount(), decrements it and
                    // floors it at 0. The new count is stored and sent, but productNumTv is not
                    // rewritten on this path.
                    int num = StringUtil.isEmpty(holder.numberEt.getText()) ? 0 : Integer.parseInt(holder.numberEt.getText().toString());
                    --num;
                    if (num < 0)
                        num = 0;
                    product.setSetInitialText(true);
                    if (num < 0) {
                        holder.numberEt.setText("");
                    } else {
                        holder.numberEt.setText(String.valueOf(num));
                    }

                    product.setCount(num);
                    updateProductNumber(product);

                }
            });

            // The click listener is cleared first because holders are recycled. A row that last
            // showed a customized product would otherwise keep opening that product's dialog.
            holder.sku_layout.setOnClickListener(null);
            holder.sku_layout.setClickable(false);
            // There are three label cases: no props shows the default text with no icon; props
            // without a customize list shows the first prop's attribute value name; a customize
            // list shows the customization icon and the count of customized entries and becomes
            // clickable.
            if (product.getCurrentSku().getProps() == null
                    || product.getCurrentSku().getProps().isEmpty()) {
                holder.sku_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder.sku_tv.setText("规格：默认");
            } else {
                if (Util.isEmpty(product.getCustomizeList())) {
                    holder.sku_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    holder.sku_tv.setText("规格："
                            + ((SKU) product.getCurrentSku().getProps().get(0)).getAttributeValueName());
                } else {
                    holder.sku_tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_dz_dz, 0, 0, 0);
                    holder.sku_tv.setText("定制规格：总计"
                            + product.getCustomizeList().size() + "个");
                    holder.sku_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An unchecked product has all its customized entries unchecked before
                            // the dialog opens, so the dialog starts from a clear state.
                            if (!product.isChecked()) {
                                handleSku(product, false);
                            }
                            final CustomSkuDialog customSkuDialog = new CustomSkuDialog(holder.sku_tv.getContext(), product, NoOpSkuSelectListener.INSTANCE);
                            customSkuDialog.show();
                            customSkuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // The local named isChecked is true only when none of the
                                    // customized entries ended up checked.
                                    boolean isChecked = true;
                                    for (Product p : product.getCustomizeList()) {
                                        if (p.isChecked()) {
                                            isChecked = false;
                                            break;
                                        }
                                    }
                                    // If no entries are checked and the product was checked, the
                                    // product is deselected. If any entry is checked, the product
                                    // is selected. If nothing is checked and the product was
                                    // already unchecked, nothing changes. Totals are reloaded in
                                    // every case.
                                    if (isChecked && product.isChecked()) {
                                        notCustomSkuChecked(product, holder.checkIv);
                                    } else if (!isChecked) {
                                        checkedCustomSku(product, holder.checkIv);
                                    }
                                    activity.loadTotalAmount();
                                }
                            });
                        }
                    });
                }

            }

            if (Util.isEmpty(product.getCustomizeList())) {
                holder.narrow_iv.setVisibility(View.GONE);
            } else {
                holder.narrow_iv.setVisibility(View.VISIBLE);
            }


            holder.increaseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final long currentCount = product.getLimit();
                    if (currentCount <= 0) {
                        ZToast.toast("已售罄");
                        return;
                    }
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Empty text counts as 0. Going past the limit caps the count and shows a
                    // toast, but the update is still sent. For example, with limit 5 and text "5",
                    // the count stays 5 and is re-sent.
                    long num = StringUtil.isEmpty(holder.numberEt.getText()) ? 0 : Long.parseLong(holder.numberEt.getText().toString());
                    product.setSetInitialText(true);
                    if (++num > product.getLimit()) {
                        ZToast.toast("不能超过可用库存");
                        num = product.getLimit();
                    }

                    holder.numberEt.setText(String.valueOf(num));
                    product.setCount(num);
                    holder.productNumTv.setText("购买数量 " + product.getCount());

                    updateProductNumber(product);
                }
            });
            holder.checkIv.setVisibility(View.VISIBLE);
            // Binding also syncs the activity's selectedTrades set: the cart id is added when the
            // row is shown as checked (including under selectAll) and removed otherwise.
            if (activity.selectAll || product.isChecked()) {
                activity.selectedTrades.add(product.getShoppingCartId());
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
            } else {
                activity.selectedTrades.remove(product.getShoppingCartId());
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
            }
            if (product.getPictures() != null && !product.getPictures().isEmpty()) {
                String url = product.getPictures().get(0);
                ZR.setImageViewWithRoundCorder(holder.productImageView, url);
            }
            ZR.setCurrentMoney(holder.priceTv, product.getPrice());

            holder.productNameTv.setText(product.getTitle());

            // The delete action sends a single-id set for this row's cart entry. The local map is
            // not edited here; the list changes only through activity.refresh after a successful
            // response.
            holder.bottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashSet<Long> longs = new HashSet<>(1);
                    longs.add(product.getShoppingCartId());
                    DeleteShoppingIdsRequest deleteShoppingIdsRequest = new DeleteShoppingIdsRequest();
                    deleteShoppingIdsRequest.setShoppingCartIds(longs);
                    APIClient.getInstance().deleteShoppingCart(deleteShoppingIdsRequest, new ZCallBackWithProgress<RespBody>() {
                        @Override
                        public void callBack(RespBody bean) {
                            // The fail flag comes from ZCallBackWithProgress. When it is set, no
                            // refresh or toast happens.
                            if (!fail) {
                                activity.refresh();
                                ZToast.toast("删除成功");
                            }
                        }
                    });
                }
            });

            holder.rootView.setOnClickListener(new ShoppingCartClickListener(MyShoppingCartAdapter.this, product, holder));
            // 1 设置模式
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // 2 添加删除项，并设置拖动方向
            holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.bottomView);
            // 3 侧滑事件监听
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

    /**
     * Deselects a customized product: removes its cart id from selectedTrades, unchecks it and its
     * entries, clears the activity's select-all state, and runs removeProduct. It then rebinds all
     * rows.
     */
    public void notCustomSkuChecked(Product product, ImageView check_iv) {
        activity.selectedTrades.remove(product.getShoppingCartId());
        product.setChecked(false);
        handleSku(product, false);
        activity.unSelectAll();
        check_iv.setImageResource(R.mipmap.icon_sc_xzk);
        removeProduct(product);
        // Outside edit mode, current is cleared once none of the current publisher's products are
        // checked. Example: if the only checked product in that group is being unchecked here,
        // current becomes null.
        if (!activity.editMode && browerList != null && current != null && browerList.get(current) != null) {
            boolean isUnSelectAll = true;
            for (Product p : browerList.get(current)) {
                if (p.isChecked()) {
                    isUnSelectAll = false;
                }
            }
            if (isUnSelectAll) {
                current = null;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selects a customized product and adds its cart id to selectedTrades before addProduct runs.
     * The publisher's checked state then depends on selectedTrades membership, not on each
     * product's own flag.
     */
    public void checkedCustomSku(Product product, ImageView check_iv) {
        product.setChecked(true);
        check_iv.setImageResource(R.mipmap.icon_sc_xz);
        activity.selectedTrades.add(product.getShoppingCartId());
        addProduct(product);
        if (browerList != null) {
            Publisher publisher = product.getPublisher();
            // A publisher with no group in the map is treated as not fully selected, so current is
            // set to null.
            boolean isSelectAll = true;
            if (browerList.get(publisher) != null) {
                List<Product> productList = browerList.get(publisher);
                for (Product pd : productList) {
                    if (!activity.selectedTrades.contains(pd.getShoppingCartId())) {
                        isSelectAll = false;
                        break;
                    }
                }
            } else {
                isSelectAll = false;
            }
            publisher.setChecked(isSelectAll);
            if (isSelectAll) {
                current = publisher;
            } else {
                current = null;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * In edit mode, only the publisher's checked flag is recomputed from its products;
     * productsItems and the totals stay untouched. In that mode the publisher must have a group in
     * the map, because its product list is iterated directly.
     */
    public void addProduct(Product product) {
        if (activity.editMode) {
            Publisher publisher = product.getPublisher();
            boolean isSelectAll = true;
            List<Product> productList = browerList.get(publisher);
            for (Product pd : productList) {
                if (!pd.isChecked()) {
                    isSelectAll = false;
                }
            }
            publisher.setChecked(isSelectAll);
            return;
        }
        // Only the first publisher key in productsItems is compared. If it differs from this
        // product's publisher, all that publisher's products are unchecked and the key is removed,
        // so selection moves to the new publisher. Example: with A's products selected, checking a
        // product of B clears A first.
        Iterator<Publisher> iterator = activity.productsItems.keySet().iterator();
        Publisher current = product.getPublisher();
        if (iterator.hasNext()) {
            Publisher last = iterator.next();
            if (!last.equals(current)) {
                //说明所选售货商变更了,那么清除上一次被选的售货商的商品
                for (Product product1 : activity.productsItems.get(last)) {
                    product1.setChecked(false);
                }
                activity.productsItems.remove(last);
                last.setChecked(false);
            }
        }

        // Adds the product to its publisher's set, creating the set on first use. The set is a
        // HashSet, so adding the same product again does not duplicate it.
        Set<Publisher> publishers = activity.productsItems.keySet();
        if (publishers.contains(current)) {
            HashSet<Product> products = activity.productsItems.get(current);
            products.add(product);
            activity.productsItems.put(current, products);
        } else {
            HashSet<Product> products = new HashSet<>();
            products.add(product);
            activity.productsItems.put(current, products);
        }
        notifyDataSetChanged();
        activity.loadTotalAmount();
    }

    /**
     * In edit mode, only the publisher is unchecked and the rows are rebound; the product's own
     * flag is left as it is.
     */
    public void removeProduct(Product product) {
        if (activity.editMode) {
            Publisher publisher = product.getPublisher();
            publisher.setChecked(false);
            notifyDataSetChanged();
            return;
        }
        product.setChecked(false);

        handleSku(product, false);

        // Uses the same publisher-switch clearing as addProduct, but here the cleared products
        // also have their customized entries unchecked.
        Iterator<Publisher> iterator = activity.productsItems.keySet().iterator();
        Publisher current = product.getPublisher();
        if (iterator.hasNext()) {
            Publisher last = iterator.next();
            if (!last.equals(current)) {
                //说明所选售货商变更了,那么清除上一次被选的售货商的商品
                for (Product product1 : activity.productsItems.get(last)) {
                    product1.setChecked(false);
                    handleSku(product1, false);
                }
                activity.productsItems.remove(last);
                last.setChecked(false);
            }
        }
        // The product is removed from its publisher's set, but the publisher key stays even if the
        // set becomes empty. This path does not call notifyDataSetChanged; the caller does that.
        Set<Publisher> publishers = activity.productsItems.keySet();
        if (publishers.contains(current)) {
            HashSet<Product> products = activity.productsItems.get(current);
            products.remove(product);
            activity.productsItems.put(current, products);
        }
        activity.loadTotalAmount();
    }

    /**
     * Sets every customized entry of the product to the given state; a product with a null
     * customize list is left unchanged.
     */
    public void handleSku(Product product, boolean isChecked) {
        if (product.getCustomizeList() != null) {
            for (Product product1 : product.getCustomizeList()) {
                product1.setChecked(isChecked);
            }
        }
    }

    /**
     * Sends the product's current count and cart id to the server. Totals are reloaded only in the
     * callback, and only when the product is checked.
     */
    public void updateProductNumber(final Product product) {
        UpdateShoppingCartNumberReq updateShoppingCartIsCheckReq = new UpdateShoppingCartNumberReq();
        updateShoppingCartIsCheckReq.setCount(product.getCount());
        updateShoppingCartIsCheckReq.setShoppingCartId(product.getShoppingCartId());
        APIClient.getInstance().updateShoppingCartNubmer(updateShoppingCartIsCheckReq, new ZCallBack<RespBody>() {
            @Override
            public void callBack(RespBody bean) {
                if (product.isChecked()) {
                    activity.loadTotalAmount();
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = R.layout.shopping_cart_history_item;
        // View type 0 is TITLE_TYPE and gets the title layout; every other type uses the product
        // item layout.
        if (viewType == 0) {
            layout = R.layout.shopping_cart_title_item;
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MyViewHolder(inflate);
    }


    /**
     * One holder class serves both layouts. Views that are missing from the inflated layout come
     * back null from findViewById, so title rows should only touch divider, titleTv,
     * companyNameTv, checkIv and rootView.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView narrow_iv, productImageView, checkIv;
        public View rootView;
        TextView companyNameTv, productNumTv, priceTv, numberEt, titleTv, productNameTv, sku_tv;
        SwipeLayout swipeLayout;
        View reduceButton, increaseButton, divider, number_layout, sku_layout, bottomView;

        public MyViewHolder(View itemView) {
            super(itemView);
            number_layout = itemView.findViewById(R.id.number_layout);
            sku_layout = itemView.findViewById(R.id.sku_layout);
            narrow_iv = itemView.findViewById(R.id.narrow_iv);
            sku_tv = itemView.findViewById(R.id.sku_tv);
            companyNameTv = itemView.findViewById(R.id.company_name_tv);
            reduceButton = itemView.findViewById(R.id.reduce_button);
            increaseButton = itemView.findViewById(R.id.increase_button);
            productNumTv = itemView.findViewById(R.id.product_number_tv);
            divider = itemView.findViewById(R.id.divider);
            titleTv = itemView.findViewById(R.id.title_tv);
            bottomView = itemView.findViewById(R.id.bottom_wrapper);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);
            rootView = itemView.findViewById(R.id.root_view);
            priceTv = itemView.findViewById(R.id.price_tv);
            checkIv = itemView.findViewById(R.id.check_iv);
            numberEt = itemView.findViewById(R.id.number_et);
            productImageView = itemView.findViewById(R.id.product_iv);
            productNameTv = itemView.findViewById(R.id.product_name_tv);
        }
    }
}
