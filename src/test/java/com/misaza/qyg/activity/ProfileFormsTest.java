/*
 * Drives three profile forms through one helper that builds the screen, fills a single field and
 * presses submit, then checks the outcome either on the server through myInfo or through the
 * latest toast. Tests that expect a request wait for the screen to finish before reading, because
 * finishing is when the answer has arrived. The blank-form test compares the server's request
 * count before and after to show that nothing was sent. Every test logs in first except the last
 * one, which submits while logged out.
 */
package com.misaza.qyg.activity;

import android.widget.EditText;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The feedback, nickname and ID-number forms, each started from its manifest entry for a logged-in
 * user, send their text to the server and show its answer.
 */
public class ProfileFormsTest extends AppTestBase {

    /**
     * Builds the screen with setup so its views exist before the lookup. The field id must name an
     * EditText in that screen's layout, or the cast fails. The activity is returned so the caller
     * can wait on it or inspect it.
     */
    private <T extends android.app.Activity> T submit(Class<T> screen, int field, String text) {
        final T activity = Robolectric.buildActivity(screen).setup().get();
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.btn_submit).performClick();
        return activity;
    }

    /**
     * The condition is read again on every check, so it turns true as soon as the form's request
     * handler calls finish.
     */
    private void waitForFinish(final android.app.Activity activity) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void nicknameIsSavedAndComesBackFromMyInfo() {
        login();
        // The spaces around the nickname should be gone in the saved value checked below.
        NickNameActivity activity = submit(NickNameActivity.class, R.id.et_nickname, "  新昵称  ");
        waitForFinish(activity);
        assertTrue(myInfo().contains("\"Nick_name\":\"新昵称\""));
    }

    @Test
    public void idNumberIsSavedAndComesBackFromMyInfo() {
        login();
        IdentityNumberActivity activity = submit(IdentityNumberActivity.class, R.id.et_id_num, "110101199003077777");
        waitForFinish(activity);
        assertTrue(myInfo().contains("110101199003077777"));
    }

    @Test
    public void feedbackShowsTheServersMessage() {
        login();
        FeedbackOpinionsActivity activity = submit(FeedbackOpinionsActivity.class, R.id.et_notion, "希望增加更多课程");
        waitForFinish(activity);
        // Only the ending of the toast is fixed; the rest of the text comes from the server's
        // answer.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(",我们会尽快处理"));
    }

    @Test
    public void blankFormsSendNothing() {
        login();
        // Taken after login, so the login request itself is not part of the comparison.
        int before = server.requestCount();
        FeedbackOpinionsActivity feedback = submit(FeedbackOpinionsActivity.class, R.id.et_notion, "   ");
        assertEquals("建议内容为空", ShadowToast.getTextOfLatestToast());
        NickNameActivity nick = submit(NickNameActivity.class, R.id.et_nickname, "");
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        // A blank form keeps its screen open.
        assertFalse(feedback.isFinishing() || nick.isFinishing());
        assertEquals(before, server.requestCount());
    }

    @Test
    public void withoutLoginTheNicknameScreenShowsTheRefusal() {
        // Logged out, the form still goes through and closes, and the toast carries the refusal.
        NickNameActivity activity = submit(NickNameActivity.class, R.id.et_nickname, "x");
        waitForFinish(activity);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
