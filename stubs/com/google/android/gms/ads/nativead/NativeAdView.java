// Stand-in for Google Mobile Ads' NativeAdView (not served here): the root layout of a native ad
// template; no native ad ever loads into it here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
