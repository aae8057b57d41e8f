/*
 * Starts file downloads that the WebView hands over, through the system DownloadManager.
 * onDownloadStart passes only the URL to startDownload. On API 23 and up, startDownload first
 * checks storage permission and asks for it if missing. Otherwise it runs FileNameFetchTask to get
 * the server's file name, falls back to a name guessed from the URL, and queues the request into a
 * folder read from preferences. After queueing, it builds a notice with com.b.a.j. The branches
 * below and at API 23 differ only in the permission check and the listener class they pass on.
 */
package www.mo3jam.me;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

class DownloadStarter implements DownloadListener {
    /**
     * Activity used for the permission check and request, the notice's string resources and as the
     * builder's host.
     */
    final MainActivity activity;

    DownloadStarter(MainActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    void startDownload(final Context context, String url,
                       String userAgent) {
        // Runtime permissions start at API 23, so only that branch checks storage access first.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (activity.hasStoragePermission()) {
                DownloadManager downloadManager = (DownloadManager)
                        context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                // The request is created here but filled in only when the name arrives, because
                // the task's callback captures it.
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The header request runs on a background thread. The download is queued on
                // the main thread when it ends.
                new FileNameFetchTask() {
                    @Override
                    protected void deliverResult(String fileName) {
                        // A null name means the header was absent, had no usable filename or the
                        // lookup failed; URLUtil then derives a name from the URL and its
                        // extension.
                        if (fileName == null) {
                            fileName = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                        }
                        // The resolved name also serves as the notification title, and the URL as
                        // its description.
                        request.setTitle(fileName);
                        request.setDescription(url);
                        request.allowScanningByMediaScanner();
                        // The system notification shows while the file transfers and stays after
                        // it completes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        SharedPreferences sharedPref = context.
                                getSharedPreferences("settings", Context.MODE_PRIVATE);
                        // The folder comes from the private "settings" preferences under the key
                        // "download". If nothing was stored there, the public Downloads directory
                        // is used.
                        String downloadFolder = sharedPref.
                                getString("download", Environment.DIRECTORY_DOWNLOADS);

                        // The file goes into that public external directory under the resolved
                        // name, e.g. Download/report.pdf with the default folder.
                        request.setDestinationInExternalPublicDir(downloadFolder, fileName);
                        Log.i("Barebones", "Downloading" + fileName);
                        // Queueing hands the transfer to the system DownloadManager, which carries
                        // it out outside this activity.
                        downloadManager.enqueue(request);

                        // The notice is built only after the enqueue, from the dtilte, dbody and
                        // dok strings and the black and white colors.
                        new com.b.a.j(activity)
                                .a(activity.getString(R.string.dtilte))
                                .b(activity.getString(R.string.dbody))
                                .d(activity.getString(R.string.dok))
                                .c(R.color.black)
                                .d(R.color.white)
                                .b(new DownloadDialogOkListener(DownloadStarter.this))
                                .b();
                    }
                }.execute(new String[]{url});
            } else {
                // Nothing is queued and the URL is not kept, so the user has to start the download
                // again after granting permission.
                activity.requestStoragePermission();
            }
        } else {
            // Same flow as the branch above, without a permission check.
            DownloadManager downloadManager = (DownloadManager)
                    context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // The header request runs on a background thread. The download is queued on
            // the main thread when it ends.
            new FileNameFetchTask() {
                @Override
                protected void deliverResult(String fileName) {
                    if (fileName == null) {
                        fileName = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                    }
                    request.setTitle(fileName);
                    request.setDescription(url);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    SharedPreferences sharedPref = context.
                            getSharedPreferences("settings", Context.MODE_PRIVATE);
                    String downloadFolder = sharedPref.
                            getString("download", Environment.DIRECTORY_DOWNLOADS);

                    request.setDestinationInExternalPublicDir(downloadFolder, fileName);
                    Log.i("Barebones", "Downloading" + fileName);
                    downloadManager.enqueue(request);
                    new com.b.a.j(activity)
                            .a(activity.getString(R.string.dtilte))
                            .b(activity.getString(R.string.dbody))
                            .d(activity.getString(R.string.dok))
                            .c(R.color.black)
                            .d(R.color.white)
                            .b(new DownloadDialogFallbackListener(DownloadStarter.this))
                            .b();
                }
            }.execute(new String[]{url});
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        // Only the URL is passed on. The file name is fetched again by a separate request in
        // FileNameFetchTask, and the base context supplies the system service and preferences.
        startDownload(activity.getBaseContext(), url, null);
    }

}
