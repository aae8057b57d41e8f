/*
 * Hosts the app's main WebView with a navigation drawer, a banner and an interstitial, and links
 * page actions to Android. onCreate reads strings from native methods, builds the drawer, ads and
 * WebView clients, then loads the start URL or a bundled offline page depending on connectivity.
 * Drawer and toolbar entries repeat that connectivity-guarded load with other native URLs.
 * File-chooser results come back through onActivityResult into filePathCallback; this class only
 * reads and clears filePathCallback and cameraImagePath, so they must be filled before the chooser
 * returns.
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
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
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

public class NobackActivity extends android.support.v7.app.AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Created and initialized in onCreate with this activity and shut down in onDestroy.
     */
    TextToSpeechHelper promoManager = null;
    /**
     * Start page: the http or https "mainurl" extra when present, otherwise appurl(); empty only
     * until onCreate sets it.
     */
    private String mainUrl = "";
    WebView webView;
    /**
     * Receives the chosen Uri array, or null, once in onActivityResult and is then set to null.
     */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Camera capture path, possibly with a file: prefix that onActivityResult strips before
     * measuring the file.
     */
    String cameraImagePath = null;
    /**
     * Length of the file at cameraImagePath from the last OK result; non-zero means a photo
     * exists, and it then takes precedence over picked items.
     */
    private long imageFileSize = 0;
    com.google.android.gms.ads.i interstitialAd;
    ProgressBar progressBar;
    static {
        System.loadLibrary("native-lib"); //this loads the library
    }
    /**
     * Creates an empty file in the public Pictures directory named JPEG_, a yyyyMMdd_HHmmss time
     * stamp, an underscore, a random part added by createTempFile, then .jpg; the random part
     * keeps two calls within the same second from clashing.
     */
    final File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        return File.createTempFile(imageFileName, ".jpg", Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES));
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi", "NewApi", "AddJavascriptInterface", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before findViewById, the toolbar must be the
        // action bar before the drawer toggle uses it, and setupWebView must run before the first
        // loadUrl.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // AppAdid() is passed to com.google.android.gms.ads.j.a before any ad view or interstitial
        // is built.
        com.google.android.gms.ads.j.a(this, AppAdid());
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Counted as online only when there is an active network that reports both connected and
        // available; a null network means offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() && activeNetwork.isAvailable();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        android.support.v7.app.ActionBarDrawerToggle toggle = new android.support.v7.app.ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // syncState makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();
        promoManager = new TextToSpeechHelper();
        promoManager.initialize(this);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.a(new com.google.android.gms.ads.e().a());
        // set up the ad
        String fulj_id=fullid();
        // interstitialAd keeps the fullid() value and is handed a NobackAdListener as the last
        // step of onCreate.
        interstitialAd = new com.google.android.gms.ads.i(this);
        interstitialAd.a(fulj_id);
        interstitialAd.a(new com.google.android.gms.ads.e().a());
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        if (getIntent().getExtras() != null) {
            // The extra must be an http or https "mainurl"; anything else, including a missing
            // key, falls back to appurl().
            mainUrl = webUrlOrHome(getIntent().getExtras().getString("mainurl"));
        } else {
            mainUrl = appurl();
        }
        // setup webview
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setupWebView();
        // check internet connection: if connected load from web, otherwise load failed page from android assets
        if (isConnected) {
            webView.loadUrl(mainUrl);
        } else {
            // The offline page is a bundled asset, so it loads without a network.
            webView.loadUrl("file:///android_asset/nointernet.html");
        }

// Javascript and handlers
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Application cache limit of 1024 * 1024 * 8 = 8,388,608 bytes.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Page scripts reach a NobackContextHolder, built with this activity for both arguments,
        // as the global Android object.
        webView.addJavascriptInterface(new NobackContextHolder(this, this), "Android");
