/*
 * Opens the feedback screen from the "me" tab as a logged-in user and checks what reaches the
 * server. The first test picks the second of three types, enters text, uploads a picture and
 * submits, then compares the server's stored feedback with the screen's state. The second test
 * checks that empty and too-short texts are refused with a toast and that no request is sent.
 */
package com.bratelor.promise.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.FeedBackActivity;
import com.bratelor.promise.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** Job 20: feedback from the "me" tab: a type of the backend's, the text and a picture, sent and kept. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class FeedbackTest extends AppTest {

    @Test
    public void feedbackWithATypeAndAPictureIsSent() throws IOException {
        FeedBackActivity feedback = openFeedback(startApp());
        RecyclerView types = feedback.findViewById(R.id.recycler_view);
        waitFor(() -> types.getChildCount() == 3);
        assertEquals("功能建议\n页面问题\n其他\n", visibleText(types));
        // The second row is sent as type 2, so the type numbers sent start at 1.
        tap(types.getChildAt(1));
        ((EditText) feedback.findViewById(R.id.feed_editor)).setText("商品页面图片加载慢");

        RecyclerView pictures = feedback.findViewById(R.id.iv_recycler_view);
        tap(pictures.getChildAt(0));
        pickPicture(feedback);
        // Submitting is held back until the upload has set the picture's URL, so the sent images
        // array holds that URL.
        waitFor(() -> feedback.publishImageStrings.get(0).getImageUrl() != null);

        tap(feedback.findViewById(R.id.on_click_submit));
        // Waits on the server first, since the success prompt appears only after the request has
        // been answered.
        waitFor(() -> !server.feedbacks().isEmpty());
        assertEquals("反馈提交成功，我们会及时处理!", confirmPrompt());
        assertTrue(feedback.isFinishing());
        JsonObject sent = server.feedbacks().get(0);
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("商品页面图片加载慢", sent.get("message").getAsString());
        assertEquals(feedback.publishImageStrings.get(0).getImageUrl(), sent.getAsJsonArray("images").get(0).getAsString());
    }

    /** Empty or shorter than four characters, the text is refused before any call. */
    @Test
    public void shortFeedbackIsRefusedBeforeAnyCall() {
        FeedBackActivity feedback = openFeedback(startApp());
        RecyclerView types = feedback.findViewById(R.id.recycler_view);
        waitFor(() -> types.getChildCount() == 3);
        tap(feedback.findViewById(R.id.on_click_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.feed_editor)).setText("很好");
        tap(feedback.findViewById(R.id.on_click_submit));
        assertEquals("内容长度不能小于4", ShadowToast.getTextOfLatestToast());
        // The server's call log proves that no feedback request went out for either refused text.
        assertTrue(server.calls().stream().noneMatch(c -> c[0].equals("user/feedback/new")));
        assertTrue(server.feedbacks().isEmpty());
    }

    private FeedBackActivity openFeedback(MainActivity main) {
        logInFromMeTab(main, "13800000003");
        tap(main.meFragment.getView().findViewById(R.id.set_iv));
        return follow(main, FeedBackActivity.class);
    }
}
