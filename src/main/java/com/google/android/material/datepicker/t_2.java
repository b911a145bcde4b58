package com.google.android.material.datepicker;

import android.view.View;

import id.sch.manbulungan.briritor.FragmentExit;

/**
 * The exit form's kembali button: removes the form and leaves the exam screen as it was.
 */
public final class t_2 implements View.OnClickListener {

    public final FragmentExit fragment;

    // The first argument is the listener's case number; only the kembali case exists.
    public t_2(int i, FragmentExit fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.manager.remove(fragment);
    }
}
