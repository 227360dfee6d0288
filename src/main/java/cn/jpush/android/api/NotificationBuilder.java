package cn.jpush.android.api;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.inapp.PushMessage2;

import java.util.HashMap;

/** Builds the notifications of push messages. */
public final class NotificationBuilder {
	/** The notification id of a message: one per message and kind of notice. */
	public static int getNotificationId(PushMessage2 message, int kind) {
		// The same message and kind always give the same id, so reposting replaces the notice.
		// Distinct pairs can still share an id when their hash strings collide.
		return (message.msgId + "/" + kind).hashCode();
	}

	/** A notification of the message whose tap sends the intent, to a receiver or an activity. */
	public static Notification build(Context context, int id, Intent intent, PushMessage2 message, boolean banner,
			boolean viaReceiver) {
		// The id is also the request code, so with FLAG_UPDATE_CURRENT a pending intent already
		// held under it takes this intent's extras.
		PendingIntent tap = viaReceiver ? PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
				: PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification(context.getApplicationInfo().icon, message.title, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, message.title, message.getTrimmedText(), tap);
		return notification;
	}

	/** The resource ids of the names in the R class named rClass, for those it has. */
	public static HashMap<String, Integer> getResourceIds(String rClass, String[] names) {
		HashMap<String, Integer> ids = new HashMap<String, Integer>();
		for (String name : names)
			try {
				// A missing class or field is caught here, so absent names are simply left out of
				// the map.
				ids.put(name, Class.forName(rClass).getField(name).getInt(null));
			} catch (Exception e) {
				// the app has no such resource
			}
		return ids;
	}
}
