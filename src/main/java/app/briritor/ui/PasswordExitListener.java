package app.briritor.ui;

import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;

import id.sch.manbulungan.briritor.FragmentExit;
import id.sch.manbulungan.briritor.MainActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;

/**
 * Exit-dialog button. The right word ends the process, and anything else only shows a toast.
 */
public final class PasswordExitListener implements View.OnClickListener{

    /** Base64 of the SHA-256 of the exit word in capitals, so the app does not hold the word. */
    private static final String EXIT_WORD_SHA256 = "5+KfFHLgPJp60nH9n6P03h0QL76obojGWeux4x7KPwg=";

    public final FragmentExit fragment;
    public final TextInputEditText passwordField;

    public PasswordExitListener(FragmentExit fragment, TextInputEditText passwordField) {
        this.fragment = fragment;
        this.passwordField = passwordField;
    }

    @Override
    public final void onClick(View v) {
        // The text is trimmed, put in capitals and its digest compared with the exit word's.
        // requireNonNull throws if the field has no text object.
        if (sha256(Objects.requireNonNull(this.passwordField.getText()).toString().trim()
                .toUpperCase(Locale.ROOT)).equals(EXIT_WORD_SHA256)) {
            MainActivity activity = (MainActivity) fragment.getActivity();
            activity.finishAndRemoveTask();
            System.exit(0);
        } else {
            Toast.makeText(fragment.getContext(), "Password tidak valid", Toast.LENGTH_SHORT).show();
        }
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
