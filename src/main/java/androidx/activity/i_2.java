package androidx.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.briritor.ui.DrawableRes;

import id.sch.manbulungan.briritor.MainActivity;

/**
 * cekKoneksi: checks the connection as onCreate does, shows signal or signal2, and runs again on
 * the activity's handler one second later.
 */
public final class i_2 implements Runnable {

    public final MainActivity activity;

    // The first argument is the runnable's case number; only the connection check exists.
    public i_2(int i, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Downstream 5 Kbps or more is a good connection; slower or no network is not.
        activity.isGoodConnection = capabilities != null
                && capabilities.getLinkDownstreamBandwidthKbps() >= 5;
        activity.signalIcon.setImageResource(
                activity.isGoodConnection ? DrawableRes.signal : DrawableRes.signal2);
        activity.handler.postDelayed(this, 1000);
    }
}
