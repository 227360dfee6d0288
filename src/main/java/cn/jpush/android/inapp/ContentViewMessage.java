package cn.jpush.android.inapp;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.config.DeviceUtils;
import cn.jpush.android.service.DownloadService;

/**
 * A rich page (kind 2): the page it brought along opens at once; a file it names is fetched first.
 */
public class ContentViewMessage extends NotificationMessage {

	@Override
	public void handle(Context context) {
		filePath = localPaths == null || localPaths.isEmpty() ? "" : localPaths.get(0);
		if (filePath.isEmpty() && MessageParser.isUrl(resourceUrl))
			context.startService(new Intent(context, DownloadService.class).putExtra("message", this));
		else
			context.startActivity(DeviceUtils.buildMessageIntent(context, this, false));
	}
}
