/*
 * Stand-in for AndroidX Activity's result registry: it hands out the request codes of the
 * launchers registered with register and passes each result back to the launcher that asked for it.
 */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import app.barcode.core.ResultCallback;

import com.journeyapps.barcodescanner.ScanIntentResult;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    private final Map<Integer, ActivityResultLauncher<?>> launchers = new HashMap<>();

    /** Registers a launcher with the next request code; each caller's key is new, so it is not kept. */
    public <I> ActivityResultLauncher<I> register(String key, Activity owner,
            ActivityResultContract<I, ScanIntentResult> contract, ResultCallback callback) {
        int requestCode = launchers.size() + 1;
        ActivityResultLauncher<I> launcher =
                new ActivityResultLauncher<>(owner, requestCode, contract, callback);
        launchers.put(requestCode, launcher);
        return launcher;
    }

    /** Returns false when no launcher asked for requestCode. */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher<?> launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.accept(launcher.contract.parseResult(resultCode, data));
        return true;
    }
}
