/*
 * Listener that NobackDownloadListener hands to the com.b.a.j builder after queueing a download on
 * API 23 or newer.
 */
package www.mo3jam.me;

class DownloadSuccessListener implements com.b.a.k {
    final NobackDownloadListener downloadListener;

    DownloadSuccessListener(NobackDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void a(com.b.a.g downloadSuccess) {
    }
}
