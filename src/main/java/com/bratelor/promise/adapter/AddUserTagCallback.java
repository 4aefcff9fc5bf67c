/*
 * Handles the server reply to adding a user tag. Only when the inherited fail flag is clear does
 * it record the tag in the activity's selected list, mark the clicked tag view checked and ask the
 * activity to refresh its tags.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.SpecialService;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.zhy.view.flowlayout.TagView;

class AddUserTagCallback extends ZCallBackWithProgress<RespBody<SpecialService>> {

    final UserTagAdapter adapter;
    final UserTag tag;
    final View view;

    AddUserTagCallback(UserTagAdapter adapter, UserTag tag, View v) {
        this.adapter = adapter;
        this.tag = tag;
        this.view = v;
    }

    @Override
    public void callBack(RespBody<SpecialService> body) {
        if (!fail) {
            // The tag is added before updateTags so the refresh already sees it.
            adapter.editorTagsActivity.selectedTags.add(tag);
            ((TagView) view).setChecked(true);
            adapter.editorTagsActivity.updateTags();
        }
    }
}
