package cn.jpush.android.inapp;

import java.util.ArrayList;

/** How an app-promotion message shows its app. */
public final class MessageStyle {
	public final PushMessage3 message;
	public String name, downloadUrl, version, size, description, developer, iconUrl, imageUrl, fileUrl, packageUrl;
	public boolean showDetails, hasImages;
	public ArrayList<String> images;
	/** The icon and image once fetched. */
	public String iconPath, imagePath;

	public MessageStyle(PushMessage3 message) {
		this.message = message;
	}
}
