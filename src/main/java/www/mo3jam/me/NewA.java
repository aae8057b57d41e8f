/*
 * A WebView screen that handles its start page, ads, speech helper and file chooser results the
 * same way as MainActivity, but has no drawer, share or privacy entries. onCreate picks the start
 * address, attaches its own download, chrome and page clients and a pull-to-refresh listener, and
 * then loads through loadUrlOrOffline. Addresses and ids come from native methods, bound by the
 * static library load. onActivityResult returns captured or picked files to fileChooserCallback
 * and then clears it.
 */
package www.mo3jam.me;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The screen that the URL markers open: a WebView without the drawer, reloaded by pulling down.
 * Back goes back in the page history, then leaves.
 */
public class NewA extends AppCompatActivity {
    static final String TAG = NewA.class.getSimpleName();
    /**
     * Created in onCreate and shut down in onDestroy, so its life matches the activity's.
     */
    TextToSpeechHelper promoManager = null;
    private String mainUrl = "";
    WebView webView;
    /**
     * Receives chooser results at most once; onActivityResult nulls it after delivering.
     */
    ValueCallback<Uri[]> fileChooserCallback;
    /**
     * The camera's target path, possibly starting with file:. Its file size decides whether a
     * photo is returned.
     */
    String cameraImagePath = null;
    private long imageFileSize = 0;
    com.google.android.gms.ads.i interstitialAd;
    ProgressBar progressBar;
    ContentLoadingProgressBar loadingIndicator;
    // 0 shows the options menu, 1 hides it while a page loads
    int menuMode = 0;
    static {
        // Loading the library in a static block binds the native methods before any instance calls
        // them.
        System.loadLibrary("native-lib"); //this loads the library
    }
    /**
     * Creates an empty .jpg in shared Pictures, named JPEG_ plus the local time as yyyyMMdd_HHmmss
     * plus createTempFile's unique suffix. It throws IOException on failure.
     */
    final File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        return File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES));
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        com.google.android.gms.ads.j.a(this, AppAdid());
        promoManager = new TextToSpeechHelper();
        promoManager.initialize(this);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.a(new com.google.android.gms.ads.e().a());
        // set up the ad
        interstitialAd = new com.google.android.gms.ads.i(this);
        interstitialAd.a(fullid());
        interstitialAd.a(new com.google.android.gms.ads.e().a());
        if (getIntent().getExtras() != null) {
            // A missing mainurl gives null, which webUrlOrHome sends to appurl() just like a
            // non-web scheme.
            mainUrl = webUrlOrHome(getIntent().getExtras().getString("mainurl"));
        } else {
            mainUrl = appurl();
        }
        // webView has to be set before loadUrlOrOffline runs, because that method loads into it.
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingIndicator = (ContentLoadingProgressBar) findViewById(R.id.loadingIndicator);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        // The listener receives the layout too, so it can act on the refresh indicator.
        swipeRefreshLayout.setOnRefreshListener(new ReloadConfirmListener(this, swipeRefreshLayout));
        webView.setDownloadListener(new FileDownloadListener(this));
        webView.setWebChromeClient(new TitleChromeClient(this, this));
        webView.setWebViewClient(new NewActivityWebClient(this));
        loadUrlOrOffline(mainUrl);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.addJavascriptInterface(new NewActivityContext(this, this), "Android");
        interstitialAd.a(new AdLoadListener(this));
    }

    private String webUrlOrHome(String url) {
        if (url != null) {
            String scheme = Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return url;
            }
        }
        return appurl();
    }

    // loads the url when a network is up, otherwise the bundled offline page
    void loadUrlOrOffline(String url) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // The null test guards against the case with no default network, and the network must be
        // both connected and available before the remote address is used.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("file:///android_asset/nointernet.html");
        }
    }

    // opens the app's page in the store
    void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // the menu is left empty while a page loads
        if (menuMode == 0) {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        // true keeps the menu shown even when it is empty. A new menuMode only applies once the
        // menu is rebuilt.
        return true;
    }

    /**
     * Only write storage is tested, although three permissions are requested.
     */
    final boolean hasStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }

    final void requestStoragePermission() {
        // Requests write, read and camera under code 106, the value onRequestPermissionsResult
        // looks for.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                106);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 106) {
            // The first answer alone decides the message. An empty array, from a cancelled
            // request, is treated as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                com.a.a.a.d.a(this, getString(R.string.pmsg));
            } else {
                com.a.a.a.d.b(this, getString(R.string.Erormsg));
            }
        }
    }

    public native String AppAdid();

    public native String fullid();

    public native String appurl();

    public native String Moreappsurl();

    public native String contcutus();

    public native String chaturl();

    public native String fbiid();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every OK result is handled as a file chooser reply whatever its requestCode.
        if (resultCode == RESULT_OK) {
            try {
                // Removing file: gives a filesystem path. File.length is 0 when the file is absent
                // or empty, and a null path throws and is only logged.
                imageFileSize = new File(cameraImagePath.replace("file:", "")).length();
            } catch (Exception e) {
                Log.e(TAG, "Error while opening image file" + e.getLocalizedMessage());
            }
            // When both the intent and the camera path are null, the callback is left untouched.
            if (intent != null || cameraImagePath != null) {
                ClipData clipData = intent != null ? intent.getClipData() : null;
                Uri[] results = null;
                // Results are chosen in this order: the non-empty camera file first, then all clip
                // items, then the intent's single data Uri, and otherwise null.
                if (imageFileSize != 0) {
                    // the camera wrote its photo into the file made for it
                    results = new Uri[]{Uri.parse(cameraImagePath)};
                } else if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                } else if (intent != null && intent.getDataString() != null) {
                    results = new Uri[]{Uri.parse(intent.getDataString())};
                }
                fileChooserCallback.onReceiveValue(results);
                fileChooserCallback = null;
            }
        }
    }

    // Back goes back in the page history, then leaves
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // With no page to go back to, the default back handling closes the screen instead of
            // asking.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.likeapp) {
            // Opens NewActivityDialog with this activity, where the main screen uses its heart
            // dialog helper.
            new NewActivityDialog(this).showDialog(this);
            return true;
        } else if (id == R.id.appchat) {
            loadUrlOrOffline(chaturl());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Stops the speech helper and destroys the WebView before the superclass teardown.
        promoManager.shutdown();
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView with the activity halts extra work, such as geolocation, until
        // onResume.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }
}
