/* Stand-in for the JPush SDK's page activity: shows a rich message's page in the fragment's RichPushView. */
package cn.jpush.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.inapp.PushMessage2;
import cn.jpush.android.inapp.RichPushView;

public class PushActivity extends Activity {
	RichPushView view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushMessage2 message = (PushMessage2) getIntent().getSerializableExtra("message");
		setTitle(message.title);
		view = new RichPushView(this, message);
		view.setButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(view);
		String file = message.getFilePath();
		view.showContent(file.isEmpty() ? message.getResourceUrl() : "file://" + file, true, true);
	}

	@Override
	protected void onDestroy() {
		view.release();
		super.onDestroy();
	}
}
