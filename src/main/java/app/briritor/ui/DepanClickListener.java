/*
 * Click handler for DepanActivity with two modes chosen by action. Mode 0 leaves lock task mode
 * and removes the task. Any other mode starts MainActivity with the trimmed text of inputUrl under
 * the extra key "barcode".
 */
package app.briritor.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import id.sch.manbulungan.briritor.DepanActivity;
import id.sch.manbulungan.briritor.MainActivity;

public final class DepanClickListener implements View.OnClickListener{

    // 0 closes the app, anything else opens the entered URL
    public final int action;
    public final DepanActivity activity;

    public DepanClickListener(DepanActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Lock task mode ends first, then the activity finishes and its task is removed
                // from recents.
                activity.stopLockTask();
                activity.finishAndRemoveTask();
                return;
            default:
                String inputValue = activity.inputUrl.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast, and nothing is started.
                if (inputValue.isEmpty()) {
                    Toast.makeText(activity, "URL harus diisi", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("barcode", inputValue);
                activity.startActivity(intent);
                return;
        }
    }
}
