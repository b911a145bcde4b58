package u2;

import android.content.DialogInterface;

import id.sch.manbulungan.briritor.MainActivity;

/**
 * OK on the "SILAHKAN PIN APLIKASI" dialog: pins the app.
 */
public final class g_2 implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    // The first argument is the listener's case number; only the pin case exists.
    public g_2(int i, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startLockTask();
    }
}
