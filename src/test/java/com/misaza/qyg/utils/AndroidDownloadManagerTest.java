package com.misaza.qyg.utils;

import com.misaza.qyg.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AndroidDownloadManagerTest extends AppTestBase {

    private static class Outcome implements AndroidDownloadManager.AndroidDownloadManagerListener {
        boolean prepared;
        String path;
        Throwable error;

        @Override
        public void onPrepare() {
            prepared = true;
        }

        @Override
        public void onSuccess(String path) {
            this.path = path;
        }

        @Override
        public void onFailed(Throwable throwable) {
            error = throwable;
        }
    }

    private Outcome download(String url) {
        final Outcome outcome = new Outcome();
        new AndroidDownloadManager(RuntimeEnvironment.getApplication(), url).setListener(outcome).download();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome.path != null || outcome.error != null;
            }
        });
        return outcome;
    }

    /** An app-server address, as the server setting moves it. */
    @Test
    public void savesTheFileAndReportsItsPath() throws Exception {
        Outcome outcome = download("http://app-server.example/files/video.mp4");
        assertTrue(outcome.prepared);
        assertNull(outcome.error);
        File saved = new File(outcome.path);
        assertEquals("video.mp4", saved.getName());
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/video.mp4").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void missingFileFails() {
        Outcome outcome = download(server.baseUrl() + "files/missing.mp4");
        assertTrue(outcome.error.getMessage().contains("404"));
        assertNull(outcome.path);
    }
}
