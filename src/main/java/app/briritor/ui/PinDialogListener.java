package app.briritor.ui;

import android.content.DialogInterface;

import id.sch.manbulungan.briritor.MainActivity;

/**
 * OK on the "SILAHKAN PIN APLIKASI" dialog: pins the app.
 */
public final class PinDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public PinDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startLockTask();
    }
}
