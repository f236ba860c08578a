/*
 * Checks the library's telephony helpers under Robolectric by setting the host state each one
 * reads and asserting what comes back. Two helpers build that state: telephonyAnswering registers
 * a fake ITelephony service whose boolean calls are true only for the named methods, and
 * activeSubscription makes one subscription active in a slot. Other tests set defaults on
 * ShadowSubscriptionManager, register a "phoneEx" binder service or a SIM phone account, and a few
 * check the null-argument paths.
 */
package com.ralsalia.telephony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.GsmAlphabet;
import com.android.internal.telephony.ITelephony;
import com.android.internal.telephony.SmsConstants;
import com.google.android.mms.pdu.NotificationInd;
import com.mediatek.internal.telephony.IMtkTelephonyEx;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class TctMtkTelephonyTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TelephonyManager telephonyManager = app.getSystemService(TelephonyManager.class);

    /** The telephony service, answering true to the named calls alone. */
    private static void telephonyAnswering(String... trueFor) {
        // TelephonyManager caches its ITelephony handle; turning that off makes each call fetch
        // the service again, so a test that registers a new answer a second time sees the new one.
        TelephonyManager.disableServiceHandleCaching();
        // The proxy returns a fresh Binder for asBinder and a Boolean for every other call, so
        // only methods returning boolean can be answered; any other non-void return type would
        // fail with ClassCastException.
        ShadowServiceManager.addBinderService(Context.TELEPHONY_SERVICE, ITelephony.class,
                (ITelephony) Proxy.newProxyInstance(ITelephony.class.getClassLoader(), new Class<?>[] {ITelephony.class},
                        (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
                                : Arrays.asList(trueFor).contains(method.getName())));
    }

    private void activeSubscription(int subId, int slot) {
        // Replaces the active subscription list with this single subscription.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(subId).setSimSlotIndex(slot).buildSubscriptionInfo());
    }

    @Test
    public void listenerIsHeldUnderBothBitsAndReceivesItsCallback() {
        boolean[] videoCapable = new boolean[1];
        telephonyManager.listen(new TctMtkPhoneStateListener() {
            @Override
            public void onVideoCapabilitiesChanged(boolean video_capable) {
                videoCapable[0] = video_capable;
            }
        }, TctMtkPhoneStateListener.LISTEN_VIDEO_CAPABILITY_CHANGE | TctMtkPhoneStateListener.LISTEN_IMS_CALL_SRVCC_COMPLETE);
        // Equals the two TctMtk bits OR'ed together, so listen kept the listener under both
        // events.
        assertEquals(0x00300000, shadowOf(telephonyManager).getEventFlags());
        ((TctMtkPhoneStateListener) shadowOf(telephonyManager).getListener()).onVideoCapabilitiesChanged(true);
        assertTrue(videoCapable[0]);
    }

    @Test
    public void smsPromptOnlyForMinusTwo() {
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(-2);
        // The id -2 turns the prompt on, while an ordinary id such as 3 does not.
        assertTrue(TctMtkSubscriptionManager.isSMSPromptEnabled());
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(3);
        assertFalse(TctMtkSubscriptionManager.isSMSPromptEnabled());
    }

    @Test
    public void scAddressIsKeptPerSubscription() {
        // The stub's setScAddress always returns true and there is one manager instance per id, so
        // this read for 21 sees the write.
        assertTrue(TctMtkSubscriptionManager.setScAddress(21, "+8613800100500"));
        assertEquals("+8613800100500", TctMtkSubscriptionManager.getScAddress(21));
    }

    @Test
    public void onDemandDataSubIsDefaultDataSub() {
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(4);
        assertEquals(4, TctMtkSubscriptionManager.getOnDemandDataSubId());
    }

    @Test
    public void platformFeatureHooksGiveFixedAnswers() throws Exception {
        assertFalse(TctMtkSubscriptionManager.checkSsvEnable());
        assertFalse(TctMtkSubscriptionManager.isAppNeedChange("com.android.mms"));
        TctMtkSubscriptionManager.appChangeComplete("com.android.mms");
        assertEquals(0, TctMtkSubscriptionManager.getRecommendedRetrievalMode(new NotificationInd()));
    }

    @Test
    public void mmsDataConnectivityFromTelephonyService() {
        telephonyAnswering("isDataConnectivityPossible");
        assertTrue(TctMtkSubscriptionManager.isMmsDataConnectivityPossible(telephonyManager, 1));
        telephonyAnswering();
        assertFalse(TctMtkSubscriptionManager.isMmsDataConnectivityPossible(telephonyManager, 1));
        // A null TelephonyManager gives false instead of throwing.
        assertFalse(TctMtkSubscriptionManager.isMmsDataConnectivityPossible(null, 1));
    }

    @Test
    public void fdnStateFromPhoneExService() {
        ShadowServiceManager.addBinderService("phoneEx", IMtkTelephonyEx.class, new IMtkTelephonyEx.Stub() {
            @Override
            public boolean isFdnEnabled(int subId) {
                return subId == 31;
            }
        });
        // Slot 1 maps to subscription 31, so the by-phone-id lookup reaches the same isFdnEnabled
        // answer as the direct call.
        activeSubscription(31, 1);
        assertTrue(TctMtkSubscriptionManager.getIccFdnEnabled(31));
        assertTrue(TctMtkSubscriptionManager.getIccFdnEnabledByPhoneId(1));
    }

    @Test
    public void fdnStateIsFalseWithoutServiceOrOnRemoteException() {
        ShadowServiceManager.addBinderService("phoneEx", IMtkTelephonyEx.class, new IMtkTelephonyEx.Stub() {
            @Override
            public boolean isFdnEnabled(int subId) throws RemoteException {
                throw new RemoteException("gone");
            }
        });
        // A RemoteException from the service turns into false, and once the service is marked
        // unavailable the lookup also ends in false.
        assertFalse(TctMtkSubscriptionManager.getIccFdnEnabled(33));
        ShadowServiceManager.setServiceAvailability("phoneEx", false);
        assertFalse(TctMtkSubscriptionManager.getIccFdnEnabled(33));
    }

    @Test
    public void subIdOfSlot() {
        activeSubscription(41, 0);
        assertEquals(41, TctMtkSubscriptionManager.getSubID(0));
    }

    @Test
    public void smsLengthAndEncoding() {
        GsmAlphabet.TextEncodingDetails ascii = TctMtkSubscriptionManager.calculateLength("Hello", false);
        assertEquals(1, ascii.msgCount);
        // Five ASCII letters fit the GSM 7-bit alphabet: five septets in one message.
        assertEquals(5, ascii.codeUnitCount);
        assertEquals(SmsConstants.ENCODING_7BIT, ascii.codeUnitSize);
        GsmAlphabet.TextEncodingDetails wide = TctMtkSubscriptionManager.calculateLength("你好", false);
        // Chinese characters lie outside the GSM alphabet, forcing 16-bit encoding; the two
        // characters are two UTF-16 code units.
        assertEquals(2, wide.codeUnitCount);
        assertEquals(SmsConstants.ENCODING_16BIT, wide.codeUnitSize);
    }

    @Test
    public void volteAndWifiCallingFromTelephonyService() {
        telephonyAnswering("isAvailable");
        // The fake service answers true only to isAvailable, so VoLTE is reported and Wi-Fi
        // calling is not; the next registration flips both.
        assertTrue(TctMtkTelePhonyManager.isVolteAvailable(app));
        assertFalse(TctMtkTelePhonyManager.isWifiCallingAvailable(app));
        telephonyAnswering("isWifiCallingAvailable");
        assertFalse(TctMtkTelePhonyManager.isVolteAvailable(app));
        assertTrue(TctMtkTelePhonyManager.isWifiCallingAvailable(app));
        // A null context gives false rather than throwing.
        assertFalse(TctMtkTelePhonyManager.isVolteAvailable(null));
        assertFalse(TctMtkTelePhonyManager.isWifiCallingAvailable(null));
    }

    @Test
    public void subIdOfSimPhoneAccount() {
        ComponentName component = new ComponentName(app, "Connection");
        PhoneAccountHandle sim = new PhoneAccountHandle(component, "sim");
        // Registered with CAPABILITY_SIM_SUBSCRIPTION and mapped to subscription 5 in the shadow;
        // a handle never registered or mapped gives -1.
        app.getSystemService(TelecomManager.class).registerPhoneAccount(
                PhoneAccount.builder(sim, "SIM").setCapabilities(PhoneAccount.CAPABILITY_SIM_SUBSCRIPTION).build());
        shadowOf(telephonyManager).setPhoneAccountHandleSubscriptionId(sim, 5);
        assertEquals(5, TctMtkTelePhonyManager.getSubId(app, sim));
        assertEquals(-1, TctMtkTelePhonyManager.getSubId(app, new PhoneAccountHandle(component, "unknown")));
    }
}
