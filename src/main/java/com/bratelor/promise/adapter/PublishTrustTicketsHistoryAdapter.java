/*
 * Shows published tickets grouped by an integer key, flattening the groups into one RecyclerView
 * list in which each group's title row comes before its items. The helpers getItemCount,
 * isPositionTitle, getGroupTitle and getChildrenItem walk mGroup in insertion order, adding each
 * group's size plus one for its title, to map a flat position to a row type, key or item. setData
 * swaps the map on the main thread and redraws everything. Content rows show four percentage rings
 * built from an item's counts, plus its value and creation time, and open a detail screen on tap.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.PublishedTicketDetailActivity;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.IndexsItem;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.List;

public class PublishTrustTicketsHistoryAdapter extends RecyclerView.Adapter<PublishTrustTicketsHistoryAdapter.MyViewHolder> {
    /**
     * Row types returned by getItemViewType; onCreateViewHolder uses them to pick a layout.
     */
    static final int TITLE_TYPE = 0;
    static final int CONTENT_TYPE = 1;
    /**
     * Maps a group key to its items; the LinkedHashMap's iteration order is the on-screen group
     * order, and the map stays null until setData's posted runnable runs.
     */
    LinkedHashMap<Integer, List<IndexsItem>> mGroup;

    @Override
    public int getItemViewType(int position) {
        return isPositionTitle(position) ? TITLE_TYPE : CONTENT_TYPE;
    }

    /**
     * Maps a content position to its item: childSize is the exclusive end of the current group's
     * rows, and the index counts back from it. With groups {1:[a,b], 2:[c]} the rows are title1,
     * a, b, title2, c; for position 4 the second group gives childSize 5 and index 1-(5-4-1)-1 =
     * 0, i.e. c. A title position yields index -1, so call this only for content rows.
     */
    public IndexsItem getChildrenItem(int position) {
        int childSize = 0;
        for (Integer key : mGroup.keySet()) {
            List<IndexsItem> children = mGroup.get(key);
            childSize += children.size() + 1;
            if (position < childSize) {// position 落在该组内，取对应的子项
                return mGroup.get(key).get(children.size() - (childSize - position - 1) - 1);
            }
        }
        return null;
    }

    /**
     * 根据位置获取分组标题
     */
    public int getGroupTitle(int position) {
        int childSize = 0;
        for (Integer key : mGroup.keySet()) {
            // 分组标题位于该组子项之前
            List<IndexsItem> children = mGroup.get(key);
            childSize += children.size() + 1;
            // childSize - size - 1 is the group's first row, its title: 0 for the first group and
            // 3 for the second in the {1:[a,b], 2:[c]} example; when no group starts at the
            // position, 1 is returned.
            if (position == childSize - children.size() - 1) {
                return key;
            }
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        if (mGroup == null) {
            return 0;
        }
        int childrenSize = 0;
        for (Integer key : mGroup.keySet()) {
            childrenSize += mGroup.get(key).size();
        }
        // Adds one title row per group to the item count, so 3 items in 2 groups give 5 rows; a
        // group with no items still takes a title row.
        return childrenSize + mGroup.size();
    }

    public boolean isPositionTitle(int position) {
        // Position 0 is the first group's title. The loop then tests each cumulative end, which is
        // the next group's title row (3 in the example); the end after the last group lies past
        // getItemCount.
        if (position == 0) {
            return true;
        } else {
            int childSize = 0;
            for (Integer key : mGroup.keySet()) {
                childSize += mGroup.get(key).size() + 1;
                if (position == childSize) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setData(LinkedHashMap<Integer, List<IndexsItem>> mDanLuResponse) {
        // Posting to the main looper lets setData be called from a background thread. The new map
        // becomes visible to getItemCount in the same main-thread step as the notify.
        new Handler(Looper.getMainLooper()).post(() -> {
            mGroup = mDanLuResponse;
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Type, title and item lookups all use the holder's current adapter position rather than
        // the position argument.
        int adapterPosition = holder.getAdapterPosition();
        Logger.d("get item view type: " + getItemViewType(adapterPosition));
        if (getItemViewType(adapterPosition) == TITLE_TYPE) {
            holder.trustLevelTv.setText(getGroupTitle(adapterPosition) + "诺");
        } else {
            IndexsItem childrenItem = getChildrenItem(adapterPosition);

            long servingCount = childrenItem.getServing(); // 服务中
            long unsoldCount = childrenItem.getUnsold(); // 未出售
            long servedCount = childrenItem.getServerd(); // 已服务
            long repurchasedCount = childrenItem.getRepuchased(); // 已回购

            // Each share is its count divided by the sum of all four, times 100: counts 1, 3, 0, 0
            // give total 4 and shares 25, 75, 0, 0. With a total of zero, every division is 0/0.0
            // and yields NaN.
            long total = servingCount + unsoldCount + servedCount + repurchasedCount; // 总数
            double servingPercent = childrenItem.getServing() / (double) total * 100;
            double unsoldPercent = childrenItem.getUnsold() / (double) total * 100;
            double servedPercent = childrenItem.getServerd() / (double) total * 100;
            double repurchasedPercent = childrenItem.getRepuchased() / (double) total * 100;
            // The "#" pattern prints the share with no decimals, rounding half-even, so 33.33
            // shows as 33.
            NumberFormat def = new DecimalFormat("#");
            holder.progressBar1.setProgressWithAnimation((float) servingPercent);
            holder.progressBar2.setProgressWithAnimation((float) unsoldPercent);
            holder.progressBar3.setProgressWithAnimation((float) servedPercent);
            holder.progressBar4.setProgressWithAnimation((float) repurchasedPercent);
            holder.textView1.setText(Html.fromHtml("服务中<br><big><big>" + def.format(servingPercent) + "</big></big>%"));
            holder.textView2.setText(Html.fromHtml("未出售<br><big><big>" + def.format(unsoldPercent) + "</big></big>%"));
            holder.textView3.setText(Html.fromHtml("已服务<br><big><big>" + def.format(servedPercent) + "</big></big>%"));
            holder.textView4.setText(Html.fromHtml("已回购<br><big><big>" + def.format(repurchasedPercent) + "</big></big>%"));

            // 布诺编号，布诺名称，布诺时间
            String format = childrenItem.getTrustLevel() + "-" + childrenItem.getTrustIndex() + " " + childrenItem.getName() + " " + childrenItem.getCreateTime();
            holder.ticketTitleTv.setText(format);

            holder.trustTicketTitle.setText(childrenItem.getName());
            holder.trustTicketUserLevelTv.setText(NumberFormatUtil.formatInteger(childrenItem.getTrustLevel()) + "诺" + NumberFormatUtil.formatInteger(childrenItem.getTrustIndex()) + "次");
            // The avatar here, and the real name below, come from the stored current user, not
            // from the item.
            ZR.setImageViewWithoutPreview(holder.trustTicketUserIcon, ZPreference.getUserAvarta(), 150);
            // The shown value is the item amount times the total count, as BigDecimal text whose
            // scale is the sum of both scales: 2.5 × 4 gives "10.0".
            String s = childrenItem.getAmount().multiply(BigDecimal.valueOf(total)).toString();
            holder.trustTicketValueTv.setText(s);
            holder.trustTicketValueTv2.setText(s);
            // Keeps the first ten characters of createTime and turns every '-' into '.'; a shorter
            // string throws StringIndexOutOfBoundsException.
            holder.trustTicketTimeTv.setText("HTY " + childrenItem.getCreateTime().substring(0, 10).replaceAll("-", "."));
            if (!StringUtil.isEmpty(ZPreference.getUser().getRealname())) {
                holder.trustVerticalTv.setText(StringUtil.getDefaultPromise(ZPreference.getUser().getRealname()));
            }
            holder.contentRootView.setOnClickListener(new ZClickListenerWithLoginCheck() {
                @Override
                public void click(View v) {
                    Intent intent = new Intent(holder.itemView.getContext(), PublishedTicketDetailActivity.class);
                    // The detail screen receives only the product id, under the PRODUCT_ID key.
                    intent.putExtra("PRODUCT_ID", childrenItem.getProductId());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Title rows and content rows inflate different layouts but share one holder class.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(viewType == TITLE_TYPE ? R.layout.published_trust_ticket_title_item : R.layout.published_trust_ticket_content_item, parent, false);
        return new MyViewHolder(viewItem);
    }

    /**
     * One holder serves both layouts; findViewById returns null for an id missing from the
     * inflated layout, so such fields stay null.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View contentRootView;
        TextView trustVerticalTv;
        TextView trustTicketUserLevelTv;
        TextView trustTicketTimeTv;
        TextView trustTicketValueTv;
        TextView trustTicketValueTv2;
        TextView trustTicketTitle;
        TextView ticketTitleTv;
        TextView trustLevelTv;

        TextView textView1;
        TextView textView2;
        TextView textView3;
        TextView textView4;

        CircularProgressBar progressBar1;
        CircularProgressBar progressBar2;
        CircularProgressBar progressBar3;
        CircularProgressBar progressBar4;

        ImageView trustTicketUserIcon;


        TextView trustGradeTv;
        ImageView imageView;
        TextView usernameTv;
        TextView publishTimeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            contentRootView = itemView.findViewById(R.id.content_layout);
            trustVerticalTv = itemView.findViewById(R.id.trust_vertical_info_tv);
            trustTicketUserLevelTv = itemView.findViewById(R.id.ticket_level_info_tv);
            trustTicketTimeTv = itemView.findViewById(R.id.ticket_time_tv);
            trustTicketUserIcon = itemView.findViewById(R.id.avatar_iv);
            trustTicketValueTv = itemView.findViewById(R.id.trust_value_tv);
            trustTicketValueTv2 = itemView.findViewById(R.id.trust_value_tv2);
            trustTicketTitle = itemView.findViewById(R.id.trust_ticket_info_tv);
            ticketTitleTv = itemView.findViewById(R.id.ticket_title_tv);
            trustLevelTv = itemView.findViewById(R.id.trust_level_tv);
            textView1 = itemView.findViewById(R.id.textview1);
            textView2 = itemView.findViewById(R.id.textview2);
            textView3 = itemView.findViewById(R.id.textview3);
            textView4 = itemView.findViewById(R.id.textview4);
            progressBar1 = itemView.findViewById(R.id.pie_chart1);
            progressBar2 = itemView.findViewById(R.id.pie_chart2);
            progressBar3 = itemView.findViewById(R.id.pie_chart3);
            progressBar4 = itemView.findViewById(R.id.pie_chart4);

            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            publishTimeTv = itemView.findViewById(R.id.public_time_tv);
        }
    }
}
