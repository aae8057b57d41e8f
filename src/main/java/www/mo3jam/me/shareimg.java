/*
 * Displays the image at the intent's data Uri and attaches a listener to the share button that
 * calls onShareItem with that view. onShareItem writes the displayed bitmap to the app cache as a
 * PNG, turns that file into a content Uri through the app's FileProvider, and offers it to other
 * apps through a chooser.
 */
package www.mo3jam.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image of its intent's data Uri, with a button that shares it.
 */
public class shareimg extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareimg);
        ImageView image = (ImageView) findViewById(R.id.shareImage);
        image.setImageURI(getIntent().getData());
        Button share = (Button) findViewById(R.id.share);
        share.setOnClickListener(new ShareClickListener(this, image));
    }

    // shares the image's bitmap as image/* through a content Uri of the app's file provider
    public void onShareItem(ImageView image) {
        // Only a bitmap-backed drawable can be saved. An empty image, or a drawable of another
        // type, makes the share do nothing.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Writes to the fixed file cache/images/share_image.png, so each share overwrites the last
        // one. The directory must be covered by the provider at getPackageName()+".fileprovider",
        // or getUriForFile throws.
        File dir = new File(getCacheDir(), "images");
        File file = new File(dir, "share_image.png");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e("shareimg", "Unable to save the image", e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content Uri without holding any storage
        // permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }
}
