/*
 * Checks the library's telecom helpers under Robolectric, each test against host state it sets
 * itself: capability bit tests and names, a dial-intent extra, the default TelephonyManager's
 * phone type, the ringtone setting, digit filtering of a regex match, and the cell broadcast
 * config broadcast. The cell broadcast tests depend on MtkSmsManager keeping ranges per
 * subscription, so 12 has ranges and 13, never set, has none.
 */
package com.ralsalia.telecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.telecom.Call;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mediatek.telephony.MtkSmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TctMtkTelecomTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void canChecksCapabilityBits() {
        int bits = Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_MUTE;
        assertTrue(TctMtkCall.can(bits, Call.Details.CAPABILITY_MUTE));
        assertFalse(TctMtkCall.can(bits, Call.Details.CAPABILITY_MERGE_CONFERENCE));
    }

    @Test
    public void dialConferenceExtraIsFalse() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        TctMtkCall.putDialConferenceExtra(intent);
        // The default of true is what gives the assertion meaning: it passes only if the extra was
        // put with the value false.
        assertFalse(intent.getBooleanExtra("org.codeaurora.extra.DIAL_CONFERENCE_URI", true));
    }

    @Test
    public void capabilityNames() {
        assertEquals("[Capabilities: CAPABILITY_HOLD CAPABILITY_MUTE]",
                TctMtkPhoneCapabilities.toString(Call.Details.CAPABILITY_HOLD | Call.Details.CAPABILITY_MUTE));
    }

    @Test
    public void phoneTypeOfDefaultManager() {
        shadowOf(TelephonyManager.getDefault()).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        assertEquals(TelephonyManager.PHONE_TYPE_CDMA, TctMtkPhone.getPhoneType());
    }

    @Test
    public void ringtoneUri() {
        Settings.System.putString(app.getContentResolver(), Settings.System.RINGTONE,
                "content://media/internal/audio/media/7");
        assertEquals(Uri.parse("content://media/internal/audio/media/7"),
                TctMtkRing.getRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, 1));
    }

    @Test
    public void digitsAsteriskAndPlusOnly() {
        Matcher matcher = Pattern.compile("[+*()\\d ]+").matcher("call +1 (23)*4 now");
        assertTrue(matcher.find());
        // The first match starts at the space after "call", giving " +1 (23)*4 "; dropping the
        // spaces and parentheses leaves "+123*4".
        assertEquals("+123*4", TctMtkCellBroadcast.tctDigitsAsteriskAndPlusOnly(matcher));
        Matcher noMatch = Pattern.compile("\\d+").matcher("none");
        assertFalse(noMatch.find());
        // find failed, so the matcher holds no match; the call must throw IllegalStateException,
        // as Matcher does when a match is read without one.
        assertThrows(IllegalStateException.class,
                () -> TctMtkCellBroadcast.tctDigitsAsteriskAndPlusOnly(noMatch));
    }

    @Test
    public void activateCellBroadcast() {
        assertTrue(TctMtkCellBroadcast.activateCellBroadcastSms(11));
    }

    @Test
    public void cellBroadcastConfigIsBroadcastFromRanges() throws InterruptedException {
        MtkSmsManager.getSmsManagerForSubscriptionId(12).setCellBroadcastRanges("0-10,50");
        TctMtkCellBroadcast.getCellBroadcastConfig(12);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Polls up to 50 times at 100 ms, about 5 s, until a broadcast has been recorded.
        for (int i = 0; i < 50 && sent.isEmpty(); i++) {
            Thread.sleep(100);
        }
        Intent intent = sent.get(0);
        assertEquals("android.telephony.SmsManager.CBMSettingActivity.ACTION", intent.getAction());
        // Two comma-separated ranges give num 2; in cbindex each range is followed by ";", and
        // cbable holds one "enable;" per range.
        assertEquals(2, intent.getIntExtra("num", 0));
        assertEquals("0-10;50;", intent.getStringExtra("cbindex"));
        assertEquals("enable;enable;", intent.getStringExtra("cbable"));
    }

    @Test
    public void noCellBroadcastConfigWithoutRanges() throws InterruptedException {
        TctMtkCellBroadcast.getCellBroadcastConfig(13);
        // Subscription 13 never had ranges set, so the stub's ranges stay null; the half-second
        // wait gives any background work time to broadcast before the test checks that none came.
        Thread.sleep(500);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }
}
