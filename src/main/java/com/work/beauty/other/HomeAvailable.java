/*
 * Delegates to IntentHelper.ActivityGoToCenterInfo, passing the activity and target user id.
 */
package com.work.beauty.other;

import android.app.Activity;

public class HomeAvailable {
    public static void go(Activity activity, String target_uid) {
        IntentHelper.ActivityGoToCenterInfo(activity, target_uid);
    }
}
