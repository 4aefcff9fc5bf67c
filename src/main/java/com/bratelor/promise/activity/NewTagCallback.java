/*
 * Handles the server's reply to creating a tag typed into the given EditText. It turns the reply
 * into a UserTag, appends it to EditorTagsActivity.selectedTags, and then redraws the chips.
 */
package com.bratelor.promise.activity;

import android.widget.EditText;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.SpecialService;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.StringUtil;

// Referenced classes of package com.bratelor.promise.activity:
//            EditorTagsActivity

class NewTagCallback extends ZCallBackWithProgress<RespBody<SpecialService>>
{

    final EditorTagsActivity activity;
    final EditText input;

    NewTagCallback(EditorTagsActivity editortagsactivity, EditText edittext)
    {
        super();
        activity = editortagsactivity;
        input = edittext;
    }

    @Override
    public void callBack(RespBody<SpecialService> respbody)
    {
        // The tag is added only while the field still has text. Its name and id come from the
        // reply's data, not from the field.
        if (!StringUtil.isEmpty(input.getText()))
        {
            UserTag usertag = new UserTag();
            usertag.setName(respbody.data.getData());
            usertag.setTagId(respbody.data.getAttrId());
            activity.selectedTags.add(usertag);
            activity.updateTags();
        }
    }
}
