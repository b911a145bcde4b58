/*
 * Stand-in for the Google Mobile Ads AdView: an empty view that records the request b loads and
 * whether a destroyed it. It reaches no network and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import l2.f_2;

public class AdView extends View {
    public f_2 request;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(f_2 request) {
        this.request = request;
    }

    public void a() {
        destroyed = true;
    }
}
