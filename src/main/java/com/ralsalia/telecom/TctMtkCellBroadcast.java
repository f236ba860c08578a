/*
 * Cell broadcast helpers keyed by subscription id. One method filters a regex match down to
 * dialable characters, and another answers activation with a fixed true. The config method looks
 * up the subscription's MtkSmsManager and, on a new thread, reads its channel ranges, rebuilds
 * them as semicolon-separated lists and broadcasts them from the application context. Callers get
 * that result only by receiving the broadcast, never as a return value.
 */
package com.ralsalia.telecom;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.regex.Matcher;

import mediatek.telephony.MtkSmsManager;

public class TctMtkCellBroadcast {
    /**
     * Keeps only '+', '*' and digits from the whole matched text, in order; for example a match of
     * "+1 (234)*5" gives "+1234*5". Character.isDigit also accepts non-ASCII digits, and group()
     * requires that the matcher already holds a match.
     */
    public static String tctDigitsAsteriskAndPlusOnly(Matcher input) {
        StringBuilder strBuf = new StringBuilder();
        String s = input.group();
        int len = s.length();

        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            if (c == '+') {
                strBuf.append(c);
            } else if (c == '*') {
                strBuf.append(c);
            } else if (Character.isDigit(c)) {
                strBuf.append(c);
            }
        }

        return strBuf.toString();
    }

    public static boolean activateCellBroadcastSms(int subId) {
        // cell broadcast is always reported as activated
        return true;
    }

    // get cell broadcast config
    public static void getCellBroadcastConfig(int subId) {
        // A null manager means no ranges are read and no broadcast is sent; only a warning is
        // logged.
        MtkSmsManager smsManager = MtkSmsManager
                .getSmsManagerForSubscriptionId(subId);
        if (smsManager != null) {
            // The range query runs off the calling thread, so this method returns before any
            // broadcast goes out.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String channelRange = smsManager
                            .getCellBroadcastRanges();
                    // With no ranges nothing is broadcast, so listeners receive no event at all
                    // rather than an empty list.
                    if (channelRange == null || channelRange.length() == 0) {
                        Log.w("mtk icc Cb config",
                                "getCellBroadcastConfig, channelRange is null !!");
                        return;
                    }
                    // For "0-10,50" this yields num=2, cbindex "0-10;50;" and cbable
                    // "enable;enable;", because every range is marked enabled; split drops
                    // trailing empty pieces, so "1,2," also counts 2.
                    String ranges[] = channelRange.split(",");
                    int num = ranges.length;
                    String cbindex = null;
                    String cbable = null;

                    for (String r : ranges) {
                        if (cbindex != null) {
                            cbindex = cbindex + r + ";";
                        } else {
                            cbindex = r + ";";
                        }

                        if (cbable != null) {
                            cbable = cbable + "enable;";
                        } else {
                            cbable = "enable;";
                        }
                    }

                    Intent intent = new Intent(
                            "android.telephony.SmsManager.CBMSettingActivity.ACTION");

                    Log.i("mtk icc Cb config", "num=" + num + " cbindex="
                            + cbindex + " cbable" + cbable);

                    intent.putExtra("num", num);
                    intent.putExtra("cbindex", cbindex);
                    intent.putExtra("cbable", cbable);
                    Context context = ActivityThread.currentApplication()
                            .getApplicationContext();
                    context.sendBroadcast(intent);

                }
            }).start();
        } else {
            Log.w("mtk icc Cb config",
                    "getCellBroadcastConfig, smsManager is null !!");
        }
    }
}
