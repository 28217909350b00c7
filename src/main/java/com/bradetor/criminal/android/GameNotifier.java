/*
 * Schedules and cancels one alarm per reminder kind and, when an alarm fires, turns its broadcast
 * into a notification. schedule, scheduleFor and cancelAll all go through pending, which builds
 * the PendingIntent for a kind; the kind travels in the intent extra and also serves as request
 * code and notification id.
 */
package com.bradetor.criminal.android;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.TimeZone;

// Local reminders: one alarm per kind (0 energy full, 1 daily reward, 2 three-day reminder); the
// alarm's broadcast comes back here and posts the notification. The times arrive as epoch ms plus
// the raw zone offset (local wall clock, as MainGame computes them), so the offset is taken off.
public final class GameNotifier extends BroadcastReceiver {
	private static final String KIND = "kind";
	private static final String CHANNEL = "reminders";
	private static final String[] TEXTS = { "Your energy is full.", "Your daily reward is ready.",
			"A case is waiting for you." };

	public static void schedule(Context c, long time) {
		scheduleFor(c, 0, time);
	}

	public static void scheduleFor(Context c, int kind, long time) {
		AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		// Example: in a zone with a raw offset of +2 h (7,200,000 ms), a local wall-clock time is
		// moved back by 7,200,000 ms to real epoch time.
		am.set(AlarmManager.RTC_WAKEUP, time - TimeZone.getDefault().getRawOffset(), pending(c, kind));
	}

	public static void cancelAll(Context c) {
		AlarmManager am = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
		for (int kind = 0; kind < TEXTS.length; kind++) {
			am.cancel(pending(c, kind));
		}
	}

	private static PendingIntent pending(Context c, int kind) {
		Intent intent = new Intent(c, GameNotifier.class).putExtra(KIND, kind);
		// The request code is the kind, so each kind has its own PendingIntent: scheduling a kind
		// again replaces its earlier alarm, and FLAG_UPDATE_CURRENT swaps in the new extras.
		return PendingIntent.getBroadcast(c, kind, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		// A missing extra falls back to kind 0; the kind must be 0 to 2, because TEXTS[kind] picks
		// the text.
		int kind = intent.getIntExtra(KIND, 0);
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// Android 8 and later need a channel before posting; creating one that already exists
			// changes nothing.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Reminders",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(c, CHANNEL);
		} else {
			builder = new Notification.Builder(c);
		}
		PendingIntent open = PendingIntent.getActivity(c, 0, new Intent(c, AndroidLauncher.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The kind is also the notification id, so a new reminder of one kind replaces the one of
		// that kind still shown.
		nm.notify(kind, builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(c.getApplicationInfo().loadLabel(c.getPackageManager()))
				.setContentText(TEXTS[kind]).setContentIntent(open).setAutoCancel(true).build());
	}
}
