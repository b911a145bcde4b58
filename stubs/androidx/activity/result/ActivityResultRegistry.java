/*
 * Stand-in for AndroidX Activity's result registry: it hands out the request codes of the
 * launchers registered with c and passes each result back to the launcher that asked for it.
 */
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.h0_2;

import app.barcode.core.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    private final Map<Integer, d_2> launchers = new HashMap<>();

    /** Registers a launcher with the next request code; each caller's key is new, so it is not kept. */
    public d_2 c(String key, Activity owner, h0_2 contract, ResultCallback callback) {
        int requestCode = launchers.size() + 1;
        d_2 launcher = new d_2(owner, requestCode, contract, callback);
        launchers.put(requestCode, launcher);
        return launcher;
    }

    /** Returns false when no launcher asked for requestCode. */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        d_2 launcher = launchers.get(requestCode);
        if (launcher == null) {
            return false;
        }
        launcher.callback.accept(launcher.contract.parseResult(resultCode, data));
        return true;
    }
}