//link ad to ad listener
        interstitialAd.a(new NobackAdListener(this));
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

    /**
     * Attaches the download, chrome and page clients; onCreate calls this before the first
     * loadUrl, so the clients see that load.
     */
    private void setupWebView() {
        webView.setDownloadListener(new NobackDownloadListener(NobackActivity.this));
        webView.setWebChromeClient(new NobackTitleChromeClient(this, this));
        webView.setWebViewClient(new NobackWebClient(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, although requestStoragePermissions also asks for read
     * and camera access.
     */
    final boolean hasStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permission == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Asks for write, read and camera access in one request under code 106, which
     * onRequestPermissionsResult matches.
     */
    final void requestStoragePermissions() {
        // both branches request the same permissions
        if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    106);
        } else {
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    106);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only code 106 is handled; any other request code is ignored.
        switch (requestCode) {
            case 106: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Reached only when grantResults[0], the write permission, was granted; the
                    // read and camera results are not examined.
                    com.a.a.a.d.a(this, getString(R.string.pmsg));
                } else {
                    com.a.a.a.d.b(this, getString(R.string.Erormsg));
                }
                return;
            }
        }
    }

    /**
     * AppAdid feeds the ads setup call at the start of onCreate.
     */
    public native String AppAdid();

    /**
     * Its result is handed to interstitialAd.a in onCreate.
     */
    public native String fullid();

    /**
     * Home page URL: the default start page and the target of the mHome drawer entry.
     */
    public native String appurl();

    /**
     * Target of the More_apps drawer entry.
     */
    public native String Moreappsurl();

    /**
     * Target of the Privacy_Policy drawer entry.
     */
    public native String PrivacyPolicyurl();

    /**
     * Target of the contact_us drawer entry.
     */
    public native String contcutus();

    /**
     * Target of the appchat toolbar item.
     */
    public native String chaturl();

    public native String fbiid();

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each URL entry repeats onCreate's check, loading its native URL when online and the
        // bundled nointernet.html otherwise; every path, including finish(), falls through to
        // close the drawer and return true.
        int id = item.getItemId();
        if (id == R.id.mHome) {
            String er = appurl();
            ConnectivityManager cm1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork1 = cm1.getActiveNetworkInfo();
            boolean isConnected1 = activeNetwork1 != null &&
                    activeNetwork1.isConnected() && activeNetwork1.isAvailable();
            // check internet connection: if connected load from web, otherwise load failed page from android assets
            if (isConnected1) {
                webView.loadUrl(er);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.contact_us) {
            String er = contcutus();
            ConnectivityManager cm2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork2 = cm2.getActiveNetworkInfo();
            boolean isConnected2 = activeNetwork2 != null &&
                    activeNetwork2.isConnected() && activeNetwork2.isAvailable();
            // check internet connection: if connected load from web, otherwise load failed page from android assets
            if (isConnected2) {
                webView.loadUrl(er);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }

        } else if (id == R.id.More_apps) {
            String er = Moreappsurl();
            ConnectivityManager cm3 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork3 = cm3.getActiveNetworkInfo();
            boolean isConnected3 = activeNetwork3 != null &&
                    activeNetwork3.isConnected() && activeNetwork3.isAvailable();
            // check internet connection: if connected load from web, otherwise load failed page from android assets
            if (isConnected3) {
                webView.loadUrl(er);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }

        } else if (id == R.id.app_rate) {
            // The rate entry opens this app's store listing, built from the package name, with
            // ACTION_VIEW.
            String app = getPackageName();
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + app));
            startActivity(goToMarket);
        } else if (id == R.id.app_share) {
            String app = getPackageName();
            String msgShare = getResources().getString(R.string.share_message);
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            // Plain-text share with the app name as subject and share_message plus the store link
            // as body, shown through a chooser titled with sharetitlte.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, msgShare + " https://play.google.com/store/apps/details?id=" + app);
            startActivity(Intent.createChooser(share, getResources().getString(R.string.sharetitlte)));

        } else if (id == R.id.Privacy_Policy) {
            String er = PrivacyPolicyurl();
            ConnectivityManager cm4 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork4 = cm4.getActiveNetworkInfo();
            boolean isConnected4 = activeNetwork4 != null &&
                    activeNetwork4.isConnected() && activeNetwork4.isAvailable();
            // check internet connection: if connected load from web, otherwise load failed page from android assets
            if (isConnected4) {
                webView.loadUrl(er);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }
        } else if (id == R.id.app_close) {
            // After finish() the code still falls through to closeDrawer below before the activity
            // goes away.
            finish();
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Uses the same 8388611 edge value as onBackPressed, so both act on the same drawer.
        drawer.closeDrawer(8388611);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result other than RESULT_OK returns without touching filePathCallback.
        if (resultCode == RESULT_OK) {
            // Measures the camera file first; a missing file gives length 0, so the picked items
            // are used instead, and a null cameraImagePath throws inside the try and is logged.
            try {
                File f = null;
                String path = cameraImagePath;
                path = path.replace("file:", "");
                f = new File(path);
                imageFileSize = f.length();
            } catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }

            // Proceeds if the chooser returned an intent or a camera path was prepared.
            if (intent != null || cameraImagePath != null) {
                ClipData clipData = null;
                try {
                    clipData = intent.getClipData();
                } catch (Exception e) {
                    Log.e("Error!", e.getLocalizedMessage());
                }

                Integer count = 1;
                if (clipData == null && intent != null && intent.getDataString() != null) {
                    count = intent.getDataString().length();
                } else if (clipData != null) {
                    count = clipData.getItemCount();
                }
                // results is replaced below in every case except multi-item ClipData, where it is
                // filled slot by slot; e.g. three picked images give count 3 and results[0..2] set
                // from each item's Uri.
                Uri[] results = new Uri[count];
                if (resultCode == RESULT_OK) {
                    // A non-zero camera file takes precedence: only the camera Uri is returned,
                    // even if items were also picked.
                    if (imageFileSize != 0) {
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        }
                    } else {
                        if (intent == null) {
                            // no photo was taken and nothing was picked
                            results = null;
                        } else if (intent.getClipData() == null) {
                            // Single pick: the one data Uri is wrapped in a one-element array.
                            results = new Uri[]{Uri.parse(intent.getDataString())};
                        } else {
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }

                    }
                }
                // Clearing the field after delivery means each stored callback is answered only
                // once.
                filePathCallback.onReceiveValue(results);
                filePathCallback = null;
            }
        }

    }


    // hanlds back press
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first; only a press with the drawer closed reaches the
        // default back handling.
        if (drawer.isDrawerOpen(8388611)) {
            drawer.closeDrawer(8388611);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // likeapp shows a NobackDialog, and appchat loads chaturl() with the same connectivity
        // check, which here also allows for a null ConnectivityManager.
        if (id == R.id.likeapp) {
            NobackDialog dia = new NobackDialog(this);
            dia.showDialog(this);
            return true;
        } else if (id == R.id.appchat) {
            String er = chaturl();
            ConnectivityManager cm = (ConnectivityManager)
                    getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm != null ?
                    cm.getActiveNetworkInfo() : null;
            boolean isConnected = activeNetwork != null &&
                    activeNetwork.isConnected() && activeNetwork.isAvailable();
            // check internet connection: if connected load from web, otherwise load failed page from android assets
            if (isConnected) {
                webView.loadUrl(er);
            } else {
                webView.loadUrl("file:///android_asset/nointernet.html");
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        // Both objects are created in onCreate, so this relies on onCreate having finished; they
        // are released before super.onDestroy.
        promoManager.shutdown();
        webView.destroy();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so the WebView's extra processing is paused while the activity is not
        // in front.
        webView.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

}
