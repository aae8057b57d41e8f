/*
 * Plays the web page's part in a file input. page is a ValueCallback that records every answer in
 * answers, and each check removes the answer it expects, so an extra or missing answer shows up as
 * a wrong value. uploads walks one screen through permission refusal, a single pick, several
 * picks, a camera photo, an empty result, and a Pictures folder where no file can be made. chooser
 * opens the picker and checks it without consuming it; chooserIntent consumes the started intent
 * so its result can be delivered with receiveResult.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** File inputs in the three screens' WebViews: the chooser, and what goes back to the page. */
public class FileUploadTest extends Screens {
    private final List<Uri[]> answers = new ArrayList<>();
    /**
     * A method reference held in a field, so every onShowFileChooser call gets the same callback
     * object.
     */
    private final ValueCallback<Uri[]> page = answers::add;

    @Test
    public void mainActivityUploads() throws Exception {
        uploads(MainActivity.class);
    }

    @Test
    public void newActivityUploads() throws Exception {
        uploads(NewA.class);
    }

    @Test
    public void nobackActivityUploads() throws Exception {
        uploads(NobackActivity.class);
    }

    private void uploads(Class<? extends Activity> screen) throws Exception {
        Activity activity = open(screen, "http://localhost/page");
        WebChromeClient client = shadowOf(web(activity)).getWebChromeClient();
        // Returning false tells the WebView the screen did not take the request; permission is
        // asked with code 106 instead.
        assertFalse("without permission no chooser opens", client.onShowFileChooser(web(activity), page, null));
        assertEquals(106, shadowOf(activity).getLastRequestedPermission().requestCode);

        grantStorage();
        Uri picked = Uri.parse("content://media/images/7");
        chooser(activity, client);
        // A single pick arrives as the result's data Uri and reaches the page as a one-element
        // array.
        shadowOf(activity).receiveResult(chooserIntent(activity), Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.remove(0));

        Intent several = new Intent();
        ClipData clip = ClipData.newRawUri("", picked);
        clip.addItem(new ClipData.Item(Uri.parse("content://media/images/8")));
        several.setClipData(clip);
        // A second onShowFileChooser while one is pending first answers the old callback with
        // null. The first started intent is then discarded, so chooserIntent consumes the second.
        chooser(activity, client);
        client.onShowFileChooser(web(activity), page, null);
        assertNull("a pending request is answered before it is replaced", answers.remove(0));
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(chooserIntent(activity), Activity.RESULT_OK, several);
        // Several picks come as ClipData and reach the page in clip order.
        assertArrayEquals(new Uri[]{picked, Uri.parse("content://media/images/8")}, answers.remove(0));

        // a camera: the photo file is offered to it, and its photo goes back to the page
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Shoot");
        // Registers an activity for ACTION_IMAGE_CAPTURE with the default category, so the screen
        // finds a camera and offers it among the initial intents.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter shoot = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        shoot.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(camera, shoot);
        Intent outer = chooser(activity, client);
        // The started intent wraps an inner intent in EXTRA_INTENT. Its EXTRA_INITIAL_INTENTS hold
        // the camera intent, which carries the photo Uri in EXTRA_OUTPUT.
        Intent[] initial = (Intent[]) ((Intent) outer.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Uri photo = initial[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writing three bytes gives the photo file content. A result with null data is then
        // answered with the photo's file: Uri.
        try (FileOutputStream out = new FileOutputStream(new File(photo.getPath()))) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(chooserIntent(activity), Activity.RESULT_OK, null);
        assertEquals("file:" + photo.getPath(), answers.remove(0)[0].toString());

        // Nothing is written to the new photo file this time, and a null result gives the page
        // null.
        chooser(activity, client);
        shadowOf(activity).receiveResult(chooserIntent(activity), Activity.RESULT_OK, null);
        assertNull("no photo and nothing picked", answers.remove(0));

        // no file can be made for the photo: only the gallery is offered
        File pictures = new File(photo.getPath()).getParentFile();
        for (File f : pictures.listFiles()) {
            f.delete();
        }
        assertTrue(pictures.delete());
        // a folder in which no file can be made, even by root
        java.nio.file.Files.createSymbolicLink(pictures.toPath(), java.nio.file.Paths.get("/proc/self"));
        outer = chooser(activity, client);
        initial = (Intent[]) ((Intent) outer.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(0, initial.length);
        // Removes the link again after the check.
        pictures.delete();
    }

    /** Opens the page's chooser: images from the gallery, several at once, with request code 1. */
    private Intent chooser(Activity activity, WebChromeClient client) {
        // The screen takes the request; the ACTION_GET_CONTENT intent sits two EXTRA_INTENT levels
        // down in the started intent.
        assertTrue(client.onShowFileChooser(web(activity), page, null));
        ShadowActivity.IntentForResult started = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Intent inner = ((Intent) started.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("image/*", inner.getType());
        assertTrue(inner.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        return started.intent;
    }

    private static Intent chooserIntent(Activity activity) {
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }
}
