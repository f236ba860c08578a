/*
 * Looks up the ringtone URI that RingtoneManager currently stores as the default for the given
 * ringtone type.
 */
package com.ralsalia.telecom;

import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;

public class TctMtkRing {
	public static Uri getRingtoneUri(Context context, int type, int phoneId) {
		return RingtoneManager.getActualDefaultRingtoneUri(context, type);
	}
}
