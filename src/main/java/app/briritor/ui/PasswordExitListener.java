package app.briritor.ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import id.sch.manbulungan.briritor.FragmentExit;
import id.sch.manbulungan.briritor.MainActivity;

import java.util.Objects;

/**
 * Exit-dialog button. The right word ends the process, and anything else only shows a toast.
 */
public final class PasswordExitListener implements View.OnClickListener{

    public final FragmentExit fragment;
    public final TextInputEditText passwordField;

    public PasswordExitListener(FragmentExit fragment, TextInputEditText textInputEditText) {
        this.fragment = fragment;
        this.passwordField = textInputEditText;
    }

    @Override
    public final void onClick(View v) {
        int i = FragmentExit.dialogId;
        FragmentExit fragment = this.fragment;
        fragment.getClass();
        // The text is trimmed and compared ignoring case against a fixed exit word. requireNonNull
        // throws if the field has no text object.
        if (Objects.requireNonNull(this.passwordField.getText()).toString().trim().equalsIgnoreCase("SELESAI")) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            System.exit(0);
            activity.finishAndRemoveTask();
            System.exit(0);
        } else {
            Toast.makeText(fragment.getContext(), "Password tidak valid", Toast.LENGTH_SHORT).show();
        }
    }
}
