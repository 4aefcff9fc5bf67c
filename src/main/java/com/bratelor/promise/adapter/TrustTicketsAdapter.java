/*
 * Renders each entry of the public offers list as a ticket card. The card shows the publisher's
 * avatar, name and trust level, and the offer's title, price, trust counts and creation time.
 * Callers assign offers directly and nothing notifies on assignment, so they must call a notify
 * method after replacing it. Each card's upper area gets a click listener bound to its holder and
 * offer.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.resp.OffersItem;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.List;

public class TrustTicketsAdapter extends RecyclerView.Adapter<TrustTicketsAdapter.MyViewHolder> {

    /**
     * Null yields zero rows; binding expects each item and its publisher to be non-null.
     */
    public List<OffersItem> offers;

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The index comes from the holder's adapter position rather than the position argument.
        int pos = holder.getAdapterPosition();
        OffersItem offersItem = offers.get(pos);
        BaseUser baseUser = offersItem.getPublisher();
        holder.aboveLayout.setOnClickListener(new TrustTicketClickListener(holder, offersItem));

        ZR.setImageView(holder.imageView, baseUser.getAvatar());
        holder.usernameTv.setText(baseUser.getRealname());
        holder.trustLevelTv.setText("诺级： " + baseUser.getTrustLevel());
        holder.publishTimeTv.setText(offersItem.getCreatedTime());
        holder.trustTicketTitle.setText(offersItem.getTitle());
        // Joins the offer's formatted trust level and trust index with the 诺 and 次 characters.
        holder.trustTicketUserLevelTv.setText(NumberFormatUtil.formatInteger(offersItem.getTrustLevel()) + "诺" + NumberFormatUtil.formatInteger(offersItem.getTrustIndex()) + "次");
        ZR.setImageView(holder.trustTicketUserIcon, baseUser.getAvatar());
        // The same price is written to both value views.
        holder.trustTicketValueTv.setText(String.valueOf(offersItem.getPrice()));
        holder.trustTicketValueTv2.setText(String.valueOf(offersItem.getPrice()));
        // Keeps the first ten characters of the creation time and swaps dashes for dots, so a
        // yyyy-MM-dd prefix becomes yyyy.MM.dd. A string shorter than ten characters makes
        // substring throw StringIndexOutOfBoundsException.
        holder.trustTicketTimeTv.setText("HTY " + offersItem.getCreatedTime().substring(0, 10).replaceAll("-", "."));
        holder.trustVerticalTv.setText(StringUtil.getDefaultPromise(baseUser.getRealname()));
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trust_tickets_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Looks up every card view once per inflated layout so binding doesn't repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView trustVerticalTv, trustTicketUserLevelTv, trustTicketTimeTv, usernameTv, publishTimeTv, trustTicketValueTv, trustTicketValueTv2, trustTicketTitle, trustLevelTv, trustGradeTv;
        ImageView imageView, trustTicketUserIcon;
        View aboveLayout, bottomLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            trustVerticalTv = itemView.findViewById(R.id.trust_vertical_info_tv);
            trustTicketUserLevelTv = itemView.findViewById(R.id.ticket_level_info_tv);
            trustTicketTimeTv = itemView.findViewById(R.id.ticket_time_tv);
            trustTicketUserIcon = itemView.findViewById(R.id.avatar_iv);
            trustTicketValueTv = itemView.findViewById(R.id.trust_value_tv);
            trustTicketValueTv2 = itemView.findViewById(R.id.trust_value_tv2);
            trustTicketTitle = itemView.findViewById(R.id.trust_ticket_info_tv);
            trustLevelTv = itemView.findViewById(R.id.trust_level_tv);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            aboveLayout = itemView.findViewById(R.id.above_layout);
            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            publishTimeTv = itemView.findViewById(R.id.public_time_tv);
        }
    }
}
