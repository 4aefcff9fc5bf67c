/*
 * Handles taps in the tag editor's flow layout. A tag whose name contains "+" unchecks itself and
 * opens the dialog, and a tag already selected is sent for deletion. Otherwise, if fewer than
 * three tags are selected and none has the same name, an add request with the tag id is sent.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.SpecialService;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.util.ZToast;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

public final class UserTagClickListener implements TagFlowLayout.OnTagClickListener {
    public final UserTagAdapter adapter;
    public final List tags;

    public UserTagClickListener(UserTagAdapter adapter, List tags) {
        this.adapter = adapter;
        this.tags = tags;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The returned boolean goes back to TagFlowLayout, and it is true only when a delete or
        // add request was sent.
        UserTag tag = (UserTag) tags.get(position);
        // the "+" tag opens the dialog for a custom tag
        if (tag.getName().contains("+")) {
            ((TagView) view).setChecked(false);
            view.setSelected(false);
            adapter.editorTagsActivity.showDialog();
            return false;
        }
        if (adapter.editorTagsActivity.selectedTags.contains(tag)) {
            APIClient.getInstance().deleteTag(tag, new RemoveUserTagCallback(adapter, tag));
            return true;
        }
        // Three selected tags is the limit: the view is unchecked and a toast is shown instead of
        // sending a request.
        if (adapter.editorTagsActivity.selectedTags.size() >= 3) {
            view.setSelected(false);
            ((TagView) view).setChecked(false);
            ZToast.toast("\u6700\u591a\u9009\u4e09\u4e2a\u6807\u7b7e");
            return false;
        }
        // Matching by name also rejects a tag whose name equals that of a selected tag even when
        // the two are not equal objects.
        for (UserTag selected : adapter.editorTagsActivity.selectedTags) {
            if (selected.getName().equals(tag.getName())) {
                return false;
            }
        }
        SpecialService service = new SpecialService();
        service.setAttrId(tag.getTagId());
        APIClient.getInstance().addTag(service, new AddUserTagCallback(adapter, tag, view));
        return true;
    }
}
