// Stand-in for the MediaTek platform's IMS reason type, written from its one caller
// (TctMtkPhoneStateListener.onIMSCallHandover); nothing reads it. On a device the platform holds it.
package com.android.ims;

/**
 * Empty here; the platform class carries a reason code and message.
 */
public class ImsReasonInfo {
}
