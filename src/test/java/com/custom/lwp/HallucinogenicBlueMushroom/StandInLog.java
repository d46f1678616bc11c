/*
 * Matches by prefix, so a call's name alone finds lines that also carry arguments or a package.
 */
package com.custom.lwp.HallucinogenicBlueMushroom;

import org.robolectric.shadows.ShadowLog;

/** Tells whether a stand-in of stubs/ logged a call. */
final class StandInLog {

	static boolean called(String tag, String call) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(call));
	}
}
