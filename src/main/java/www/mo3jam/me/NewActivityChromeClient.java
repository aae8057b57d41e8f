/*
 * Answers a page's file-input request in NewA with a chooser offering image pickers that allow
 * multiple selection, plus a camera capture into a new image file when possible. On Android M and
 * above without storage permission, it only requests the permission and returns false, so this
 * request ends and the page has to ask again. Otherwise the WebView's callback is kept in the
 * activity's fileChooserCallback, and the chooser starts with request code 1, so its result
 * reaches the activity's onActivityResult under that code.
 */
package www.mo3jam.me;

import android.annotation.TargetApi;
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

public class NewActivityChromeClient extends WebChromeClient {

    final NewA activity;
    Context context;

    NewActivityChromeClient(NewA newA , Context context) {
        this.activity = newA;
        this.context = context;
    }
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !activity.hasStoragePermission()) {
            // Requesting the permission
            activity.requestStoragePermission();
            return false;
        } else {
            // Only one callback is kept; a pending one is answered with null first so its page is
            // not left waiting.
            if (activity.fileChooserCallback != null) {
                activity.fileChooserCallback.onReceiveValue(null);
            }
            activity.fileChooserCallback = filePathCallback;
            Log.e("FileCooserParams => ", filePathCallback.toString());

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity is null when no app can capture images, and the chooser then lists
            // the pickers only.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = activity.createImageFile();
                    takePictureIntent.putExtra("PhotoPath", activity.cameraImagePath);
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Log.e(NewA.TAG, "Unable to create Image File", ex);
                }

                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // cameraImagePath gets a file: prefix so it reads as a URI string, and
                    // EXTRA_OUTPUT makes the camera write the photo into that file.
                    activity.cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                } else {
                    // When the file could not be created, the capture intent is dropped rather
                    // than sent without a target.
                    takePictureIntent = null;
                }
            }
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            contentSelectionIntent.setType("image/*");

            Intent[] intentArray;
            if (takePictureIntent != null) {
                intentArray = new Intent[]{takePictureIntent};
            } else {
                intentArray = new Intent[0];
            }
            Intent intent = new Intent(Intent.ACTION_CHOOSER);
            intent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            intent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            activity.startActivityForResult(Intent.createChooser(intent, "Select images"), 1);
            // true tells the WebView the request was taken and that the stored callback will be
            // answered.
            return true;
        }
    }
}
