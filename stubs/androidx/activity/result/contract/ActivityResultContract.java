/*
 * Stand-in for AndroidX Activity's ActivityResultContract, which the scanner library's ScanContract
 * extends: createIntent makes the intent to start, parseResult reads the answer.
 */
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);
}
