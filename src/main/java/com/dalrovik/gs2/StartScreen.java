/*
 * Android launch activity that prepares the app and then starts an update check. onCreate enables
 * edge-to-edge drawing and the splash screen, sets the layout, initializes Firebase, reads the
 * signed-in user, hides the system bars, records the installed version code and installs App Check
 * with Play Integrity. On the first launch it stores default settings as JSON. It ends by calling
 * checkForUpdate. That method runs at most once per instance and, when a network is connected,
 * queues a request to the server's checkUpdate.php with two StartScreenResponseHandler callbacks.
 */
package com.dalrovik.gs2;

import app.media.MediaManager;
import app.media.UsersDatabaseHelper;

import androidx.core.splashscreen.SplashScreen;

import com.google.firebase.FirebaseApp;

import com.google.firebase.appcheck.FirebaseAppCheck;

import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

import androidx.activity.EdgeToEdge;

import kotlin.jvm.functions.Function1;


import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseUser;


import com.bumptech.glide.d_2;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrovik.gs2.model.ModelSettings;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import org.json.JSONObject;

import app.startscreen.FcmPushRequest;
import app.startscreen.StartScreenResponseHandler;

public final class StartScreen extends AppCompatActivity {

    public int versionCode;
    public final String tag="TAG";
    /**
     * Holds the first-run flag and the settings JSON. The field initializer runs during
     * construction, before onCreate.
     */
    public final MediaManager preferences=new MediaManager(this);
    /**
     * Cleared at the start of the first checkForUpdate call. A later call on the same instance
     * does nothing, even if the first call found no network and only showed the toast.
     */
    public boolean pendingUpdateCheck=true;
    public FirebaseUser currentUser;
    /**
     * Used as a plain prefix: checkForUpdate appends "checkUpdate.php" directly, so any path
     * separator must already be part of this value.
     */
    public final String serverUrl = com.google.android.gms.common.internal.r_2.serverUrl();
    @Override
    public final void onCreate(Bundle savedInstanceState) {


        // Draw edge to edge: the window lays out behind the status and navigation bars
        EdgeToEdge.enable(this);


        // Install the splash screen before the activity is created
        SplashScreen.installSplashScreen(this);



        super.onCreate(savedInstanceState);

        setContentView(2131558440);
        // Initialized before FirebaseAuth and FirebaseAppCheck instances are requested further
        // down.
        FirebaseApp.initializeApp(this);
        currentUser= FirebaseAuth.getInstance().getCurrentUser();

        // Hide status bar and navigation bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        // checkNotNull throws a NullPointerException if the window has no decor view, so the flag
        // call below never runs on null.
        Intrinsics.checkNotNull(decorView, "getDecorView(...)");
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        d_2.w(this);

        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pinfo.versionName; Intrinsics.checkNotNull(versionName, "versionName");
            // Stays 0 if the package lookup throws NameNotFoundException, because the catch below
            // only logs.
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Install App Check with the Play Integrity provider (token auto-refresh follows the app's data collection setting)
        FirebaseAppCheck.getInstance().installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());

        // Create basic objects / settings

        if(!preferences.getFlag("FirstTime")){
            // On first run, serializes a fresh ModelSettings with Gson and saves it before setting
            // the flag. If saving throws, the flag stays unset and the next launch tries again.
            ModelSettings settings=new ModelSettings();
            String json = new Gson().toJson(settings);
            preferences.saveSettings(json);
            preferences.setFlag("FirstTime");
            Log.i(tag, "createBasics: setting model added");
        }

        // Runs last, after Firebase and App Check are set up, so the request is built with both
        // already initialized.
        checkForUpdate();
    }

    /**
     * Builds the update request only when the connectivity service exists and reports a connected
     * active network. Params hold an empty "uid". The two handlers differ only by their second
     * argument: 1 is passed in the listener position and 0 in the error position. Any exception,
     * including a JSONException from put, is printed and swallowed.
     */
    public final void checkForUpdate() {
        try {
            if (this.pendingUpdateCheck) {
                this.pendingUpdateCheck = false;
                new UsersDatabaseHelper(this);


                ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    // getActiveNetworkInfo returns null when there is no default network, which
                    // the null check below treats as offline.
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        JSONObject params = new JSONObject();
                        params.put("uid", "");
                        String url = this.serverUrl + "checkUpdate.php";
                        StartScreenResponseHandler errorListener = new StartScreenResponseHandler(this, 0);
                        StartScreenResponseHandler listener = new StartScreenResponseHandler(this, 1);
                        FcmPushRequest request = new FcmPushRequest(0, listener, errorListener, url, params);
                        d_2.w(this).add(request);
                        // Returning here is what keeps the "No internet connected" toast from
                        // showing after a request has been queued.
                        return;
                    }
                }
                // Reached when the connectivity manager is null, when there is no active network,
                // or when the network is not connected.
                Toast.makeText(this, "No internet connected", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static final int defaultValue=0;




}
