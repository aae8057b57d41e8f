package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Downloads from the three screens' WebViews, named by a server on 127.0.0.1; permission answers. */
public class DownloadTest extends Screens {
    /**
     * Started before and stopped after every test. Port 0 lets the system pick a free port, which
     * is read back into base.
     */
    private HttpServer server;
    private String base;
    /**
     * Opened at most once per test by countDown. The five-second await bounds a /slow request if a
     * test never opens it.
     */
    private final CountDownLatch answer = new CountDownLatch(1);

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // For /x?attachment;%20filename=plain.pdf the header sent is attachment;
            // filename=plain.pdf.
            String disposition = exchange.getRequestURI().getQuery();
            if (exchange.getRequestURI().getPath().startsWith("/slow")) {
                try {
                    answer.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new java.io.IOException(e);
                }
            }
            if (disposition != null) {
                exchange.getResponseHeaders().add("Content-Disposition", java.net.URLDecoder.decode(disposition, "UTF-8"));
            }
            // Length -1 sends headers with no body, so no file content ever transfers; only the
            // headers matter.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void mainActivityQueuesTheDownload() {
        queues(MainActivity.class);
    }

    @Test
    public void newActivityQueuesTheDownload() {
        queues(NewA.class);
    }

    @Test
    public void nobackActivityQueuesTheDownload() {
        queues(NobackActivity.class);
    }

    private void queues(Class<? extends Activity> screen) {
        grantStorage();
        // Sets "download" in the "settings" preferences before the screen opens. The destination
        // check below expects the file under Documents.
        app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("download", Environment.DIRECTORY_DOCUMENTS).commit();
        Activity activity = open(screen, "http://localhost/page");
        // The header names dir/report.pdf. The expected title report.pdf shows that the directory
        // part is dropped.
        String url = base + "/slow?attachment;%20filename=%22dir/report.pdf%22";
        shadowOf(web(activity)).getDownloadListener().onDownloadStart(url, "agent", null, "application/pdf", 0);
        idle();
        // The listener has returned and the looper has idled while the server still holds the
        // /slow request, so no request may be queued yet.
        assertEquals("the screen waits for no server", 0, manager(activity).getRequestCount());
        answer.countDown();
        // queued polls from a count of 0 until the request lands after the latch opens.
        DownloadManager.Request request = queued(activity, 0);
        assertEquals("report.pdf", shadowOf(request).getTitle());
        assertEquals(url, shadowOf(request).getDescription());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Documents/report.pdf"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Once the download is queued, a dialog titled with the dtilte string is showing.
        assertEquals(activity.getString(R.string.dtilte), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void fileNameComesFromTheHeaderOrElseTheUrl() {
        grantStorage();
        MainActivity main = open(MainActivity.class, null);
        // All cases are queued on one screen. download takes the request count first, so queued
        // waits for exactly one new request.
        assertEquals("data.zip", title(main, base + "/files/data.zip"));
        // A header name of ..\..\a.txt comes out as a.txt, so path parts split by backslashes are
        // stripped too.
        assertEquals("a.txt", title(main, base + "/x?attachment;%20filename=..%5C..%5Ca.txt"));
        assertEquals("plain.pdf", title(main, base + "/x?attachment;%20filename=plain.pdf"));
        assertEquals("without filename= the URL names it", "x.bin", title(main, base + "/x.bin?inline"));
        // filename="dir/" leaves nothing after the last slash, so the name falls back to the last
        // segment of the URL, y.bin.
        assertEquals("a bare directory is no name", "y.bin", title(main, base + "/y.bin?attachment;%20filename=%22dir/%22"));
        // The request to port 1 is expected to fail, and the URL's z.txt then names the file.
        assertEquals("no server", "z.txt", title(main, "http://127.0.0.1:1/z.txt"));
    }

    private String title(Activity activity, String url) {
        return shadowOf(download(activity, url)).getTitle().toString();
    }

    private static DownloadManager.Request download(Activity activity, String url) {
        int before = manager(activity).getRequestCount();
        shadowOf(web(activity)).getDownloadListener().onDownloadStart(url, "agent", null, "application/octet-stream", 0);
        return queued(activity, before);
    }

    /** Waits for the name lookup to end and the download to be queued on the main thread. */
    private static DownloadManager.Request queued(Activity activity, int before) {
        // Runs up to 200 rounds of 25 ms, about five seconds. Each round sleeps the test thread so
        // the background lookup can finish, then idles so work it posted to the main looper runs.
        // If nothing arrives, the loop simply ends and the caller's assertions fail.
        for (int i = 0; i < 200 && manager(activity).getRequestCount() == before; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        // Reads the static queueCounter of ShadowDownloadManager by reflection and uses it as the
        // id of the newest request.
        long last = ReflectionHelpers.getStaticField(ShadowDownloadManager.class, "queueCounter");
        return manager(activity).getRequest(last);
    }

    private static ShadowDownloadManager manager(Activity activity) {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void withoutStoragePermissionNothingIsQueuedAndItIsRequested() {
        // Without grantStorage, each screen drops the download and requests permission with code
        // 106.
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, NewA.class, NobackActivity.class}) {
            Activity activity = open(screen, "http://localhost/page");
            shadowOf(web(activity)).getDownloadListener().onDownloadStart(base + "/a.pdf", "agent", null, "application/pdf", 0);
            DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            assertEquals(0, shadowOf(dm).getRequestCount());
            assertEquals(106, shadowOf(activity).getLastRequestedPermission().requestCode);
        }
    }

    @Test
    public void permissionAnswerShowsSuccessOrError() {
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, NewA.class, NobackActivity.class}) {
            Activity activity = open(screen, "http://localhost/page");
            String[] asked = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // One handler is checked three ways: a grant shows pmsg, while a denial and an empty
            // result both show Erormsg. ShadowToast.reset clears the latest toast so the last
            // check can tell no toast apart from an earlier one.
            activity.onRequestPermissionsResult(106, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(activity.getString(R.string.pmsg), ShadowToast.getTextOfLatestToast());
            activity.onRequestPermissionsResult(106, asked, new int[]{PackageManager.PERMISSION_DENIED});
            assertEquals(activity.getString(R.string.Erormsg), ShadowToast.getTextOfLatestToast());
            activity.onRequestPermissionsResult(106, new String[0], new int[0]);
            assertEquals(activity.getString(R.string.Erormsg), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
            // Any request code but 106 is ignored.
            activity.onRequestPermissionsResult(7, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            assertNull("another request code shows nothing", ShadowToast.getLatestToast());
        }
    }
}
