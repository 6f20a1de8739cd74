// Stand-in for StartApp's banner view, which can't be had here: a grey placeholder that never
// shows an ad.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.GRAY);
    }

    public void showBanner() {
        setVisibility(VISIBLE);
    }
}
