/*
 * Answers WebView file-input requests with a system chooser that offers image picking plus, when
 * possible, taking a photo. It keeps the WebView callback in the activity's fileChooserCallback
 * and the photo location in cameraImagePath. The result comes back to the activity under request
 * code 1. On API 23 and up, storage permission has to be granted before any chooser opens.
 */
package www.mo3jam.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

public class FileChooserChromeClient extends WebChromeClient {
    final MainActivity activity;

    Context context;

    FileChooserChromeClient(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     final FileChooserParams fileChooserParams) {

        // Without storage permission it asks for it and returns false, so the callback is not kept
        // and the user has to tap the input again.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !activity.hasStoragePermission()) {
            activity.requestStoragePermission();
            return false;
        }

        // Any earlier callback still held is answered with null before the new one replaces it, so
        // a previous request is closed out.
        if (activity.fileChooserCallback != null) {
            activity.fileChooserCallback.onReceiveValue(null);
        }
        activity.fileChooserCallback = filePathCallback;
        String fileCoo;
        fileCoo = filePathCallback.toString();
        Log.e("FileCooserParams => ", fileCoo);
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        // The camera entry is offered only when some app handles ACTION_IMAGE_CAPTURE.
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = activity.createImageFile();
                takePictureIntent.putExtra("PhotoPath", activity.cameraImagePath);
            } catch (IOException ex) {
                Log.e(MainActivity.TAG, "Unable to create Image File", ex);
            }

            // If the image file could not be created, the camera option is dropped and only the
            // picker remains.
            if (photoFile != null) {
                // The path is stored with a file: prefix, e.g. /a/b.jpg becomes file:/a/b.jpg, so
                // it reads as a URI string when the result arrives.
                activity.cameraImagePath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // Multiple selection is allowed, and only image types are listed.
        contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        contentSelectionIntent.setType("image/*");

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // Initial intents put the camera entry next to the picker's targets. An empty array leaves
        // only the picker.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        // Request code 1 marks this result when it returns to the activity.
        activity.startActivityForResult(Intent.
                createChooser(chooserIntent, "Select images"), 1);

        // True tells the WebView that the stored callback will be answered.
        return true;

    }


}
