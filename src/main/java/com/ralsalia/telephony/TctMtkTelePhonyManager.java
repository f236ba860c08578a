/*
 * Telephony queries made through system services obtained from a caller-supplied context. The
 * VoLTE and Wi-Fi calling checks return false for a null context and otherwise ask
 * TelephonyManager. getSubId resolves a PhoneAccountHandle to its PhoneAccount through
 * TelecomManager, then asks TelephonyManager for the subscription id of that account.
 */
package com.ralsalia.telephony;

import android.content.Context;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

public class TctMtkTelePhonyManager {
    public static boolean isVolteAvailable(Context context) {
        TelephonyManager telephonyManager = null;
        if (context != null) {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.isVolteAvailable();
        }
        return false;
    }

    public static boolean isWifiCallingAvailable(Context context) {
        TelephonyManager telephonyManager = null;
        if (context != null) {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.isWifiCallingAvailable();
        }
        return false;
    }

    /**
     * Returns the sub id of the given phone account.
     */
    public static int getSubId(Context context, PhoneAccountHandle acc) {

        TelecomManager telecomManager = (TelecomManager) context
                .getSystemService(Context.TELECOM_SERVICE);

        // Without TelecomManager the handle cannot be resolved, so the invalid subscription id is
        // returned at once.
        if (telecomManager == null) {
            Log.e("Call", "getMtkSubId(): telecomManager is null");
            return SubscriptionManager.INVALID_SUBSCRIPTION_ID;
        }

        final PhoneAccount phoneAccount = telecomManager.getPhoneAccount(acc);
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        int subId = telephonyManager.getSubIdForPhoneAccount(phoneAccount);

        // An invalid result is only logged and is still returned, so callers have to check for
        // INVALID_SUBSCRIPTION_ID themselves.
        if (subId == SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            Log.e("Call", "getMtkSubId(): subId is invalid");
        }

        return subId;

    }
}
