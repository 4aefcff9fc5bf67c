/*
 * Shows a list of red packets as cards: each card has an amount, a title, an expiry date, a
 * balance, a collapsible description and two buttons. The adapter owns the list, and
 * `onBindViewHolder` fills a card and attaches its click handlers. The use button parses the
 * packet's URL and routes it. For a matching shop host, the path and query choose a native zone
 * screen, a product screen or the in-app web view, with the session's user id and token appended.
 * Any other host goes to the system viewer.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyRedPacketOrderActivity;
import com.bratelor.promise.activity.NewExchangeShangChengActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.ShangChengActivity;
import com.bratelor.promise.activity.TradeShangChengActivity;
import com.bratelor.promise.activity.TryShangChengActivity;
import com.bratelor.promise.activity.WebviewActivity;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.util.DateUtil;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RedPacketAdapter.MyViewHolder> {

    /**
     * Starts empty rather than null, but callers can replace it, so `getItemCount` still guards
     * against null.
     */
    public List<RedPacket> list = new ArrayList<>();


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();


    }

    /**
     * Appends a page to the current list instead of replacing it. After `setDataByRefresh`, the
     * adapter holds the caller's list object itself, so later pages are added into that same
     * object. A null current list is simply replaced by the argument.
     */
    public void setData(List<RedPacket> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list wholesale for a refresh; passing null leaves zero rows.
     */
    public void setDataByRefresh(List<RedPacket> list) {
        this.list = list;

        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public RedPacketAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.red_packet_item, parent, false);

        return new RedPacketAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RedPacketAdapter.MyViewHolder holder, int position) {


        // Uses the holder's current adapter position in place of the parameter.
        position = holder.getAdapterPosition();

        // Captured by the listeners below. Each rebind replaces them, so a click always acts on
        // the packet last bound to this holder.
        RedPacket redPacket = list.get(position);


        ZR.setCurrentMoney(holder.moneyTv, redPacket.getAmount());
        holder.titleTv.setText(redPacket.getTitle());
        // The expiry value is rendered with the pattern `yyyy-MM-dd` and prefixed with a fixed
        // label.
        holder.expiredByTv.setText("有效期至" + DateUtil.getTime(redPacket.getExpireAt(), "yyyy-MM-dd"));
        ZR.setCurrentMoney(holder.availableTv, redPacket.getBalance());
        holder.explainTv.setText(redPacket.getDesc());


        // Opens the packet's order list, keyed by `RED_PACKET_ID`.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MyRedPacketOrderActivity.class);
                intent.putExtra("RED_PACKET_ID", redPacket.getRedPacketId());
                v.getContext().startActivity(intent);
            }
        });

        // Visibility of the description is the only toggle state. Rotation 90 marks it collapsed
        // and 270 marks it expanded.
        holder.ruleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.explainTv.getVisibility() == View.VISIBLE) {
                    holder.explainTv.setVisibility(View.GONE);
                    holder.arrowIcon.setRotation(90);
                } else {
                    holder.arrowIcon.setRotation(270);
                    holder.explainTv.setVisibility(View.VISIBLE);
                }

            }
        });

        // Does nothing for an empty URL. Any parse or launch exception is caught below, so a bad
        // URL only prints a stack trace.
        holder.userButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = redPacket.getUrl();
                if (!StringUtil.isEmpty(url)) {

                    try {

                        Uri uri = Uri.parse(url);

                        String lastPathSegment = uri.getLastPathSegment();
                        Logger.d("lastPathSegment " + lastPathSegment);


                        String host = uri.getHost();
                        // Splits the host into lowercase labels and compares the second-to-last.
                        // For `a.shop.com` the labels are `[a, shop, com]`, so `shop` is compared.
                        // A null host gives no labels, which falls to the system viewer.
                        String[] labels = host == null ? new String[0] : host.toLowerCase().split("\\.");
                        if (labels.length >= 2 && labels[labels.length - 2].equals("exampleshop")) {
                            // No last path segment means the link points at a zone.
                            if (StringUtil.isEmpty(lastPathSegment)) {
                                String zoneTypeStr = uri.getQueryParameter("zoneType");

                                // Each missing query value defaults to 0; a non-numeric one throws
                                // and is caught below.
                                int zoneType = StringUtil.isEmpty(zoneTypeStr) ? 0 : Integer.parseInt(zoneTypeStr);

                                String productTypeStr = uri.getQueryParameter("productType");

                                int productType = StringUtil.isEmpty(productTypeStr) ? 0 : Integer.parseInt(productTypeStr);

                                String tagIdStr = uri.getQueryParameter("tagId");

                                int tagId = StringUtil.isEmpty(tagIdStr) ? 0 : Integer.parseInt(tagIdStr);
                                // Zone types 1 to 4 each pick a zone screen, and any other value,
                                // including a defaulted 0, opens nothing. The `ZONE_TYPE` extra
                                // carries `productType`, not `zoneType`. For example,
                                // `?zoneType=2&productType=5&tagId=7` opens
                                // `TryShangChengActivity` with `ZONE_TYPE` 5 and `TAG_ID` 7.
                                switch (zoneType) {
                                    case 1:
                                        Intent intent = new Intent(v.getContext(), TradeShangChengActivity.class);
                                        intent.putExtra("ZONE_TYPE", productType);
                                        intent.putExtra("TAG_ID", tagId);
                                        v.getContext().startActivity(intent);
                                        break;
                                    case 2:
                                        Intent intent1 = new Intent(v.getContext(), TryShangChengActivity.class);
                                        intent1.putExtra("ZONE_TYPE", productType);
                                        intent1.putExtra("TAG_ID", tagId);
                                        v.getContext().startActivity(intent1);
                                        break;
                                    case 3:
                                        Intent intent2 = new Intent(v.getContext(), ShangChengActivity.class);
                                        intent2.putExtra("ZONE_TYPE", productType);
                                        intent2.putExtra("TAG_ID", tagId);
                                        v.getContext().startActivity(intent2);
                                        break;
                                    case 4:
                                        Intent intent3 = new Intent(v.getContext(), NewExchangeShangChengActivity.class);
                                        intent3.putExtra("ZONE_TYPE", productType);
                                        intent3.putExtra("TAG_ID", tagId);
                                        v.getContext().startActivity(intent3);
                                        break;
                                    default:
                                        break;
                                }
                            } else {

                                if (lastPathSegment.equals("product")) {

                                    // This is a substring test on the whole URL, not a check for
                                    // the query parameter.
                                    if (url.contains("productId")) {
                                        Intent intent = new Intent(v.getContext(), ProductActivity.class);
                                        // If `productId` or `zoneType` is absent from the query,
                                        // parsing throws and the catch swallows it, so no screen
                                        // opens.
                                        intent.putExtra("PRODUCT_ID", Long.parseLong(uri.getQueryParameter("productId")));
                                        int zoneType = Integer.parseInt(uri.getQueryParameter("zoneType"));
                                        // Zone 4 marks an exchange product and zone 3 a trial
                                        // product; other zones add no flag.
                                        if (zoneType == 4) {
                                            intent.putExtra("IS_EXCHANGE", true);
                                        } else if (zoneType == 3) {
                                            intent.putExtra("TRY_PRODUCT", true);
                                        }
                                        v.getContext().startActivity(intent);
                                    } else {
                                        String webUrl = url.contains("?") ? (url + "&app=android&userId=" + ZPreference.getUserId() + "&token=" + ZPreference.getUserToken()) : (url + "?app=android&userId=" + ZPreference.getUserId() + "&token=" + ZPreference.getUserToken());
                                        Intent intent = new Intent(v.getContext(), WebviewActivity.class);
                                        intent.putExtra("WEB_URL", webUrl);
                                        v.getContext().startActivity(intent);
                                    }
                                } else {


                                    // Any other path on the shop host gets the same parameter
                                    // joining and opens in the in-app web view.
                                    String webUrl = url.contains("?") ? (url + "&app=android&userId=" + ZPreference.getUserId() + "&token=" + ZPreference.getUserToken()) : (url + "?app=android&userId=" + ZPreference.getUserId() + "&token=" + ZPreference.getUserToken());
                                    Intent intent = new Intent(v.getContext(), WebviewActivity.class);
                                    intent.putExtra("WEB_URL", webUrl);
                                    v.getContext().startActivity(intent);
                                }

                            }

                        } else {
                            // Non-shop hosts go to whatever app handles `ACTION_VIEW`. If none
                            // exists, the resulting exception is caught below.
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            v.getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });

    }

    /**
     * Looks up each card's views once at creation, so binding only sets values and listeners.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View detailButton;
        View userButton;
        View arrowIcon;
        View rootView;
        View ruleLayout;
        TextView moneyTv;

        TextView titleTv;
        TextView expiredByTv;
        TextView availableTv;
        TextView explainTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            detailButton = itemView.findViewById(R.id.detail_button);
            arrowIcon = itemView.findViewById(R.id.arrow_icon);
            rootView = itemView.findViewById(R.id.root_view);
            moneyTv = itemView.findViewById(R.id.money_tv);

            titleTv = itemView.findViewById(R.id.title_tv);
            expiredByTv = itemView.findViewById(R.id.expired_by_tv);
            availableTv = itemView.findViewById(R.id.available_tv);
            ruleLayout = itemView.findViewById(R.id.rule_layout);
            // The `userButton` field is bound to `R.id.use_button`.
            userButton = itemView.findViewById(R.id.use_button);
            explainTv = itemView.findViewById(R.id.explain_tv);
        }

    }


}
