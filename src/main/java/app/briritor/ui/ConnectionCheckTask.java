package app.briritor.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import id.sch.manbulungan.briritor.MainActivity;

/**
 * cekKoneksi: checks the connection as onCreate does, shows signal or signal2, and runs again on
 * the activity's handler one second later.
 */
public final class ConnectionCheckTask implements Runnable {

    public final MainActivity activity;

    public ConnectionCheckTask(MainActivity activity) {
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
