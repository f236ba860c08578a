package com.ralsalia.telephony;

import android.telephony.PhoneStateListener;

import com.android.ims.ImsReasonInfo;

/**
 * Every callback here is an empty no-op until a subclass overrides it. Each LISTEN_ constant is a
 * single bit, so they can be OR-ed into one mask.
 */
public class TctMtkPhoneStateListener extends PhoneStateListener {
    /**
     * Listen for video capability changes.
     */
    public static final int LISTEN_VIDEO_CAPABILITY_CHANGE = 0x00100000; // 1 <<
                                                                         // 20

    /**
     * Listen for srvcc complete.
     */
    public static final int LISTEN_IMS_CALL_SRVCC_COMPLETE = 0x00200000; // 1 <<
                                                                         // 21;

    /** Callback when VideoCapability is changed. */
    public void onVideoCapabilitiesChanged(boolean video_capable) {

    }

    /** Callback when IMS call handover. */
    public void onIMSCallHandover(boolean preciseHandover,
            int srcAt, int targetAt, ImsReasonInfo imsReason) {

    }

    /**
     * Listen for SRVCC complete.
     */
    public void onIMSCallSrvccCompleted() {

    }
}
