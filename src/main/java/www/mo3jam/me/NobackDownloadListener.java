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

import java.util.concurrent.ExecutionException;

class NobackDownloadListener implements DownloadListener {
    final NobackActivity activity;

    NobackDownloadListener(NobackActivity aActivity) {
        this.activity = aActivity;
    }

    @TargetApi(11)
    void startDownload(Context context, String url, String aString) {
        String filename = null;
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.activity.hasStoragePermission()){
                DownloadManager myDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                try {
                    filename = (String) new FileNameFetchTask().execute(new String[]{url}).get();
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }

                if (filename == null) {
                    filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
                }
                request.setTitle((filename));
                request.setDescription(url);
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setDestinationInExternalPublicDir(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download", Environment.DIRECTORY_DOWNLOADS), filename);
                Log.i("Barebones", "Downloading" + filename);

                myDownloadManager.enqueue(request);

                String title = this.activity.getString(R.string.dtilte);
                String body = this.activity.getString(R.string.dbody);
                String okText = this.activity.getString(R.string.dok);

                new com.b.a.j(this.activity)
                        .a(title)
                        .b(body)
                        .d(okText)
                        .c(R.color.black)
                        .d(R.color.white)
                        .b(new DownloadSuccessListener(this))
                        .b();
            }else{
                this.activity.requestStoragePermissions();
            }
        } else {
            DownloadManager myDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            try {
                filename = (String) new FileNameFetchTask().execute(new String[]{url}).get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            if (filename == null) {
                filename = URLUtil.guessFileName(url, null, MimeTypeMap.getFileExtensionFromUrl(url));
            }
            request.setTitle((filename));
            request.setDescription(url);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setDestinationInExternalPublicDir(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("download", Environment.DIRECTORY_DOWNLOADS), filename);
            Log.i("Barebones", "Downloading" + filename);

            myDownloadManager.enqueue(request);

            String title = this.activity.getString(R.string.dtilte);
            String body = this.activity.getString(R.string.dbody);
            String altOkText = this.activity.getString(R.string.dok);

            new com.b.a.j(this.activity)
                    .a(title)
                    .b(body)
                    .d(altOkText)
                    .c(R.color.black)
                    .d(R.color.white)
                    .b(new DownloadSuccessListenerAlt(this))
                    .b();
        }


    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype,
                                long contentLength) {
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);

        // Start download
        startDownload(activity.getBaseContext(), url, null);
    }
}
