/*
 * Exercises UploadUtil against the host Backend. A file written to a temporary folder is uploaded,
 * and the file id is read back from the logged reply. The same bytes are then downloaded and
 * compared with the original. A second test downloads an id the backend does not have and expects
 * a fixed error string. Both kinds of transfer report through listener callbacks, so each test
 * stores the result in an AtomicReference and waits until it is non-null.
 */
package com.selvizo.common.http.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvizo.common.utils.SpUtils;
import com.selvizo.host.Wait;
import com.selvizo.host.backend.Backend;
import com.socks.library.KLog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UploadUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        Backend.reseed();
        SpUtils.encode("token", "tk-u001-7f3a9c");
    }

    @Test
    public void anUploadedFileCanBeDownloadedAgain() throws Exception {
        File photo = folder.newFile("site.jpg");
        // Fixed text is enough as content, since the check is byte equality after the round trip.
        Files.write(photo.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));
        KLog.init(true, "KLog"); // the upload's answer reaches only the app's log
        // The callback may run on another thread; AtomicReference makes the value visible to the
        // waiting test, and null means not finished yet.
        AtomicReference<String> uploaded = new AtomicReference<>();
        UploadUtil.upload(photo.getPath(), new UploadListener() {
            @Override
            public void onSuccess() {
                uploaded.set("ok");
            }

            @Override
            public void onError(String error) {
                uploaded.set(error);
            }
        });
        Wait.until(() -> uploaded.get() != null);
        assertEquals("ok", uploaded.get());

        String answer = ShadowLog.getLogsForTag("KLog").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("uploadImage onResponse")).findFirst().get();
        // The whole reply is used as the failure message, so a mismatch shows what the server
        // sent.
        assertTrue(answer, answer.contains("\"name\":\"site.jpg\""));

        AtomicReference<String> downloaded = new AtomicReference<>();
        File dir = folder.newFolder("down");
        // The regex keeps only the word characters of the id value in the JSON reply; if the reply
        // has no id field, replaceAll leaves it whole and the download is asked for that text
        // instead.
        UploadUtil.download(Backend.start() + "api/file/download?id=" + answer.replaceAll(".*\"id\":\"(\\w+)\".*", "$1"),
                dir.getPath(), "copy.jpg", listener(downloaded));
        Wait.until(() -> downloaded.get() != null);
        assertEquals("ok", downloaded.get());
        // The bytes saved as copy.jpg must equal the original file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(dir, "copy.jpg").toPath()));
    }

    @Test
    public void downloadingAnUnknownFileReportsTheError() throws Exception {
        AtomicReference<String> downloaded = new AtomicReference<>();
        // An id the seeded backend does not hold, so the download has to end in onError.
        UploadUtil.download(Backend.start() + "api/file/download?id=404404", folder.newFolder().getPath(), "x.jpg",
                listener(downloaded));

        Wait.until(() -> downloaded.get() != null);
        // This is the exact text UploadUtil passes to onError when the server's response is a
        // failure.
        assertEquals("responseFromServerError", downloaded.get());
    }

    /**
     * Builds a listener that records "ok" or the error text, so each test can wait on a single
     * value.
     */
    private static DownloadListener listener(AtomicReference<String> result) {
        return new DownloadListener() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(String error) {
                result.set(error);
            }
        };
    }
}
