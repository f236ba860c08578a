/*
 * Static subscription and SMS helpers that mostly pass through to SubscriptionManager,
 * MtkSmsManager, MtkSubscriptionManager, the "phoneEx" service and the CDMA SMS length calculator.
 * Several methods return fixed answers without reading any state. The FDN lookup by phone id first
 * maps the phone id to a subscription id and then reuses the subscription-id lookup, so both share
 * its logging and its handling of failures.
 */
package com.ralsalia.telephony;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.internal.telephony.GsmAlphabet;
import com.android.internal.telephony.cdma.SmsMessage;
import com.google.android.mms.pdu.NotificationInd;
import com.mediatek.internal.telephony.IMtkTelephonyEx;
import com.mediatek.internal.telephony.MtkSubscriptionManager;

import mediatek.telephony.MtkSmsManager;

public class TctMtkSubscriptionManager {

    public static boolean isSMSPromptEnabled() {
        // True only when the default SMS subscription id is exactly -2; every other id gives
        // false.
        long smsSubId = SubscriptionManager.getDefaultSmsSubscriptionId();
        boolean enabled = false;
        if (smsSubId == -2L) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Fetches the manager for this subscription on each call and returns its service center
     * address.
     */
    public static String getScAddress(int sub_id) {
        MtkSmsManager smsManager = MtkSmsManager.getSmsManagerForSubscriptionId(sub_id);
        return smsManager.getScAddress();
    }

    /**
     * Returns the success flag that MtkSmsManager reports for storing the address on this
     * subscription.
     */
    public static boolean setScAddress(int sub_id, String scAddress) {
        MtkSmsManager smsManager = MtkSmsManager.getSmsManagerForSubscriptionId(sub_id);
        return smsManager.setScAddress(scAddress);
    }

    /**
     * Answers with the default data subscription id.
     */
    public static int getOnDemandDataSubId() {
        return SubscriptionManager.getDefaultDataSubscriptionId();
    }

    /**
     * Returns false regardless of state; isAppNeedChange below also returns false and
     * appChangeComplete does nothing.
     */
    public static boolean checkSsvEnable() {
        return false;
    }

    public static boolean isAppNeedChange(String packageName) {
        return false;
    }

    public static void appChangeComplete(String packageName) {
        return;
    }

    public static boolean isMmsDataConnectivityPossible(TelephonyManager telephonyManager, int subId) {
        // A null TelephonyManager gives false instead of a call.
        boolean possible = false;
        if (telephonyManager != null) {
            possible = telephonyManager.isDataConnectivityPossible();
        }
        return possible;
    }

    /**
     * Always 0, whatever the notification holds.
     */
    public static int getRecommendedRetrievalMode(NotificationInd notificationInd) {
        return 0;
    }

    public static boolean getIccFdnEnabled(int subId) {
        // Looks up the "phoneEx" service on each call; if it is not registered, iTel is null and
        // the result stays false.
        IMtkTelephonyEx iTel = IMtkTelephonyEx.Stub.asInterface(ServiceManager.getService("phoneEx"));
        boolean isFdnEnabled = false;
        boolean isGeminiEnabled = true;
        try {
            if (iTel != null) {
                if (isGeminiEnabled) { // get sub id for GEMINI
                    isFdnEnabled = iTel.isFdnEnabled(subId);
                } else { // get sub id for nonGEMINI
                    int subIdForNonGemini = 0;
                    isFdnEnabled = iTel.isFdnEnabled(subIdForNonGemini);
                }
            }
        } catch (RemoteException e) {
            Log.e("TctMtkSubscriptionManager", "[isFdnEnabed]catch exception:");
            e.printStackTrace();
            isFdnEnabled = false;
        }
        Log.d("TctMtkSubscriptionManager", "[isFdnEnabed]subId:" + subId + ",isFdnEnabled:" + isFdnEnabled);
        return isFdnEnabled;
    }

    public static boolean getIccFdnEnabledByPhoneId(int phoneId) {
        // Maps the phone id to a subscription id and then delegates, so the result and its logging
        // match getIccFdnEnabled.
        int subId = MtkSubscriptionManager.getSubIdUsingPhoneId(phoneId);
        String TAG = "TctMtkSubscriptionManager";
        Log.d(TAG, "getIccFdnEnabledByPhoneId " + " subId:" + subId + ",phoneId:" + phoneId);
        return TctMtkSubscriptionManager.getIccFdnEnabled(subId);
    }

    public static int getSubID(int phoneId){
	return MtkSubscriptionManager.getSubIdUsingPhoneId(phoneId);
    }

    public static GsmAlphabet.TextEncodingDetails calculateLength(CharSequence msgBody, boolean use7bitOnly) {
	// Delegates to the CDMA SmsMessage length calculation, passing true as its third argument.
	return SmsMessage.calculateLength(msgBody, use7bitOnly, true);
    } 

}
