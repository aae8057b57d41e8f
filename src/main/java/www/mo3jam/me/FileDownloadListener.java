/*
 * Turns WebView download requests into DownloadManager jobs. onDownloadStart forwards the URL to
 * startDownload, which on API 23 and above first asks the owning NewA whether storage permission
 * is held and, if not, asks it to request permission and queues nothing. Otherwise a
 * FileNameFetchTask hands a file name to its deliverResult callback, which fills in the request,
 * enqueues it and then runs a com.b.a.j chain. The two version branches differ only in the
 * listener class they attach.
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

class FileDownloadListener implements DownloadListener {
    /**
     * Activity that provides the permission check and request, the strings and the context for the
     * com.b.a.j chain.
     */
    final NewA owner;

    FileDownloadListener(NewA owner) {
        this.owner = owner;
    }

    @TargetApi(11)
    void startDownload(final Context context, String url, String userAgent) {
        // Runtime permission checks exist only from API 23; older devices take the else branch and
        // enqueue without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            if (owner.hasStoragePermission()) {
                DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The header request runs on a background thread. The download is queued on
                // the main thread when it ends.
                new FileNameFetchTask() {
                    @Override
                    protected void deliverResult(String fileName) {
                        // A null name from the fetch falls back to guessFileName on the URL and
                        // its extension, e.g. a URL ending in /files/report.pdf gives report.pdf.
                        if (fileName == null) {
                            fileName = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                        }
                        request.setTitle(fileName);
                        request.setDescription(url);
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The target folder is the "download" entry of the private "settings"
                        // preferences, defaulting to the public Downloads directory; fileName is
                        // the name inside that folder.
                        request.setDestinationInExternalPublicDir(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download", Environment.DIRECTORY_DOWNLOADS), fileName);
                        Log.i("Barebones", "Downloading" + fileName);

                        // Enqueue comes only after title, description and destination are set,
                        // because DownloadManager takes the request as it is at this point.
                        manager.enqueue(request);
                        // The com.b.a.j chain runs only after enqueue, with the dtilte, dbody and
                        // dok strings and a DownloadOkListener attached.
                        new com.b.a.j(owner)
                                .a(owner.getString(R.string.dtilte))
                                .b(owner.getString(R.string.dbody))
                                .d(owner.getString(R.string.dok))
                                .c(R.color.black)
                                .d(R.color.white)
                                .b(new DownloadOkListener(FileDownloadListener.this))
                                .b();
                    }
                }.execute(new String[]{url});
            } else {
                // No download starts on this path, and nothing here retries it after the
                // permission result.
                owner.requestStoragePermission();

            }
        } else {
            // Below API 23 storage permission is granted at install time, so no check is made.
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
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
                    request.setDestinationInExternalPublicDir(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download", Environment.DIRECTORY_DOWNLOADS), fileName);
                    Log.i("Barebones", "Downloading" + fileName);
                    manager.enqueue(request);
                    // Same chain as the API 23 and above branch, except that a
                    // DownloadFallbackListener is attached instead of a DownloadOkListener.
                    new com.b.a.j(owner)
                            .a(owner.getString(R.string.dtilte))
                            .b(owner.getString(R.string.dbody))
                            .d(owner.getString(R.string.dok))
                            .c(R.color.black)
                            .d(R.color.white)
                            .b(new DownloadFallbackListener(FileDownloadListener.this))
                            .b();
                }
            }.execute(new String[]{url});
        }
    }
    // full function for download listiner
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        //Check Build Version
        //Check for External Storage Permission
        startDownload(owner.getBaseContext(), url, null);
    }
}
