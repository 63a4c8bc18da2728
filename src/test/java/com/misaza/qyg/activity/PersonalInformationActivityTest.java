/*
 * Checks the profile screen: the fields it loads, changing the avatar through
 * PictureSelectorActivity, choosing a sex in a dialog, and editing the nickname, ID number and
 * real name on the screens it opens. profile builds the screen and waits for the expected
 * nickname, so reads made after it see loaded data; building it again loads the profile afresh.
 * Each screen opened from the profile is built from the intent the profile started, and its result
 * is handed back with giveBack, as a return would do. The picture to return reaches the picker
 * through a system property, which clearPicture removes after every test so it can't leak into the
 * next one.
 */
package com.misaza.qyg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelectorActivity;
import com.misaza.qyg.AppTestBase;
import com.misaza.qyg.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.misaza.qyg.activity.PersonalTabTest.shownImage;
import static com.misaza.qyg.activity.PersonalTabTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 个人信息 (PersonalInformationActivity from its manifest entry): the profile from Index/myinfo,
 * a new avatar through the picture stand-in, the sex dialog, and the edit screens it opens.
 */
public class PersonalInformationActivityTest extends AppTestBase {

    @After
    public void clearPicture() {
        System.clearProperty(PictureSelectorActivity.PROPERTY);
    }

    private PersonalInformationActivity profile() {
        PersonalInformationActivity activity = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // 小青 is the nickname expected after login(); returning only after it shows means the
        // myinfo answer has been applied.
        waitForText(activity.findViewById(R.id.tv_name), "小青");
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the item of the dialog now showing. */
    private static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting that the dialog shows before the tap and is closed after it means every item
        // tapped this way must also dismiss its dialog.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Taps the row and starts the screen it opens. */
    private static <T extends Activity> T openFromProfile(Activity profile, int row, Class<T> screen) {
        profile.findViewById(row).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked only
        // against the start it caused.
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building the screen from the started intent gives it the extras and component the
        // profile set.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Hands the finished screen's result back to the profile. */
    private static void giveBack(Activity profile, Activity screen) {
        // receiveResult looks up the request code by the intent the screen was started with, which
        // here is the screen's own intent; the code and data are whatever the screen set before
        // finishing.
        shadowOf(profile).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void showsTheProfileFromMyInfo() throws Exception {
        login();
        PersonalInformationActivity activity = profile();
        assertEquals("女", text(activity, R.id.tv_sex));
        assertEquals("140802199001011234", text(activity, R.id.tv_id_num));
        assertEquals("李青", text(activity, R.id.tv_real_name));
        // The expected avatar is the address Glide was asked to load, under the server's base URL.
        assertEquals(server.baseUrl() + "files/avatar1.png", shownImage(activity.findViewById(R.id.img_head)));
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheAvatar() throws Exception {
        login();
        File picture = File.createTempFile("avatar", ".png");
        // Through the property, the picker is told to return a temporary copy of avatar5.png.
        Files.write(picture.toPath(), Files.readAllBytes(new File("stubs/files/avatar5.png").toPath()));
        System.setProperty(PictureSelectorActivity.PROPERTY, picture.getPath());
        PersonalInformationActivity activity = profile();
        activity.findViewById(R.id.ll_avatar).performClick();
        // The gallery item of the avatar dialog starts the picker, and giveBack then delivers the
        // picker's result.
        tapInDialog(R.id.tv_xiangce);
        PictureSelectorActivity picker = openPicker(activity);
        giveBack(activity, picker);

        waitForToast("头像修改成功");
        // myinfo is read again after the toast, so User_pic is the address the server now stores
        // under files/upload/; the header must show exactly that address.
        String pic = JSON.parseObject(myInfo()).getJSONObject("data").getString("User_pic");
        assertTrue(pic.startsWith(server.baseUrl() + "files/upload/"));
        assertEquals(pic, shownImage(activity.findViewById(R.id.img_head)));
    }

    private static PictureSelectorActivity openPicker(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PictureSelectorActivity.class, started).setup().get();
    }

    @Test
    public void cancellingTheDialogOrThePickerChangesNothing() {
        login();
        PersonalInformationActivity activity = profile();
        // The request count is taken before the taps; neither cancel path may send anything.
        int before = server.requestCount();
        activity.findViewById(R.id.ll_avatar).performClick();
        // tv_cell closes the dialog without starting any screen.
        tapInDialog(R.id.tv_cell);
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.ll_avatar).performClick();
        tapInDialog(R.id.tv_xiangji);
        // With no picture property set, the picker's result must send no request, and the stored
        // avatar stays avatar1.png.
        giveBack(activity, openPicker(activity));
        assertEquals(before, server.requestCount());
        assertTrue(myInfo().contains("files/avatar1.png"));
    }

    @Test
    public void aNewSexShowsAndStaysAfterAReload() {
        login();
        PersonalInformationActivity activity = profile();
        activity.findViewById(R.id.ll_bound_sex).performClick();
        // Choosing the man item sends the change. After its toast the label reads 男, and a freshly
        // built profile, loaded again from the server, reads 男 too.
        tapInDialog(R.id.ll_man);
        waitForToast("性别修改成功");
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals("男", text(profile(), R.id.tv_sex));
    }

    @Test
    public void editedNicknameIdNumberAndRealNameShowOnReturn() {
        login();
        PersonalInformationActivity activity = profile();
        // The five arrays are parallel: index i pairs a profile row with its edit screen, input
        // field, profile label and new value.
        int[] rows = {R.id.ll_name, R.id.ll_id_num, R.id.ll_real_name};
        Class<?>[] screens = {NickNameActivity.class, IdentityNumberActivity.class, RealNameActivity.class};
        int[] fields = {R.id.et_nickname, R.id.et_id_num, R.id.et_real_name};
        int[] shown = {R.id.tv_name, R.id.tv_id_num, R.id.tv_real_name};
        String[] values = {"青青", "110101199003077777", "李小青"};
        for (int i = 0; i < rows.length; i++) {
            // screens holds Class<?>, so the cast to Class<Activity> is unchecked; openFromProfile
            // then checks the started component against it.
            @SuppressWarnings("unchecked")
            Activity screen = openFromProfile(activity, rows[i], (Class<Activity>) screens[i]);
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
            screen.findViewById(R.id.btn_submit).performClick();
            // The result is handed back only once the screen is finishing, because giveBack reads
            // the result code and data it set.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return screen.isFinishing();
                }
            });
            giveBack(activity, screen);
            // The profile label must then show the value typed into that screen.
            waitForText(activity.findViewById(shown[i]), values[i]);
        }
    }

    @Test
    public void aBlankRealNameSendsNothing() {
        login();
        int before = server.requestCount();
        RealNameActivity screen = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("  ");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("真实姓名不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(before, server.requestCount());
    }
}
