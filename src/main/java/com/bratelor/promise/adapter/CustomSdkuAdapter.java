/*
 * Renders shopping-cart products, each row showing its current SKU's template name, price, a
 * description taken from the template's JSON content, a check icon and a quantity. Quantity
 * changes come from the row's minus and plus buttons or from a dialog opened by tapping the
 * number. Each path clamps the value against product.getLimit(), writes it to the row and the
 * Product, then sends it through updateProductNumber. Tapping the row flips the product's checked
 * flag in memory only, and the edit button passes the product and its SKU as JSON to
 * ConfirmSkuActivity.
 */
package com.bratelor.promise.adapter;

import android.app.Dialog;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.ConfirmSkuActivity;
import com.bratelor.promise.app.ZActivityManager;
import com.bratelor.promise.dialog.CustomSkuDialog;
import com.bratelor.promise.model.CustomElementBean;
import com.bratelor.promise.model.CustomElements;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.server.callback.ZCallBack;
import com.bratelor.promise.server.req.UpdateShoppingCartNumberReq;
import com.bratelor.promise.server.resp.PayecoMemberDetailInfoRsp;
import com.bratelor.promise.server.resp.ProductCustomizeTemplate;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.util.List;

public class CustomSdkuAdapter extends RecyclerView.Adapter<CustomSdkuAdapter.MyViewHolder> {
	/**
	 * Read on every bind; getItemCount reports 0 while it is null. Nothing in this adapter calls a
	 * notify method, so whoever replaces or changes the list must notify the adapter.
	 */
	public List<Product> items;
	public PayecoMemberDetailInfoRsp payecoMemberDetailInfoRsp;
	public int checkedPosition = 0;

	CustomSkuDialog skuDialog;

	public CustomSdkuAdapter(CustomSkuDialog skuDialog) {
		this.skuDialog = skuDialog;
	}

