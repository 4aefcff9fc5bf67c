/*
 * RecyclerView adapter that shows one row per tag group, each with a category title and a
 * TagFlowLayout of that group's tags. setData appends a custom-entry tag to every group before
 * storing the groups, and binding draws that last tag with a dotted background. Selection is read
 * from the EditorTagsActivity's selectedTags list through setSelected, and tag clicks go to
 * UserTagClickListener with the group's list.
 */
package com.bratelor.promise.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.EditorTagsActivity;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.UserTagGroup;
import com.bratelor.promise.util.ZR;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;


public class UserTagAdapter extends RecyclerView.Adapter<UserTagAdapter.MyViewHolder> {

    EditorTagsActivity editorTagsActivity;
    List<UserTagGroup> mGroup;

    static final int TITLE_TYPE = 0, CONTENT_TYPE = 1;

    public UserTagAdapter(EditorTagsActivity editorTagsActivity) {
        this.editorTagsActivity = editorTagsActivity;
    }

    @Override
    public int getItemCount() {
        // Counts groups, not tags; it is 0 until setData has run.
        return mGroup == null ? 0 : mGroup.size();
    }

    public void setData(List<UserTagGroup> groupList) {
        // The extra tag is appended to the caller's lists in place, so passing the same groups
        // again gives each one a second custom entry.
        for (UserTagGroup tagGroup : groupList) {
            UserTag userTag = new UserTag();
            userTag.setName("+自定义");
            tagGroup.getList().add(userTag);
        }
        mGroup = groupList;
        // The refresh is posted to the main looper, so it runs on the UI thread even when setData
        // is called from another thread; it runs after mGroup is already replaced.
        new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Indexes the groups by getAdapterPosition rather than by the position argument.
        int positionTmp = holder.getAdapterPosition();
        UserTagGroup userTagGroup = mGroup.get(positionTmp);
        List<UserTag> userTags = userTagGroup.getList();
        holder.tittle.setText(userTagGroup.getCategory());

        // A new TagAdapter is built on every bind, wrapping the group's live list, which already
        // ends with the custom entry.
        holder.tagFlowLayout.setAdapter(new TagAdapter<UserTag>(userTags) {
            @Override
            public View getView(FlowLayout parent, int position, UserTag userTag) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tv, holder.tagFlowLayout, false);
                tv.setText(userTag.getName());
                // The last index is the entry added by setData. For example, a group with 4 server
                // tags holds 5 entries, and only index 4 gets the dotted background. Each tag view
                // is freshly inflated, so no background carries over.
                if (position == userTags.size() - 1) {
                    tv.setBackground(ZR.getDrawable(R.drawable.dotted));
                }
                return tv;
            }

            @Override
            public boolean setSelected(int position, UserTag userTag) {
                List<UserTag> selectedTags = editorTagsActivity.selectedTags;
                // A tag starts selected when it equals any entry of selectedTags; a null or empty
                // list selects nothing.
                if (selectedTags != null && !selectedTags.isEmpty()) {
                    for (UserTag tag : editorTagsActivity.selectedTags) {
                        if (userTag.equals(tag)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // The listener gets the same list the TagAdapter draws, so click indexes line up with the
        // shown tags.
        holder.tagFlowLayout.setOnTagClickListener(new UserTagClickListener(this, userTags));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same title-and-flow layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_tittle, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TagFlowLayout tagFlowLayout;
        TextView tittle;

        public MyViewHolder(View itemView) {
            super(itemView);
            tagFlowLayout = itemView.findViewById(R.id.flowlayout);
            tittle = itemView.findViewById(R.id.title_tv);
        }
    }
}
