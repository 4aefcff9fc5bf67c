/*
 * Completes a tag removal for EditorTagsActivity once the server replies. On success it drops the
 * tag from selectedTags, refreshes the tag list adapter and redraws the chips.
 */
package com.bratelor.promise.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;

// Referenced classes of package com.bratelor.promise.activity:
//            EditorTagsActivity

class TagDeleteCallback extends ZCallBackWithProgress<RespBody>
{

    final EditorTagsActivity activity;
    final UserTag tag;

    TagDeleteCallback(EditorTagsActivity editortagsactivity, UserTag usertag)
    {
        super();
        activity = editortagsactivity;
        tag = usertag;
    }

    @Override
    public void callBack(RespBody respbody)
    {
        if (!fail)
        {
            // Removal uses List.remove(Object), so UserTag equality decides which entry goes. A
            // failed reply changes nothing.
            activity.selectedTags.remove(tag);
            RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
            activity.updateTags();
        }
    }
}
