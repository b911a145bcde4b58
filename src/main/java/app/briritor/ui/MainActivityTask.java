package app.briritor.ui;

import id.sch.manbulungan.briritor.MainActivity;

/**
 * Runs one of three MainActivity actions, chosen by the action code.
 */
public final class MainActivityTask implements Runnable {

    // 0 restores the volume, 1 brings the locked activity back, anything else updates the music
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // A volume of 1.0f is full volume on both the left and right channels.
                activity.mediaPlayer.setVolume(1.0f, 1.0f);
                return;
            case 1:
                // The activity is resumed, brought to front and pinned again with startLockTask
                // only while musicPlaying is true.
                if (activity.musicPlaying) {
                    activity.onResume();
                    activity.getWindow().getDecorView().bringToFront();
                    activity.startLockTask();
                }
                return;
            default:
                activity.updateMusic(true);
        }
    }

}
