// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves. It shows no
// ad and reaches no network: it only keeps the request that it was handed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
