/*
 * Downloads a missing file from the test server, records whichever listener callback fires, and
 * checks that the failure carries the 404 status and no saved path.
 */
package com.misaza.qyg.utils;

import com.misaza.qyg.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A file the server answers 404 for fails; PlayVideoActivityTest takes the saved and the unreachable cases. */
public class AndroidDownloadManagerTest extends AppTestBase {

    @Test
    public void missingFileFails() {
        // One-slot arrays let the anonymous listener record its results.
        final String[] path = new String[1];
        final Throwable[] error = new Throwable[1];
        new AndroidDownloadManager(RuntimeEnvironment.getApplication(), server.baseUrl() + "files/missing.mp4")
                .setListener(new AndroidDownloadManager.AndroidDownloadManagerListener() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onSuccess(String saved) {
                        path[0] = saved;
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        error[0] = throwable;
                    }
                }).download();
        // Either callback ends the wait, so a wrong success would also be caught by the checks
        // below.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return path[0] != null || error[0] != null;
            }
        });
        assertTrue(error[0].getMessage().contains("404"));
        assertNull(path[0]);
    }
}
