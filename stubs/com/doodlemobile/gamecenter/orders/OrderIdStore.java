/*
 * Stand-in for the vendor SDK's daily-reward calendar (local part, really works), kept in the
 * SharedPreferences file "gamecenter_daily" of the activity handed to GameCenter.init.
 *
 * time is the "server" time in ms; here the device clock, set by GameCenter.init (<= 0 would mean
 * "no network"). A day is the local day of MainGame: (t + raw zone offset) / 86400000.
 * Streak rule: the first claim takes slot 0; a claim on the day after the last claimed day takes
 * the next slot, wrapping from 6 back to 0; after a missed day the next claim restarts at slot 0.
 * One claim per day: indexOf answers -1 for a day on or before the last claimed day.
 */
package com.doodlemobile.gamecenter.orders;

import android.content.Context;
import android.content.SharedPreferences;

import com.doodlemobile.gamecenter.GameCenter;

import java.util.TimeZone;

public final class OrderIdStore {
	public static long time;

	private OrderIdStore() {
	}

	private static SharedPreferences prefs() {
		return GameCenter.getActivity().getSharedPreferences("gamecenter_daily", Context.MODE_PRIVATE);
	}

	private static long dayOf(long t) {
		return (t + TimeZone.getDefault().getRawOffset()) / 86400000L;
	}

	/** The slot 0..6 to claim at t, or -1 when t's day is already claimed (or t <= 0). */
	public static int indexOf(long t) {
		if (t <= 0) {
			return -1;
		}
		SharedPreferences p = prefs();
		if (!p.contains("day")) {
			return 0;
		}
		long day = dayOf(t), last = p.getLong("day", 0);
		if (day <= last) {
			return -1;
		}
		return day == last + 1 ? (p.getInt("slot", -1) + 1) % 7 : 0;
	}

	/** The last claimed slot, -1 before the first claim. */
	public static int currentIndex() {
		return prefs().getInt("slot", -1);
	}

	/** Records the claim of t's day, in the slot indexOf(t) gives. */
	public static void setTime(long t) {
		int slot = indexOf(t);
		if (slot >= 0) {
			prefs().edit().putLong("day", dayOf(t)).putInt("slot", slot).commit();
		}
	}
}
