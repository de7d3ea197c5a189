package com.dravoza.shreeganesha.drivinglicense;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the portal page that MainActivity passes under the extra "url", inside the app.
 */
public class Web_View extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebView) findViewById(R.id.webView);
        // With a client set, tapped links open in this WebView instead of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
        // The client is set before loadUrl, so links and redirects from this first page also stay
        // inside this WebView.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
