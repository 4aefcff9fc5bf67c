/*
 * Shows a list of requirements. Each row has the publisher's avatar, name and trust level, the
 * budget formatted as money, the title and the creation time. setData appends a page to the
 * current list, while setDataByRefresh replaces it, and both redraw every row. Taps on a row and
 * on the avatar are handed, with the item, to separate listener classes.
 */
package com.bratelor.promise.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class RequirementAdapter extends RecyclerView.Adapter<RequirementAdapter.MyViewHolder> {
    /**
     * Starts empty rather than null; it becomes null only if setDataByRefresh is given null, and
     * getItemCount then reports zero rows.
     */
    public List<Requirement> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends in place, so a list handed in earlier by setDataByRefresh is itself extended; when
     * the current list is null the given one is adopted as is.
     */
    public void setData(List<Requirement> array) {
        if (list != null) {
            list.addAll(array);
        } else {
            list = array;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<Requirement> array) {
        // Keeps the caller's list itself, so later setData calls add to that same object.
        list = array;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Requirement data = list.get(position);
        holder.itemView.setOnClickListener(new RequirementItemClickListener(data, holder));
        // The trust level is put into HTML so it renders bold and orange after the fixed label;
        // getPublisher must return a user here and in the lines below.
        holder.trustGradeTv.setText(Html.fromHtml("诺级 ：<b><font color='#ff9818'>" + data.getPublisher().getTrustLevel() + "</font></b>"));
        ZR.setCircleImageWithOutPreview(holder.imageView, data.getPublisher().getAvatar());
        holder.imageView.setOnClickListener(new PublisherClickListener(data));

        // Same publisher object as read above, taken again for its real name.
        final BaseUser creatorId = data.getPublisher();

        holder.usernameTv.setText(creatorId.getRealname());

        holder.priceTv.setText(ZR.getMoneyString(data.getBudget()));
        holder.requirementDescriptionTv.setText(data.getTitle());
        holder.publishTimeTv.setText(data.getCreatedTime());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.requirement_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView usernameTv;
        TextView trustGradeTv;
        TextView publishTimeTv;
        TextView priceTv;
        TextView requirementDescriptionTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            priceTv = itemView.findViewById(R.id.price_tv);
            requirementDescriptionTv = itemView.findViewById(R.id.service_description_tv);
            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            publishTimeTv = itemView.findViewById(R.id.public_time_tv);
        }
    }
}
