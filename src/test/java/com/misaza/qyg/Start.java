/*
 * Runs the launcher screen once, outside the regular suite. It points ApiClient at a stub server
 * through a system property, then asks the package manager for the launcher activity and builds
 * it. The main looper then idles for about four seconds of wall time. The activity window, plus
 * each showing dialog over a dim layer, is drawn into one bitmap that is written as a PNG. Every
 * visible non-empty text is printed depth first.
 */
package com.misaza.qyg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misaza.qyg.http.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): starts the server replacement, builds the launcher activity that the
 * manifest names under Robolectric, lets it settle, saves a picture of its window to
 * target/start.png and prints the texts it shows. Not part of the test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The stub.port system property picks a fixed port; when it is unset, 0 is passed.
        AppServer server = AppServer.start(Integer.getInteger("stub.port", 0));
        System.setProperty(ApiClient.SERVER_PROPERTY, server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first matching activity and throws when the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launcher intent is reused with its explicit class set, so the activity sees the same
        // action and category that a launcher would send.
        Activity activity = Robolectric.buildActivity(main, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // Waits by clock rather than on a condition because no single state marks the end of
        // start-up. Each pass runs everything posted so far, and the sleep gives the server
        // threads time to answer.
        for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        decor.draw(canvas);
        System.out.println("== " + main.getName());
        print(decor);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // Each showing dialog first darkens the whole picture with translucent black
                // (alpha 120 of 255) and is then drawn centred. For example, a 720-pixel-wide
                // window and a 600-wide dialog give an x offset of 60.
                canvas.drawColor(Color.argb(120, 0, 0, 0));
                // Saving before translating and restoring afterwards lets the next dialog start
                // again from the origin.
                canvas.save();
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restore();
                System.out.println("== dialog");
                print(window);
            }
        }
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
        server.stop();
    }

    private static void print(View view) {
        // Hidden views are skipped along with their whole subtree, so only what is on screen is
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
