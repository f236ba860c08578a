/*
 * Static call helpers: checks capability bits through the platform Call.Details and marks a dial
 * intent as not being a conference dial.
 */
package com.ralsalia.telecom;

import android.content.Intent;

public class TctMtkCall {
    public static boolean can(final int bitmask, final int capability) {
        return android.telecom.Call.Details.can(bitmask, capability);
    }

    public static void putDialConferenceExtra(Intent intent) {
        intent.putExtra("org.codeaurora.extra.DIAL_CONFERENCE_URI", false);
    }

}
