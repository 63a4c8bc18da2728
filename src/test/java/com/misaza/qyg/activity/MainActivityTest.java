/*
 * Starts MainActivity the way the launcher does and checks the agreement dialog and the four tabs.
 * start is reused by other tests. agreement finds the showing dialog that has rb_sure, and items
 * counts adapter items through a view tree so the tests can wait for server data in a tab. The
 * version test compares the default seed with one whose App_no is raised. It points the app at a
 * second server and looks for a showing alert titled 新版本.
 */
package com.misaza.qyg.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;
import com.misaza.qyg.base.Storage;
import com.misaza.qyg.http.ApiClient;
import com.misaza.qyg.retrofit.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: MainActivity from the launcher, its agreement dialog, its tabs and the version check.
 */
public class MainActivityTest extends AppTestBase {

    static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static Dialog agreement() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The agreement is recognised by containing rb_sure, not by its title; only a dialog
            // still showing counts.
            if (dialog.isShowing() && dialog.findViewById(R.id.rb_sure) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static int items(View view) {
        // A RecyclerView with an adapter counts its items and is not searched further. Other
        // groups add up their children, so a tab with lists of 3 and 4 items gives 7, and a tree
        // with no list gives 0.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return ((RecyclerView) view).getAdapter().getItemCount();
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += items(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    private static void waitForItems(final Fragment fragment) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return items(fragment.getView()) > 0;
            }
        });
    }

    @Test
    public void theLauncherOpensMainWithTheAgreementOnceOverTheHomeFeed() {
        MainActivity main = start();
        Dialog dialog = agreement();
        assertNotNull(dialog);
        assertEquals("个人信息保护指引", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.rb_sure).performClick();
        assertFalse(dialog.isShowing());
        // Accepting stores "false" as the first-login flag, which keeps the dialog away on later
        // starts.
        assertEquals("false", Storage.getFirstLogin());
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        assertTrue(home.isVisible());
        waitForItems(home);

        // The dialogs shown by the first start are cleared, so a null from agreement() refers to
        // the second start only.
        ShadowDialog.reset();
        start();
        assertNull(agreement());
    }

    /** The tags of the fragments that show. */
    static List<String> shownTags(FragmentManager fm) {
        // Idling first commits pending fragment transactions so isVisible reflects the tab
        // actually shown.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tags = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f.isVisible()) {
                tags.add(f.getTag());
            }
        }
        return tags;
    }

    @Test
    public void aRecreatedMainShowsItsHomeTabOnce() {
        // After recreate exactly one fragment, homeFragment, must be visible, with no second copy
        // shown next to it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals("[homeFragment]", shownTags(main.getSupportFragmentManager()).toString());
    }

    @Test
    public void eachTabButtonShowsItsTabWithServerData() {
        MainActivity main = start();
        String[] tags = {"homeFragment", "videoFragment", "orderFormFragment", "personalFragment"};
        int[] buttons = {R.id.btn_conversation, R.id.btn_shoppingCart, R.id.btn_orderFrom, R.id.btn_setting};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(main.getMainLooper()).idle();
            for (int j = 0; j < tags.length; j++) {
                // For each button pressed, only the tab at the same index is visible and only its
                // button is selected.
                assertEquals(tags[j], i == j, main.getSupportFragmentManager().findFragmentByTag(tags[j]).isVisible());
                assertEquals(i == j, main.findViewById(buttons[j]).isSelected());
            }
        }
        waitForItems(main.getSupportFragmentManager().findFragmentByTag("videoFragment"));
        waitForItems(main.getSupportFragmentManager().findFragmentByTag("orderFormFragment"));
    }

    @Test
    public void anUpdatePromptShowsOnlyForANewerVersion() throws Exception {
        // isComplete is reset so the wait below sees this start's version check finish. With no
        // newer version it becomes true.
        AppConfig.isComplete = false;
        start();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppConfig.isComplete;
            }
        });
        assertNull(newVersion());

        File seed = File.createTempFile("seed", ".json");
        String text = new String(Files.readAllBytes(new File("stubs/data/seed.json").toPath()), StandardCharsets.UTF_8);
        // App_no is raised from 1 to 2 in a copy of the seed so the new server reports a newer
        // version.
        Files.write(seed.toPath(), text.replace("\"App_no\": 1", "\"App_no\": 2").getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.data", seed.getPath());
        AppServer newer = AppServer.start(0);
        System.clearProperty("stub.data");
        System.setProperty(ApiClient.SERVER_PROPERTY, newer.baseUrl());
        try {
            start();
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return newVersion() != null;
                }
            });
            // While the update prompt is showing, isComplete stays false.
            assertFalse(AppConfig.isComplete);
        } finally {
            newer.stop();
        }
    }

    private static AlertDialog newVersion() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert counts only while showing and titled 新版本; otherwise null.
        return dialog != null && dialog.isShowing() && "新版本".equals(shadowOf(dialog).getTitle().toString()) ? dialog : null;
    }
}
