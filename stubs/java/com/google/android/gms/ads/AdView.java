// Stand-in for the ad network's banner view (the real ad service is not rebuilt here): a plain
// banner that shows the word "Ad" and reports itself loaded to its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 221, 87));
    }

    public void loadAd(AdRequest request) {
        // Posted, since the pages set the listener only after loadAd.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}
