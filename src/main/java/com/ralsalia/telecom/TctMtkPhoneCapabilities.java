/*
 * Turns a capability bitmask into readable text using the platform Call.Details formatter.
 */
package com.ralsalia.telecom;

public class TctMtkPhoneCapabilities {
	public static String toString(final int capabilities){
		return android.telecom.Call.Details.capabilitiesToString(capabilities);
	}
}
