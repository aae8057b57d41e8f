/*
 * Listener object that DownloadStarter passes to its builder after queueing a download on devices
 * below API 23.
 */
package www.mo3jam.me;

class DownloadDialogFallbackListener implements com.b.a.k {
    final DownloadStarter downloader;

    DownloadDialogFallbackListener(DownloadStarter downloader) {
        this.downloader = downloader;
    }

    @Override
    public void a(com.b.a.g dialog) {
    }
}
