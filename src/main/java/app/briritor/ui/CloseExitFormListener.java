package app.briritor.ui;

import android.view.View;

import id.sch.manbulungan.briritor.FragmentExit;

/**
 * The exit form's kembali button: removes the form and leaves the exam screen as it was.
 */
public final class CloseExitFormListener implements View.OnClickListener {

    public final FragmentExit fragment;

    public CloseExitFormListener(FragmentExit fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.manager.remove(fragment);
    }
}