	@Override
	@NonNull
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_sku_item, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// the last item gets its own view type
		if (position == getItemCount() - 1) {
			return 1;
		}
		return super.getItemViewType(position);
	}

	/**
	 * Called on bind and after each row tap, so the icon always follows the product's current
	 * checked flag.
	 */
	public void setCheckIv(Product item, ImageView checkIv) {
		if (item.isChecked()) {
			checkIv.setImageResource(R.mipmap.icon_sc_xz);
		} else {
			checkIv.setImageResource(R.mipmap.icon_sc_xzk);
		}
	}

	/**
	 * Sends the product's count with its cart id and the current SKU template's id and content, so
	 * callers must call setCount first, as every caller here does.
	 */
	public void updateProductNumber(Product product) {
		UpdateShoppingCartNumberReq updateShoppingCartNumberReq = new UpdateShoppingCartNumberReq();
		updateShoppingCartNumberReq.setCount(product.getCount());
		updateShoppingCartNumberReq.setShoppingCartId(product.getShoppingCartId());
		updateShoppingCartNumberReq.setTemplateId(product.getCurrentSku().getCurrentTemplate().getTemplateId());
		updateShoppingCartNumberReq.setTemplateContent(product.getCurrentSku().getCurrentTemplate().getTemplateContent());
		APIClient.getInstance().updateShoppingCartNubmer(updateShoppingCartNumberReq, new ZCallBack<RespBody>() {
			@Override
			public void callBack(RespBody obj) {
				if (product.isChecked()) {
				}
			}
		});
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		// The listeners below capture product and currentSku from this bind, so each click acts on
		// whatever product the row showed when it was last bound.
		Product product = items.get(holder.getAdapterPosition());
		ProductSKU currentSku = product.getCurrentSku();
		ProductCustomizeTemplate template = currentSku.getCurrentTemplate();
		holder.titleTv.setText(template.getTemplateName());
		holder.priceTv.setText(new StringBuilder("¥").append(currentSku.getPrice()).toString());
		// Binding depends on the template content being JSON whose elements list can be iterated.
		CustomElements customElements = new Gson().fromJson(template.getTemplateContent(), CustomElements.class);
		List<CustomElementBean> customElementBeans = customElements.getElements();

		// Cleared first because holders are recycled. The loop keeps the content of the last
		// "textField" element, so text fields "A" then "B" show "B", and none leaves the text
		// empty.
		holder.desc_tv.setText("");
		for (CustomElementBean customElementBean : customElementBeans) {
			if (customElementBean.getType().equals("textField")) {
				holder.desc_tv.setText(customElementBean.getContent());
			}
		}
		holder.numberEt.setText(String.valueOf(product.getCount()));

		setCheckIv(product, holder.checkIv);
		holder.edit_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The edit button does nothing for a SKU without customize templates.
				if (currentSku.getCustomizeTemplates() == null) {
					return;
				}
				// Copies the cart quantity onto the SKU before it is serialised, so
				// ConfirmSkuActivity receives the count with the SKU.
				currentSku.setCount(product.getCount());
				Intent intent = new Intent(v.getContext(), ConfirmSkuActivity.class);
				intent.putExtra("PRODUCT_DETAIL_JSON_STRING", new Gson().toJson(product));
				intent.putExtra("editFromShoppingCart", true);
				intent.putExtra("currentSku", new Gson().toJson(currentSku));
				Logger.d("currentSku" + new Gson().toJson(currentSku));
				v.getContext().startActivity(intent);
			}
		});
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only local state changes here; no request is sent.
				product.setChecked(!product.isChecked());

				setCheckIv(product, holder.checkIv);

			}
		});

		holder.numberEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no available stock it shows a toast and opens no dialog.
				if (product.getLimit() <= 0) {
					ZToast.toast("已售罄");
					return;
				}
				// The dialog edits its own EditText, seeded from the count; the row and the
				// Product change only on confirm.
				Dialog dialog = new Dialog(holder.numberEt.getContext());

				dialog.setContentView(R.layout.dialog_edit_nubmer);
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				EditText editText = dialog.findViewById(R.id.number_et);
				editText.setText(String.valueOf(product.getCount()));
				editText.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						Logger.d("onTextChanged " + s);
						try {
							// An empty field counts as 1 here, so clearing the text raises no
							// toast; text that Long.parseLong cannot read is reset to the stock
							// limit in the catch.
							long number = 1;
							if (!StringUtil.isEmpty(editText.getText())) {

								number = Long.parseLong(editText.getText().toString());
							}

							// Example with a limit of 5: typing "9" shows a toast and resets the
							// text to "5", and typing "0" resets it to "1". Each setText fires
							// onTextChanged again, and the reset value then passes both checks.
							if (number > product.getLimit()) {
								ZToast.toast("不能超过可用库存");
								editText.setText(String.valueOf(product.getLimit()));

							} else if (number <= 0) {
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
				dialog.findViewById(R.id.reduce).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Empty text counts as 0, which becomes -1 and is clamped to 1. "3"
						// becomes "2", and "1" stays "1" with a toast.
						long number = 0;
						if (!StringUtil.isEmpty(editText.getText())) {

							number = Long.parseLong(editText.getText().toString());
						}
						--number;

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
						// Empty text counts as 0 and becomes 1. With a limit of 5, "5" becomes 6
						// and is clamped back to "5" with a toast.
						long number = 0;
						if (!StringUtil.isEmpty(editText.getText())) {

							number = Long.parseLong(editText.getText().toString());
						}

						++number;

						if (number > product.getLimit()) {
							editText.setText(String.valueOf(product.getLimit()));
							ZToast.toast("不能超过可用库存");
						} else {
							editText.setText(String.valueOf(number));

						}
					}
				});
				// Cancel drops the edit and leaves the Product and the row as they were.
				dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						ZR.hideSoftkeyboard(ZActivityManager.getInstance().getCurrentActivity());
					}
				});
				dialog.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ZR.hideSoftkeyboard(ZActivityManager.getInstance().getCurrentActivity());
						dialog.dismiss();
						// The dialog is already dismissed at this point, so empty text (giving 0)
						// closes it with no change.
						long number = 0;
						if (!StringUtil.isEmpty(editText.getText())) {

							number = Long.parseLong(editText.getText().toString());
						}

						if (number <= 0) {
							return;
						}
						// The row text and the Product count are updated before the request,
						// because updateProductNumber reads the count from the Product.
						holder.numberEt.setText(String.valueOf(number));
						product.setCount(number);
						updateProductNumber(product);
					}
				});
				dialog.show();
			}
		});
		holder.reduceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guards run in this order: no stock, a too-quick repeat tap, then a count of
				// 1, which is refused so the cart keeps at least one item.
				if (product.getLimit() <= 0) {
					ZToast.toast("已售罄");
					return;
				}
				if (NoDoubleClickUtils.isDoubleClick()) {
					return;
				}
				if (product.getCount() == 1) {
					ZToast.toast("在购物车中此商品数量至少保留一件");
					return;
				}
				// Reads the shown text rather than product.getCount(); for example "4" becomes 3,
				// and that value is both shown and sent.
				int newNumber = 0;
				if (!StringUtil.isEmpty(holder.numberEt.getText())) {
					newNumber = Integer.parseInt(holder.numberEt.getText().toString());
				}
				--newNumber;
				if (newNumber < 0) {
					newNumber = 0;
				}
				product.setSetInitialText(true);
				if (newNumber < 0) {
					holder.numberEt.setText("");
				} else {
					holder.numberEt.setText(String.valueOf(newNumber));
				}
				product.setCount(newNumber);
				updateProductNumber(product);

			}
		});
		holder.increaseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (product.getLimit() <= 0) {
					ZToast.toast("已售罄");
					return;
				}
				if (NoDoubleClickUtils.isDoubleClick()) {
					return;
				}
				// With a limit of 5, text "5" becomes 6, shows a toast and is clamped to 5. The
				// clamped value is still written and sent.
				long newNumber = 0;
				if (!StringUtil.isEmpty(holder.numberEt.getText())) {
					newNumber = Long.parseLong(holder.numberEt.getText().toString());
				}
				++newNumber;
				product.setSetInitialText(true);
				if (newNumber > product.getLimit()) {
					ZToast.toast("不能超过可用库存");
					newNumber = product.getLimit();
				}
				holder.numberEt.setText(String.valueOf(newNumber));
				product.setCount(newNumber);
				updateProductNumber(product);

			}
		});

	}

	/**
	 * Looks each view up once from custom_sku_item, so a bind only has to set values and
	 * listeners.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView titleTv;
		TextView desc_tv;
		TextView priceTv;
		TextView numberEt;
		View reduceButton;
		View increaseButton;
		ImageView checkIv;
		View edit_button;
		View rootView;

		public MyViewHolder(View itemView) {
			super(itemView);
			edit_button = itemView.findViewById(R.id.edit_button);
			rootView = itemView.findViewById(R.id.root_view);
			desc_tv = itemView.findViewById(R.id.desc_tv);
			titleTv = itemView.findViewById(R.id.sku_tv);
			priceTv = itemView.findViewById(R.id.price_tv);
			checkIv = itemView.findViewById(R.id.check_iv);
			numberEt = itemView.findViewById(R.id.number_et);
			reduceButton = itemView.findViewById(R.id.reduce_button);
			increaseButton = itemView.findViewById(R.id.increase_button);

		}
	}

}
