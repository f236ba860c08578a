/*
 * Runs a phone app's calls into the library under Robolectric. It first builds the host state the
 * library reads: subscription 7 active in slot 0, a "phoneEx" binder service that reports FDN on
 * only for 7, and cell broadcast ranges stored for 7. It then prints the slot's subscription, the
 * FDN state, a service centre address written and read back, and an SMS length. Last it requests
 * the cell broadcast config, which arrives as a broadcast caught by a receiver.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.SubscriptionManager;

import com.mediatek.internal.telephony.IMtkTelephonyEx;
import com.ralsalia.telecom.TctMtkCellBroadcast;
import com.ralsalia.telephony.TctMtkSubscriptionManager;

import mediatek.telephony.MtkSmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** A phone app's calls into the library, on the Android host: mvn -q test -Dtest=TelephonyExample */
@RunWith(RobolectricTestRunner.class)
public class TelephonyExample {
    @Test
    public void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        int slot = 0;
        int sub = 7;

        // The host's part: the device's subscription in the slot, its "phoneEx" service that
        // holds FDN on for that subscription, and the subscription's cell broadcast ranges.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(sub).setSimSlotIndex(slot).buildSubscriptionInfo());
        // The Stub constructor attaches this object as its own local interface, so
        // Stub.asInterface on this binder returns the object itself.
        ShadowServiceManager.addBinderService("phoneEx", IMtkTelephonyEx.class, new IMtkTelephonyEx.Stub() {
            @Override
            public boolean isFdnEnabled(int subId) {
                return subId == sub;
            }
        });
        MtkSmsManager.getSmsManagerForSubscriptionId(sub).setCellBroadcastRanges("0-10,50,4370-4399");

        // The app's part.
        System.out.println("sub id in slot " + slot + ": " + TctMtkSubscriptionManager.getSubID(slot));
        System.out.println("FDN enabled: " + TctMtkSubscriptionManager.getIccFdnEnabledByPhoneId(slot));
        TctMtkSubscriptionManager.setScAddress(sub, "+8613800100500");
        System.out.println("SC address: " + TctMtkSubscriptionManager.getScAddress(sub));
        System.out.println("length of \"See you at 8\": "
                + TctMtkSubscriptionManager.calculateLength("See you at 8", false));

        // A one-element array, because the anonymous receiver may only capture effectively final
        // locals; null means no broadcast has come yet.
        Intent[] config = new Intent[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                config[0] = intent;
            }
        }, new IntentFilter("android.telephony.SmsManager.CBMSettingActivity.ACTION"));
        TctMtkCellBroadcast.getCellBroadcastConfig(sub);
        // Polls at most 50 × 100 ms, about 5 s, idling the main looper so a queued broadcast
        // reaches the receiver; if none comes, config[0] stays null and the print below throws
        // NullPointerException.
        for (int i = 0; i < 50 && config[0] == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("cell broadcast config: num=" + config[0].getIntExtra("num", 0)
                + " cbindex=" + config[0].getStringExtra("cbindex")
                + " cbable=" + config[0].getStringExtra("cbable"));
    }
}
