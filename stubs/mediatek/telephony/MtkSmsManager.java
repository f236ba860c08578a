// Stand-in for the MediaTek platform's SMS manager, written from its callers in this library.
// It keeps each subscription's service centre address and cell broadcast channel ranges.
// On a device the platform holds it.
package mediatek.telephony;

import java.util.HashMap;
import java.util.Map;

public class MtkSmsManager {
    private static final Map<Integer, MtkSmsManager> sSubInstances = new HashMap<>();

    private String mScAddress;
    private String mCellBroadcastRanges;

    public static synchronized MtkSmsManager getSmsManagerForSubscriptionId(int subId) {
        return sSubInstances.computeIfAbsent(subId, id -> new MtkSmsManager());
    }

    public String getScAddress() {
        return mScAddress;
    }

    /**
     * Always true here and stored only in memory; the platform writes the address to the SIM and
     * may fail.
     */
    public boolean setScAddress(String address) {
        mScAddress = address;
        return true;
    }

    /** Channel ranges, comma-separated, such as "0-10,50"; null until the device holds some. */
    public String getCellBroadcastRanges() {
        return mCellBroadcastRanges;
    }

    /** The device's own state: set by the example and tests in its place. */
    public void setCellBroadcastRanges(String ranges) {
        mCellBroadcastRanges = ranges;
    }
}
