/*
 * Drives the login, registration and password-reset screens end to end against a fresh backend
 * that App.backend() starts before each test. Each test launches the app with Start.launch, types
 * into fields and taps buttons through the App helpers, then polls for a toast, a dialog message
 * or a finishing screen, because backend answers only show once the main looper has run. Two tests
 * first register an account with App.loggedIn and then blank the saved client ID, so the app
 * starts with no saved login.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.zallevia.mobile.activity.ChangePasswordActivity;
import com.zallevia.mobile.activity.LoginActivity;
import com.zallevia.mobile.activity.MainActivity;
import com.zallevia.mobile.activity.RegisteredActivity;
import com.zallevia.mobile.util.SystemPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 3, 4: log in, register, reset a forgotten password, from the start with no saved login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void startBackend() throws Exception {
		// Stops any previous backend and clears the kept activity controllers, so no accounts or
		// screens carry over from an earlier test.
		App.backend();
	}

	/**
	 * Only fills and taps without waiting; callers then wait for the error dialog or for the login
	 * screen to finish.
	 */
	private static Activity login(Activity login, String mobile, String password) throws Exception {
		App.type(login, R.id.uname_et, mobile);
		App.type(login, R.id.password_et, password);
		App.tap(login, R.id.login_btn);
		return login;
	}

	private static void toast(String text) throws Exception {
		// Polls because the toast appears only after the backend's answer is handled; App.waitFor
		// fails the test if the text never shows.
		App.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerThenLogIn() throws Exception {
		Activity login = Start.launch();
		assertTrue(login instanceof LoginActivity);

		App.tap(login, R.id.title_iv_right);
		RegisteredActivity register = App.next();
		App.type(register, R.id.uname_et, "13912345678");
		App.tap(register, R.id.get_code);
		toast("已送验证码成功");
		// Once the code is sent, the get-code button shows a countdown whose label ends with "s)".
		App.waitFor(() -> ((TextView) register.findViewById(R.id.get_code)).getText().toString().endsWith("s)"));
		App.type(register, R.id.password_et, "secret");
		App.tap(register, R.id.login_btn);
		toast("注册成功,请登录");
		// A successful registration closes the registration screen, so the same login screen is
		// reused below.
		assertTrue(register.isFinishing());

		login(login, "13912345678", "wrong");
		// A wrong password keeps the login screen open and shows its message in a dialog, not a
		// toast.
		App.waitFor(() -> "手机号或密码错误".equals(App.dialog()));

		login(login, "13912345678", "secret");
		App.waitFor(login::isFinishing);
		// The right password finishes the login screen and starts the main screen, saving the
		// mobile and the client ID that MSystem now holds.
		assertTrue(App.next() instanceof MainActivity);
		assertEquals("13912345678", SystemPreferences.getinstance().getString(SystemPreferences.PHONE));
		assertEquals(MSystem.clientID, SystemPreferences.getinstance().getString(SystemPreferences.CLIENTID));
	}

	@Test
	public void loginChecksTheMobileItselfAndATakenMobileCannotRegister() throws Exception {
		App.loggedIn("13900000000");
		SystemPreferences.getinstance().save(SystemPreferences.CLIENTID, "");
		Activity login = Start.launch();
		// "1390000" has only 7 digits, and the toast is checked right after the tap with no
		// waiting, so the rejection comes from the screen itself.
		login(login, "1390000", "pw");
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		App.tap(login, R.id.title_iv_right);
		RegisteredActivity register = App.next();
		App.type(register, R.id.uname_et, "13900000000");
		App.type(register, R.id.password_et, "other");
		App.tap(register, R.id.login_btn);
		// No code is requested here, yet the taken-mobile dialog still appears.
		App.waitFor(() -> "该手机号已注册，请直接登录".equals(App.dialog()));
	}

	@Test
	public void resetAForgottenPasswordBySmsCode() throws Exception {
		App.loggedIn("13700000000");
		SystemPreferences.getinstance().save(SystemPreferences.CLIENTID, "");
		Activity login = Start.launch();
		App.tap(login, R.id.change_tv);
		ChangePasswordActivity reset = App.next();
		App.type(reset, R.id.uname_et, "13700000000");
		App.tap(reset, R.id.get_code);
		toast("已送验证码成功");

		// The "x" prefix makes the typed code differ from the one the backend sent, whatever its
		// value.
		App.type(reset, R.id.code_tv, "x" + App.backend.codeSentTo("13700000000"));
		App.tap(reset, R.id.login_btn);
		toast("验证码错误");

		// the right code with no password yet: the code stays good for the retry
		App.type(reset, R.id.code_tv, App.backend.codeSentTo("13700000000"));
		App.tap(reset, R.id.login_btn);
		toast("请输入密码");
		App.type(reset, R.id.password_et, "newpass");
		App.tap(reset, R.id.login_btn);
		toast("修改成功");
		assertTrue(reset.isFinishing());

		// After the reset, the old password "pw" that App.loggedIn set is refused and only the new
		// one logs in.
		login(login, "13700000000", "pw");
		App.waitFor(() -> "手机号或密码错误".equals(App.dialog()));
		login(login, "13700000000", "newpass");
		App.waitFor(login::isFinishing);
	}
}
