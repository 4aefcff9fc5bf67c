/*
 * Handles the server reply to removing a user tag. When the inherited fail flag is clear, it drops
 * the tag from the activity's selected list and refreshes the tags; a failed reply leaves the
 * selection as it was.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;

class RemoveUserTagCallback extends ZCallBackWithProgress<RespBody> {

    final UserTagAdapter adapter;// 适配器
    final UserTag tag; // 标识

    RemoveUserTagCallback(UserTagAdapter userTagAdapter, UserTag userTag) {
        this.adapter = userTagAdapter;
        this.tag = userTag;
    }

    @Override
    public void callBack(RespBody body) {
        if (!fail) {
            // 移除当前
            adapter.editorTagsActivity.selectedTags.remove(tag);
            adapter.editorTagsActivity.updateTags();
        }
    }
}
