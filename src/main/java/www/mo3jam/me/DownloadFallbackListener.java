/*
 * Callback attached by FileDownloadListener's below-API-23 download path; its a method takes no
 * action.
 */
package www.mo3jam.me;

class DownloadFallbackListener implements com.b.a.k {
    final FileDownloadListener owner;

    DownloadFallbackListener(FileDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.b.a.g dialog) {
    }
}
