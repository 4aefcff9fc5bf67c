/*
 * Edits the logged-in user's promise and introduction through their editor screens and uploads an
 * avatar. It then checks the backend record and both MeActivity and UserActivity. Each editor is
 * ended by its own button and then left with backWithResult, so MeActivity gets its result and
 * shows the new text. The second test checks the refusals: an empty introduction never reaches
 * user/setInfo, while an emptied promise is saved as an empty string and shown as the default
 * text.
 */
package com.bratelor.promise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.EditorPersionIntroductionActivity;
import com.bratelor.promise.activity.EditorUserInfoActivity;
import com.bratelor.promise.activity.MeActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.util.ZPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Job 11, the profile: the promise, the introduction and the avatar, kept by the backend and shown on the "me" and
 * user pages. The "me" screen draws the cropped picture from its file, which takes the native graphics.
 */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends ProfileScreens {

    @Test
    public void promiseIntroductionAndAvatarAreSavedAndShown() throws IOException {
        UserActivity page = openOwnPage(logInFromMe("13912000002", "用户0002"));
        long user = ZPreference.getUserId();
        TextView introduction = page.findViewById(R.id.introduct_tv);
        // A user with no introduction sees the default line on their page.
        assertEquals("TA还没填写简介", introduction.getText().toString());
        tap(page.findViewById(R.id.edit_button));
        MeActivity me = follow(page, MeActivity.class);
        TextView promise = me.findViewById(R.id.promise_tv);
        // The promise field is filled once the user loads, so the seeded default is awaited.
        waitFor(() -> promise.getText().toString().equals("商品发布内容真实可靠"));

        tap(promise);
        EditorUserInfoActivity promiseEditor = follow(me, EditorUserInfoActivity.class);
        ((EditText) promiseEditor.findViewById(R.id.content_editor)).setText("准时发货，假一赔十");
        tap(promiseEditor.findViewById(R.id.click_finish));
        // Waiting for isFinishing confirms the save ended the editor before the result is handed
        // back.
        waitFor(promiseEditor::isFinishing);
        backWithResult(promiseEditor, me);
        waitFor(() -> promise.getText().toString().equals("准时发货，假一赔十"));

        tap(me.findViewById(R.id.brief_tv));
        EditorPersionIntroductionActivity introductionEditor = follow(me, EditorPersionIntroductionActivity.class);
        ((EditText) introductionEditor.findViewById(R.id.content_editor)).setText("十年果园经验，专注有机水果");
        tap(introductionEditor.findViewById(R.id.confirm_button));
        waitFor(introductionEditor::isFinishing);
        backWithResult(introductionEditor, me);
        waitFor(() -> text(me, R.id.brief_tv).equals("十年果园经验，专注有机水果"));

        tap(me.findViewById(R.id.my_photo));
        pickPicture(me);
        // pickPicture uploads the avatar; it counts as saved once the server's record holds a path
        // under /files/up-.
        waitFor(() -> server.user(user).get("avatar").getAsString().contains("/files/up-"));
        JsonObject saved = server.user(user);
        // The backend keeps the promise under brief and the introduction under desc, even though
        // the me screen's brief_tv shows the introduction.
        assertEquals("准时发货，假一赔十", saved.get("brief").getAsString());
        assertEquals("十年果园经验，专注有机水果", saved.get("desc").getAsString());
        // The cached user in ZPreference holds the same avatar path as the server.
        assertEquals(saved.get("avatar").getAsString(), ZPreference.getUser().getAvatar());

        // Back on the user page, which loads the user again.
        backWithResult(me, page);
        // The user page loads the user again on return, so the introduction shows the new text and
        // currentUser carries the new avatar.
        waitFor(() -> introduction.getText().toString().equals("十年果园经验，专注有机水果"));
        assertEquals(saved.get("avatar").getAsString(), page.currentUser.getAvatar());
    }

    /** An empty introduction is refused before any call; the promise may be emptied, and the page shows its default. */
    @Test
    public void emptyIntroductionIsRefusedAndAnEmptyPromiseShowsTheDefault() {
        UserActivity page = openOwnPage(logInFromMe("13912000003", "用户0003"));
        tap(page.findViewById(R.id.edit_button));
        MeActivity me = follow(page, MeActivity.class);
        waitFor(() -> text(me, R.id.promise_tv).equals("商品发布内容真实可靠"));
        tap(me.findViewById(R.id.brief_tv));
        EditorPersionIntroductionActivity introductionEditor = follow(me, EditorPersionIntroductionActivity.class);
        tap(introductionEditor.findViewById(R.id.confirm_button));
        assertEquals("请输入个人简介", ShadowToast.getTextOfLatestToast());
        // server.calls() holds each request with its endpoint name first; none is user/setInfo, so
        // the refusal happens on the screen.
        assertTrue(server.calls().stream().noneMatch(c -> c[0].equals("user/setInfo")));
        back(introductionEditor, me);

        tap(me.findViewById(R.id.promise_tv));
        EditorUserInfoActivity promiseEditor = follow(me, EditorUserInfoActivity.class);
        ((EditText) promiseEditor.findViewById(R.id.content_editor)).setText("七天无理由退换");
        tap(promiseEditor.findViewById(R.id.click_finish));
        waitFor(promiseEditor::isFinishing);
        backWithResult(promiseEditor, me);
        waitFor(() -> text(me, R.id.promise_tv).equals("七天无理由退换"));
        tap(me.findViewById(R.id.promise_tv));
        promiseEditor = follow(me, EditorUserInfoActivity.class);
        ((EditText) promiseEditor.findViewById(R.id.content_editor)).setText("");
        tap(promiseEditor.findViewById(R.id.click_finish));
        EditorUserInfoActivity emptied = promiseEditor;
        waitFor(emptied::isFinishing);
        backWithResult(emptied, me);
        // Emptying the promise after a first save makes the screen fall back to the default, while
        // the backend stores the empty string.
        waitFor(() -> text(me, R.id.promise_tv).equals("商品发布内容真实可靠"));
        assertEquals("", server.user(ZPreference.getUserId()).get("brief").getAsString());
    }
}
