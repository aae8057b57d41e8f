/*
 * Counterpart that NobackDownloadListener uses on devices below API 23; its a() receives a
 * com.b.a.g and takes no action.
 */
package www.mo3jam.me;

class DownloadSuccessListenerAlt implements com.b.a.k {
    final NobackDownloadListener downloadListener;

    DownloadSuccessListenerAlt(NobackDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void a(com.b.a.g altDownloadSuccess) {
    }
}
