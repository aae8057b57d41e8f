/*
 * Callback attached by FileDownloadListener's API 23 and above download path; its a method takes
 * no action.
 */
package www.mo3jam.me;

class DownloadOkListener implements com.b.a.k {
    final FileDownloadListener owner;

    DownloadOkListener(FileDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.b.a.g dialog) {
    }
}
