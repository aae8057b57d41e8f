/*
 * Checks that shareimg's share button sends the picture it was opened on. The test writes a small
 * PNG to the cache, opens the screen with that file's Uri as its data and clicks share. It then
 * decodes the stream that the chooser's send intent points at.
 */
package www.mo3jam.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ShareImageTest extends Screens {

    @Test
    public void shareButtonSharesTheShownImage() throws Exception {
        File png = new File(app().getCacheDir(), "picture.png");
        // One opaque colour over an 8 by 6 picture means any pixel read back, such as (3, 3),
        // shows whether the content arrived unchanged. PNG is lossless, so it comes back the same.
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The screen gets a file Uri, but the share below must carry a content Uri, so the screen
        // has to hand the picture on through a provider.
        shareimg screen = Robolectric.buildActivity(shareimg.class, new Intent().setData(Uri.fromFile(png))).setup().get();
        // performClick returns true only when a click listener is set, so this also checks that
        // the button is wired.
        assertTrue(screen.findViewById(R.id.share).performClick());

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        // Opening through the content resolver checks that the content Uri really serves the PNG,
        // not just that it has the right scheme.
        try (InputStream in = app().getContentResolver().openInputStream(shared)) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            assertEquals(8, sent.getWidth());
            assertEquals(0xFF336699, sent.getPixel(3, 3));
        }
    }
}
