package com.zallevia.mobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host: starts the manifest's launcher activity as Android would, prints what the screen shows and writes
 * a screenshot to target/start.png. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/** The texts of the visible TextViews under view, in layout order. */
	public static String texts(View view) {
		// An invisible view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		// A TextView's children are not searched, and an empty text adds no line.
		if (view instanceof TextView)
			return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + "\n";
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
		return sb.toString();
	}

	/** Starts the launcher activity; when it hands over to another screen and finishes, shows that one. */
	public static Activity launch() throws Exception {
		Activity activity = App.start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
		// A launcher that finishes at once has handed over to another screen, and that screen is
		// returned instead.
		return activity.isFinishing() ? App.next() : activity;
	}

	/** Prints what the screen shows and draws it into the PNG file. */
	public static void show(Activity activity, String file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts(decor));
		// The decor must already be laid out, because createBitmap throws for a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file);
	}

	@Test
	public void start() throws Exception {
		App.backend();
		show(launch(), "target/start.png");
	}
}
