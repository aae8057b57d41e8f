/*
 * Background task that looks up the server's file name for a URL. doInBackground runs
 * fetchFileName off the main thread. onPostExecute then passes the string, or null, to
 * deliverResult on the main thread, and subclasses override deliverResult to act on it.
 */
package www.mo3jam.me;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

public class FileNameFetchTask extends AsyncTask {

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    // Reads the file name from the Content-Disposition header, or null
    protected String fetchFileName(String... params) {
        try {
            // Only the first parameter is read.
            URL url = new URL(params[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // getHeaderField reads only the response headers, and the body is never read.
            conn.connect();
            conn.setInstanceFollowRedirects(false);
            String contentDisposition = conn.getHeaderField("Content-Disposition");
            conn.disconnect();
            String fileName = null;
            if (contentDisposition != null) {
                // Everything after the first filename= is taken and quotes are stripped, e.g.
                // attachment; filename="a/b.pdf" gives a/b.pdf and then b.pdf. A header without
                // filename= throws on index 1 and ends as null.
                fileName = baseName(contentDisposition.split("filename=")[1].replace("filename=", "")
                        .replace("\"", "").trim());
            }
            return fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String baseName(String name) {
        // Keeps only the text after the last / or \, e.g. ..\x.bin becomes x.bin.
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).trim();
        // Empty, "." and ".." become null, so the caller falls back to a URL-based name.
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return null;
        }
        return base;
    }

    // Called on the main thread with the file name, or null. The download listeners override it
    // to queue the download.
    protected void deliverResult(String result) {
        // The default only forwards to AsyncTask's onPostExecute.
        super.onPostExecute(result);
    }


    @Override
    protected Object doInBackground(Object[] params) {
        // AsyncTask is used raw, so params arrive as Object[]. The cast holds because callers pass
        // a String[] as the varargs array itself.
        return fetchFileName((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }
}
