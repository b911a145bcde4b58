/*
 * Exit form fragment. It inflates its layout, passes the password field to PasswordExitListener
 * for the exit button, and gives the kembali button a CloseExitFormListener.
 */
package id.sch.manbulungan.briritor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import app.briritor.ui.CloseExitFormListener;
import app.briritor.ui.IdRes;
import app.briritor.ui.LayoutRes;
import app.briritor.ui.PasswordExitListener;

public class FragmentExit extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(LayoutRes.fragment_exit, container, false);

        // Initialize UI elements
        Button exitButton = view.findViewById(IdRes.keluar);
        final TextInputEditText passwordInput = view.findViewById(IdRes.inputpass);

        // Handle exit button click
        exitButton.setOnClickListener(new PasswordExitListener(this, passwordInput));

        // Find the Kembali button by its ID
        Button kembaliBtn = view.findViewById(IdRes.kembali);

        // Set the click listener for the Kembali button
        kembaliBtn.setOnClickListener(new CloseExitFormListener(this));

        return view;
    }
}
