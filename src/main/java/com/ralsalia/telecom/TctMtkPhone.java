/*
 * Reports the phone type of the default TelephonyManager through one static call.
 */
package com.ralsalia.telecom;

import android.telephony.TelephonyManager;

public class TctMtkPhone {


    public static int getPhoneType() {
        return TelephonyManager.getDefault().getPhoneType();
    }

}
