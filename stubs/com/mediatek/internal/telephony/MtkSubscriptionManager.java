// Stand-in for the MediaTek platform's subscription manager, written from its callers in this
// library: it hands on to Android's own SubscriptionManager. On a device the platform holds it.
package com.mediatek.internal.telephony;

import android.telephony.SubscriptionManager;

public class MtkSubscriptionManager {
    public static int getSubIdUsingPhoneId(int phoneId) {
        return SubscriptionManager.getSubscriptionId(phoneId);
    }
}
