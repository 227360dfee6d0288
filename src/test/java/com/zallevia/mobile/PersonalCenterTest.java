/*
 * Exercises the personal center against the in-process backend, with a profile stored before each
 * test. It checks that the profile is shown, edited and saved, and that logging out leads back to
 * login. It checks that the phone number changes only after the right code. It also checks that
 * frequent addresses and contacts are added, edited through their list rows and deleted by long
 * press. The place and contact helpers each finish a form that the caller's tap has just opened,
 * then bring the management screen back.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Map;

import com.zallevia.mobile.activity.LoginActivity;
import com.zallevia.mobile.activity.behalfdrive.PoiSearchDemo;
import com.zallevia.mobile.activity.personalcenter.AddContactsActivity;
import com.zallevia.mobile.activity.personalcenter.CommonManagementActivity;
import com.zallevia.mobile.activity.personalcenter.InformationCenterActivity;
import com.zallevia.mobile.activity.personalcenter.ModifyPhoneNumberActivity;
import com.zallevia.mobile.activity.personalcenter.PersonalCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Jobs 9-12: the profile, logging out, the phone-number screen, frequent addresses and contacts. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

	@Before
	public void signIn() throws Exception {
		App.backend();
		App.loggedIn("13800000004");
		// The profile is written straight to the backend, so the screens must load it rather than
		// show typed values.
		App.backend.answer("lzcUserAndroid!keepUserInfo",
				Backend.map("clientID", MSystem.clientID, "name", "张三", "sex", "先生", "email", "zs@example.com"), "");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void toast(String text) throws Exception {
		App.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Reaches the personal center from the home screen's fourth tile, the path a user takes.
	 */
	private static PersonalCenterActivity personalCenter() throws Exception {
		Activity main = Start.launch();
		App.tap(main, R.id.view_four);
		return App.next();
	}

	@Test
	public void theProfileIsShownEditedAndKeptThenLoggingOutAsksToLogIn() throws Exception {
		PersonalCenterActivity center = personalCenter();
		App.waitFor(() -> text(center, R.id.name_tv).equals("张三"));
		assertEquals("13800000004", text(center, R.id.phone_tv));

		App.tap(center, R.id.one_view);
		InformationCenterActivity info = App.next();
		App.waitFor(() -> text(info, R.id.mail_tv).equals("zs@example.com"));
		App.type(info, R.id.name_tv, "李四");
		App.tap(info, R.id.sex_tv);
		App.pick(info, R.id.listView, "女士");
		App.tap(info, R.id.title_iv_right);
		toast("保存成功");
		// The backend answers the saved profile with the email under mail. The edited name and sex
		// replaced the stored ones, while email and mobile kept their values.
		assertEquals(Backend.map("name", "李四", "sex", "女士", "mail", "zs@example.com", "mobile", "13800000004"),
				App.backend.answer("lzcUserAndroid!queryUserInfo", Backend.map("clientID", MSystem.clientID), ""));

		App.tap(info, R.id.title_iv_left);
		App.tap(center, R.id.one_view);
		InformationCenterActivity again = App.next();
		App.waitFor(() -> text(again, R.id.name_tv).equals("李四") && text(again, R.id.sex_tv).equals("女士"));

		App.tap(again, R.id.exit_subimt);
		App.confirm();
		assertTrue(again.isFinishing());
		// Launching again opens login, so logging out cleared the signed-in state.
		assertTrue(Start.launch() instanceof LoginActivity);
	}

	@Test
	public void thePhoneNumberScreenChangesTheNumberAfterItsCode() throws Exception {
		InformationCenterActivity info = App.start(new Intent(App.application(), InformationCenterActivity.class));
		App.tap(info, R.id.phone_tv);
		ModifyPhoneNumberActivity phone = App.next();
		App.type(phone, R.id.phone_edit, "1390000");
		App.tap(phone, R.id.submit);
		// Validation runs in order during the tap. A seven-digit number is refused before the code
		// is checked, so these toasts are read at once.
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
		App.type(phone, R.id.phone_edit, "13900000009");
		App.tap(phone, R.id.submit);
		assertEquals("请输入验证码!", ShadowToast.getTextOfLatestToast());
		App.tap(phone, R.id.get_code);
		toast("请等待接收验证码");
		// Prefixing the real code with x makes it certainly wrong while keeping it non-empty.
		App.type(phone, R.id.code_edit, "x" + App.backend.codeSentTo("13900000009"));
		App.tap(phone, R.id.submit);
		toast("验证码错误");
		App.type(phone, R.id.code_edit, App.backend.codeSentTo("13900000009"));
		App.tap(phone, R.id.submit);
		// The screen closes only after the server accepts the change.
		App.waitFor(phone::isFinishing);
		PersonalCenterActivity center = personalCenter();
		App.waitFor(() -> text(center, R.id.name_tv).equals("张三"));
		assertEquals("13900000009", text(center, R.id.phone_tv));
		// The backend also holds the new number, not only the screen.
		assertEquals("13900000009", ((Map<?, ?>) App.backend.answer("lzcUserAndroid!queryUserInfo",
				Backend.map("clientID", MSystem.clientID), "")).get("mobile"));
	}

	private static void place(CommonManagementActivity manage, String keyword, String name) throws Exception {
		// The picker was opened by the caller's preceding tap, and returnTo hands its result back
		// to the management screen.
		PoiSearchDemo picker = App.next();
		App.type(picker, R.id.searchkey, keyword);
		App.pick(picker, R.id.search_listview, name);
		App.returnTo(manage, picker);
	}

	@Test
	public void addressesAreAddedEditedAndDeleted() throws Exception {
		PersonalCenterActivity center = personalCenter();
		App.tap(center, R.id.five_view);
		CommonManagementActivity manage = App.next();
		App.tap(manage, R.id.title_iv_right);
		place(manage, "国贸", "国贸商城");
		App.tap(manage, R.id.title_iv_right);
		place(manage, "天安门", "天安门广场");
		App.waitFor(() -> App.screen(manage).contains("北京市东城区东长安街"));

		// Picking a saved address's row opens the picker again to replace that entry.
		App.pick(manage, R.id.imtem_list, "北京市朝阳区建国门外大街1号");
		place(manage, "中关村", "中关村广场");
		App.waitFor(() -> App.screen(manage).contains("北京市海淀区中关村大街"));

		App.longPress(manage, R.id.imtem_list, "北京市东城区东长安街");
		App.confirm();
		toast("删除成功");
		App.waitFor(() -> !App.screen(manage).contains("北京市东城区东长安街"));
		// Two were added, one was replaced in place and one was deleted, so the backend keeps
		// exactly one address.
		assertEquals(1, ((java.util.List<?>) ((java.util.Map<?, ?>) App.backend.answer("lzcUserAndroid!queryAddress",
				Backend.map("clientID", MSystem.clientID), "")).get("addresses")).size());
		assertTrue(App.screen(manage).contains("北京市海淀区中关村大街"));
	}

	private static void contact(CommonManagementActivity manage, String name, String phone) throws Exception {
		AddContactsActivity add = App.next();
		App.type(add, R.id.name_et, name);
		App.type(add, R.id.phone_et, phone);
		App.tap(add, R.id.title_iv_right);
		// Waiting for the form to close confirms the save before going back to the list.
		App.waitFor(add::isFinishing);
		App.back(manage);
	}

	@Test
	public void contactsAreAddedEditedAndDeletedAndCheckedFirst() throws Exception {
		CommonManagementActivity manage = App.start(new Intent(App.application(), CommonManagementActivity.class));
		App.tap(manage, R.id.btn_tab2);
		App.tap(manage, R.id.title_iv_right);
		AddContactsActivity add = App.next();
		App.type(add, R.id.phone_et, "13900000001");
		App.tap(add, R.id.title_iv_right);
		// An empty name is refused first, then a short phone number; neither closes the form.
		assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
		App.type(add, R.id.name_et, "王五");
		App.type(add, R.id.phone_et, "1390000");
		App.tap(add, R.id.title_iv_right);
		assertEquals("请输入正确的联系人手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		App.type(add, R.id.phone_et, "13900000001");
		App.tap(add, R.id.title_iv_right);
		App.waitFor(add::isFinishing);
		App.back(manage);

		App.tap(manage, R.id.title_iv_right);
		contact(manage, "赵六", "13900000002");
		App.waitFor(() -> App.screen(manage).contains("赵六"));

		App.pick(manage, R.id.imtem_list, "王五");
		AddContactsActivity edit = App.next();
		// Editing opens the form already filled with the contact's stored phone number.
		assertEquals("13900000001", ((EditText) edit.findViewById(R.id.phone_et)).getText().toString());
		App.type(edit, R.id.name_et, "王五一");
		App.tap(edit, R.id.title_iv_right);
		App.waitFor(edit::isFinishing);
		App.back(manage);
		App.waitFor(() -> App.screen(manage).contains("王五一"));

		App.longPress(manage, R.id.imtem_list, "赵六");
		App.confirm();
		toast("删除成功");
		App.waitFor(() -> !App.screen(manage).contains("赵六"));
		// The renamed first contact survives the delete, still with its phone number.
		assertTrue(App.screen(manage).contains("13900000001"));
	}
}
