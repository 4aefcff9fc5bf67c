/*
 * Deletes one user tag on the server when its view is clicked and, on success, drops it from the
 * editor's selected tags and redraws them. Activity and tag are fixed when the listener is built;
 * a failed request only shows an alert and leaves the selection unchanged.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

import java.util.List;
import java.util.Objects;

public final class TagDeleteClickListener implements View.OnClickListener {
    public final EditorTagsActivity activity;
    public final UserTag tag;

    @Override
    public final void onClick(View view) {
        EditorTagsActivity editorTagsActivity = this.activity;
        UserTag userTag = this.tag;
        // Checks the activity before the request is sent, because the callback uses it after the
        // response arrives.
        Objects.requireNonNull(editorTagsActivity);
        APIClient.getInstance().deleteTag(userTag, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody body) {
                if (fail) {
                    ZToast.alertDialog("删除标签失败");
                    return;
                }
                // The deleted tag leaves the selection, and the chips are drawn again.
                editorTagsActivity.selectedTags.remove(userTag);
                editorTagsActivity.updateTags();
            }
        });
    }

    public TagDeleteClickListener(EditorTagsActivity activity, UserTag tag) {
        this.activity = activity;
        this.tag = tag;
    }
}
