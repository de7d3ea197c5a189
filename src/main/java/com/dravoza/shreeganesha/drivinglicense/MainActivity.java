/*
 * Main menu screen for the licence app. Each service button picks one fixed portal address and
 * hands it to intent(), which opens Web_View with that address in the "url" extra. The floating
 * button and the share menu item both open a plain-text share chooser with the app's store link.
 * On launch, onCreate, onStart and onResume each check connectivity, so an offline user sees the
 * warning toast up to three times. The banner ad is requested once, in onCreate.
 */
package com.dravoza.shreeganesha.drivinglicense;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    /**
     * The three header buttons only get the title typeface and no click listener. The print button
     * gets a listener but keeps the typeface set in its layout.
     */
    Button tranDL, underLL, underDL, appDL, print, bookDL, bookLL, payment, headerDown, headerApp, headerBook;

    FloatingActionButton fab;


    private AdView mAdView;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        fab = (FloatingActionButton) findViewById(R.id.fab);

        // This builds the same share intent as the share menu item in onOptionsItemSelected, so a
        // change to the shared text belongs in both places.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dravoza.shreeganesha.drivinglicense";

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Driving Licence App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        // The check only warns. The buttons stay enabled, and the pages still open in Web_View
        // without a network.
        if (!isOnline()) {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }

        appDL = (Button) findViewById(R.id.newLL);
        tranDL = (Button) findViewById(R.id.transation);
        underLL = (Button) findViewById(R.id.formLL);
        underDL = (Button) findViewById(R.id.formDL);
        print = (Button) findViewById(R.id.print);
        bookDL = (Button) findViewById(R.id.bookDL);
        bookLL = (Button) findViewById(R.id.bookLL);
        payment = (Button) findViewById(R.id.payment);
        headerApp = (Button) findViewById(R.id.headerApply);
        headerBook = (Button) findViewById(R.id.headerBook);
        headerDown = (Button) findViewById(R.id.headerDown);


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // This log line runs before loadAd is called, so it does not confirm that an ad was
        // actually received.
        Log.i("Info", "onCreate: Add Loaded");
        mAdView.loadAd(adRequest);


        // Both typefaces are loaded from the packaged assets folder at these paths. Splash loads
        // the same title.ttf separately.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");

        Typeface title = Typeface.createFromAsset(getAssets(), "fonts/title.ttf");




        appDL.setTypeface(font);
        tranDL.setTypeface(font);
        underDL.setTypeface(font);
        underLL.setTypeface(font);
        bookDL.setTypeface(font);
        bookLL.setTypeface(font);
        payment.setTypeface(font);

        headerDown.setTypeface(title);
        headerBook.setTypeface(title);
        headerApp.setTypeface(title);

        // Every button listener below follows the same pattern: it fixes one portal address and
        // passes it to intent().
        appDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/nrportal/sarathi/LLDLForm.jsp";
                intent(url);
            }
        });

        tranDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/nrportal/sarathi/DLChangesCA.jsp";
                intent(url);
            }
        });

        underLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/nrportal/sarathi/redirect.jsp?id=upllform";
                intent(url);
            }
        });

        underDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/nrportal/sarathi/redirect.jsp?id=updlform";
                intent(url);
            }

        });

        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/nrportal/sarathi/form2.jsp";
                intent(url);
            }
        });

        bookLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/SOWSlotBook/faces/ApplPage.jsp?id=lltest";
                intent(url);
            }

        });

        bookDL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/SOWSlotBook/faces/ApplPage.jsp?id=dltest";
                intent(url);

            }
        });

        payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://sarathi.nic.in:8443/nrportal/sarathi/redirectPage.jsp?page=epayments";
               intent(url);
            }
        });

    }

    /**
     * Builds an explicit intent for Web_View and stores the address under the key "url", which
     * Web_View must read with that same key.
     */
    public void intent(String url) {
        Intent i = new Intent(getApplicationContext(), Web_View.class);
        i.putExtra("url", url);
        startActivity(i);
    }


    /**
     * getActiveNetworkInfo returns null when there is no active network, and that case gives
     * false. A network that is still connecting counts as online, so the toast appears only when
     * there is no active network or it is fully disconnected.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    protected void onResume() {
        // The check runs before super.onResume, so the toast is queued while the activity is still
        // resuming. After onStart, this gives a second or third warning on the same launch.
        if (!isOnline()) {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        if (!isOnline()) {
            Toast.makeText(this, "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu be shown.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the share item is handled here. Any other id skips the switch and still returns
        // true, which marks the selection as consumed.
        switch (id) {
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dravoza.shreeganesha.drivinglicense";

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Driving Licence App");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

        }


        return true;
    }


}
