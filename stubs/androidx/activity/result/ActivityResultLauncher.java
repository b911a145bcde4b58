/*
 * Stand-in for AndroidX Activity's ActivityResultLauncher: launch(input) starts the contract's
 * intent for a result under the request code the registry gave it.
 */
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContract;

import app.barcode.core.ResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

public final class ActivityResultLauncher<I> {
    public final Activity owner;
    public final int requestCode;
    public final ActivityResultContract<I, ScanIntentResult> contract;
    public final ResultCallback callback;

    public ActivityResultLauncher(Activity owner, int requestCode,
                                  ActivityResultContract<I, ScanIntentResult> contract,
                                  ResultCallback callback) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(I input) {
        owner.startActivityForResult(contract.createIntent(owner, input), requestCode);
    }
}
