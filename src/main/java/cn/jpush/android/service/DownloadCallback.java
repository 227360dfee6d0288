/*
 * Passes a running download's progress and outcome to its DownloadService: progress updates the
 * service's notice when asked, and either ending takes the current task off the queue and shows
 * its result.
 */
package cn.jpush.android.service;

import cn.jpush.android.inapp.NotificationMessage;

/** Hands a download's progress and end to the DownloadService that runs it. */
final class DownloadCallback {
	private final DownloadService service;
	private final boolean showProgress;
	private final int notificationId;

	DownloadCallback(DownloadService service, boolean showProgress, int notificationId) {
		this.service = service;
		this.showProgress = showProgress;
		this.notificationId = notificationId;
	}

	void progress(long done, long total) {
		if (showProgress)
			service.updateProgressNotification(service.currentTask, notificationId, done, total);
	}

	/**
	 * The service's current task must be a NotificationMessage, since the saved path is stored on
	 * it before the file is handed on.
	 */
	void done(String path) {
		((NotificationMessage) service.currentTask).filePath = path;
		DownloadService.downloadQueue.remove(service.currentTask);
		DownloadService.showDownloadResult(service, notificationId, service.currentTask, 1);
		DownloadService.handleDownloadedFile(service, service.currentTask);
	}

	/**
	 * result is the DownloadTask code, 2 for failure or 3 for a timeout.
	 */
	void failed(int result) {
		DownloadService.downloadQueue.remove(service.currentTask);
		DownloadService.showDownloadResult(service, notificationId, service.currentTask, result);
	}
}
