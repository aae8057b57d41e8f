/*
 * Listener object that DownloadStarter passes to its builder after queueing a download on API 23
 * and up.
 */
package www.mo3jam.me;

class DownloadDialogOkListener implements com.b.a.k {
    final DownloadStarter downloader;

    DownloadDialogOkListener(DownloadStarter downloader) {
        this.downloader = downloader;
    }

    @Override
    public void a(com.b.a.g dialog) {
    }
}
