// Stand-in for MobSDK (com.mob, MobTech), the base of ShareSDK: records the user's answer to the privacy
// policy. It talks to no server, so no data leaves the device.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile boolean sPolicyGranted;

    /** Nothing to set up: the stand-in talks to no server. */
    public static void init(Context context) {
    }

    /** Records the user's privacy-policy answer; callback (may be null) hears that it was recorded. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
