/*
 * Checks under Robolectric that the first start of MainActivity shows the policy prompt once and
 * stores the user's agreement, and that a second start shows no new prompt. Prompts are found by
 * their title text among every dialog ShadowDialog has recorded, including ones already dismissed.
 * The count therefore covers both starts at once.
 */
package com.bratelor.promise.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bratelor.promise.AppTest;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.util.ZPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Job 1: a new user agrees to the policy on the first start; a later start goes on without asking. */
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class PolicyStartTest extends AppTest {

    /**
     * The null check comes first because a shown dialog may have no R.id.title_tv. Only dialogs
     * whose title matches exactly are counted.
     */
    private static List<Dialog> policyPrompts() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.title_tv) != null
                        && "用户协议和隐私政策".equals(((TextView) d.findViewById(R.id.title_tv)).getText().toString()))
                .collect(Collectors.toList());
    }

    @Test
    public void firstStartAsksForThePolicyOnceAndTheNextStartSkipsIt() {
        MainActivity first = startApp();
        assertFalse(first.isFinishing());
        // Exactly one match means the first start raised the prompt once. The next two assertions
        // require that, when startApp returns, the prompt is already dismissed and AGREE_POLICY is
        // stored as true.
        assertEquals(1, policyPrompts().size());
        Dialog prompt = policyPrompts().get(0);
        assertFalse(prompt.isShowing());
        assertTrue(ZPreference.pref.getBoolean("AGREE_POLICY", false));
        // The text asks to tap “同意”, and the button the user agreed with reads so.
        assertEquals("同意", ((TextView) prompt.findViewById(R.id.confirm_bt)).getText().toString());
        assertEquals("不同意", ((TextView) prompt.findViewById(R.id.cancel_bt)).getText().toString());
        // Both links of the text cover the agreement's name.
        Spanned content = (Spanned) ((TextView) prompt.findViewById(R.id.content_tv)).getText();
        // getSpans over the whole text returns every ClickableSpan. The loop requires each of the
        // two to start and end exactly on the agreement's name.
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            assertEquals("服务协议及隐私政策",
                    content.subSequence(content.getSpanStart(link), content.getSpanEnd(link)).toString());
        }

        MainActivity second = startApp();
        assertFalse(second.isFinishing());
        // Still one, because getShownDialogs keeps the first start's prompt and the second start,
        // with the agreement stored, adds none.
        assertEquals(1, policyPrompts().size());
    }
}
