/*
 * Stand-in for AndroidX Activity's ActivityResultLauncher: a(input) starts the contract's intent
 * for a result under the request code the registry gave it.
 */
package androidx.activity.result;

import android.app.Activity;

import androidx.fragment.app.h0_2;

import app.barcode.core.ResultCallback;

public final class d_2 {
    public final Activity owner;
    public final int requestCode;
    public final h0_2 contract;
    public final ResultCallback callback;

    public d_2(Activity owner, int requestCode, h0_2 contract, ResultCallback callback) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void a(Object input) {
        owner.startActivityForResult(contract.createIntent(owner, input), requestCode);
    }
}
