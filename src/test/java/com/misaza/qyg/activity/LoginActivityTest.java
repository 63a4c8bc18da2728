/*
 * Fills LoginActivity's phone and password boxes, clicks one of its request buttons, and returns
 * the first toast that follows. The tests show that the user-info request fails until the login
 * request has succeeded, and that a wrong password toasts the server's message.
 */
package com.misaza.qyg.activity;

import android.widget.EditText;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * The API test screen sends a button's request and toasts what came back.
 */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity typed(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        return activity;
    }

    private static String click(LoginActivity activity, int id) {
        // Clearing old toasts lets the wait below see only the toast from this click.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginSucceedsAndTheUserInfoUsesItsToken() {
        LoginActivity activity = typed(PHONE, PASSWORD);
        // No login has happened yet, so the user-info request has no token and fails.
        assertTrue(click(activity, R.id.tv_getInfoLoginUser).startsWith("失败：请先登录"));
        assertTrue(click(activity, R.id.tv_userAccPassLogin).startsWith("成功：userId=1 phone=" + PHONE));
        assertTrue(click(activity, R.id.tv_getInfoLoginUser).startsWith("成功：userId=1 phone=" + PHONE));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        assertTrue(click(typed(PHONE, "654321"), R.id.tv_userAccPassLogin).equals("失败：密码错误"));
    }
}
