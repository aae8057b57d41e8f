/*
 * Turns WebView downloads in NobackActivity into DownloadManager requests. onDownloadStart passes
 * the URL to startDownload. On API 23 and above, that method proceeds only with storage permission
 * and otherwise just requests it, so the download is not retried here. A FileNameFetchTask
 * resolves the file name, and its deliverResult completes and enqueues the request. It then builds
 * a com.b.a.j from the dtilte, dbody and dok strings with a listener from this class.
 */
package www.mo3jam.me;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

class NobackDownloadListener implements DownloadListener {
    final NobackActivity activity;

    NobackDownloadListener(NobackActivity aActivity) {
        this.activity = aActivity;
    }

    @TargetApi(11)
    void startDownload(Context context, String url, String aString) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Only this branch checks permission; below API 23, storage access is granted at
            // install time.
            if (this.activity.hasStoragePermission()){
                DownloadManager myDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                // The request is created here but only filled in and queued inside deliverResult,
                // once the name is known.
                DownloadManager.Request request = new DownloadManager.Request(uri);

                // The header request runs on a background thread. The download is queued on
                // the main thread when it ends.
                new FileNameFetchTask() {
                    @Override
                    protected void deliverResult(String filename) {
                        if (filename == null) {
                            // With no name delivered, guessFileName builds one from the URL; for
                            // example, a URL ending in /files/report.pdf gives report.pdf.
                            filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                        }
                        request.setTitle(filename);
                        request.setDescription(url);
                        // The media scanner may index the finished file, and the notification
                        // stays visible while the download runs.
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        // The folder name comes from the download preference in the settings file,
                        // falling back to the public Downloads directory when unset;
                        // DownloadManager places the file there under the resolved name.
                        request.setDestinationInExternalPublicDir(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download", Environment.DIRECTORY_DOWNLOADS), filename);
                        Log.i("Barebones", "Downloading" + filename);

                        // enqueue hands the request to the system service, which carries on the
                        // download outside this activity.
                        myDownloadManager.enqueue(request);

                        new com.b.a.j(activity)
                                .a(activity.getString(R.string.dtilte))
                                .b(activity.getString(R.string.dbody))
                                .d(activity.getString(R.string.dok))
                                .c(R.color.black)
                                .d(R.color.white)
                                .b(new DownloadSuccessListener(NobackDownloadListener.this))
                                .b();
                    }
                }.execute(new String[]{url});
            }else{
                // Without permission nothing is queued; the user has to start the download again
                // after granting it.
                this.activity.requestStoragePermissions();
            }
        } else {
            // Same steps as above without a permission check, differing only in the listener class
            // passed to the builder.
            DownloadManager myDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            // The header request runs on a background thread. The download is queued on
            // the main thread when it ends.
            new FileNameFetchTask() {
                @Override
                protected void deliverResult(String filename) {
                    if (filename == null) {
                        filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                    }
                    request.setTitle(filename);
                    request.setDescription(url);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setDestinationInExternalPublicDir(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download", Environment.DIRECTORY_DOWNLOADS), filename);
                    Log.i("Barebones", "Downloading" + filename);

                    myDownloadManager.enqueue(request);

                    new com.b.a.j(activity)
                            .a(activity.getString(R.string.dtilte))
                            .b(activity.getString(R.string.dbody))
                            .d(activity.getString(R.string.dok))
                            .c(R.color.black)
                            .d(R.color.white)
                            .b(new DownloadSuccessListenerAlt(NobackDownloadListener.this))
                            .b();
                }
            }.execute(new String[]{url});
        }


    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {

        // Start download
        startDownload(activity.getBaseContext(), url, null);
    }
}
