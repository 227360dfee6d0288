/*
 * Walks the invoice screens against the backend. One test reaches a completed trip through the
 * personal center, fills in and submits an invoice for it, and finds it in the history. The other
 * saves reusable invoice details and sees them listed once. Toast text is read at once for checks
 * made during a tap, and waited for when the message follows a server answer.
 */
package com.zallevia.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zallevia.mobile.activity.personalcenter.AddInvoiceMessageActivity;
import com.zallevia.mobile.activity.personalcenter.InvoiceActivity;
import com.zallevia.mobile.activity.personalcenter.InvoiceDetailsActivity;
import com.zallevia.mobile.activity.personalcenter.InvoiceMessageActivity;
import com.zallevia.mobile.activity.personalcenter.OpenTicketHistoryActivity;
import com.zallevia.mobile.activity.personalcenter.PersonalCenterActivity;
import com.zallevia.mobile.activity.personalcenter.SelectJourneyActivity;
import com.zallevia.mobile.activity.personalcenter.WriteInvoiceMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 15, 16: request an invoice for a trip; keep invoice details and see the invoice history. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
	/**
	 * Holds the order number of the trip booked before each test; the written invoice must carry
	 * it.
	 */
	private String trip;

	@Before
	public void aCompletedTrip() throws Exception {
		App.backend();
		App.loggedIn("13800000006");
		// The trip is booked two hours in the past and then marked complete in the backend, so it
		// is a finished trip that can be invoiced.
		trip = OrdersTest.bookChauffeur(OrdersTest.inMinutes(-120), "预约用车");
		App.backend.orders.get(0).put("orderstate", "已完成");
	}

	private static void toast(String text) throws Exception {
		App.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anInvoiceForATripIsRequestedAndShownInTheHistory() throws Exception {
		Activity main = Start.launch();
		App.tap(main, R.id.view_four);
		PersonalCenterActivity center = App.next();
		App.tap(center, R.id.two_view);
		InvoiceActivity invoice = App.next();
		App.tap(invoice, R.id.layout_onJourney);
		SelectJourneyActivity journeys = App.next();
		App.row(journeys, R.id.item_list, "国贸商城");
		// back on the list, it asks again and still shows the trip once
		App.back(journeys);
		App.answered();
		assertEquals(1, App.rows(journeys, R.id.item_list, "国贸商城"));
		App.row(journeys, R.id.item_list, "国贸商城").findViewById(R.id.user_checked).performClick();
		Thread.sleep(260);
		App.row(journeys, R.id.item_list, "国贸商城").findViewById(R.id.next_btn).performClick();
		WriteInvoiceMessageActivity write = App.next();
		// The chosen trip's order number reaches the invoice form as the ordercode extra.
		assertEquals(trip, write.getIntent().getStringExtra("ordercode"));

		App.tap(write, R.id.submit_bt);
		// Submitting before choosing saved details is refused during the tap itself, so the toast
		// is read without waiting.
		assertEquals("您还未选择保存预设发票", ShadowToast.getTextOfLatestToast());
		App.tap(write, R.id.user_checkbox);
		App.type(write, R.id.billPrice_ed, "107");
		App.tap(write, R.id.submit_bt);
		toast("请填写发票抬头");

		App.type(write, R.id.billHeader_ed, "北京某某科技有限公司");
		App.tap(write, R.id.two_view);
		App.pick(write, R.id.listView, "约车服务费");
		// 通讯录 in the contacts dialog picks no name; a name fills the field
		App.tap(write, R.id.three_view);
		App.confirm(R.id.right_tv);
		assertEquals("", ((TextView) write.findViewById(R.id.contacts_tv)).getText().toString());
		App.tap(write, R.id.three_view);
		App.pick(write, R.id.listView, "李四");
		assertEquals("李四", ((TextView) write.findViewById(R.id.contacts_tv)).getText().toString());
		App.tap(write, R.id.submit_bt);
		toast("提交成功");
		assertTrue(write.isFinishing());

		// A fresh invoice screen is started so the history can be reached from its title button.
		invoice = App.start(new Intent(App.application(), InvoiceActivity.class));
		App.tap(invoice, R.id.title_iv_right);
		OpenTicketHistoryActivity history = App.next();
		App.row(history, R.id.history_lv, "约车服务费").performClick();
		InvoiceDetailsActivity details = App.next();
		String screen = App.screen(details);
		// The price typed as 107 appears as 107.0. The trip's start place on the screen shows the
		// invoice is still linked to the order.
		assertTrue(screen, screen.contains("北京某某科技有限公司") && screen.contains("107.0") && screen.contains("约车服务费")
				&& screen.contains("国贸商城"));
	}

	@Test
	public void invoiceDetailsAreKeptForReuse() throws Exception {
		WriteInvoiceMessageActivity write = App.start(new Intent(App.application(), WriteInvoiceMessageActivity.class));
		App.tap(write, R.id.one_view);
		InvoiceMessageActivity saved = App.next();
		// With no saved details yet, the list says so, and the add button is used next.
		toast("暂无发票信息，请添加");
		App.tap(saved, R.id.title_iv_right);
		AddInvoiceMessageActivity add = App.next();
		App.type(add, R.id.billHeader_ed, "上海某某贸易有限公司");
		App.tap(add, R.id.one_view);
		App.pick(add, R.id.listView, "咨询服务费");
		App.tap(add, R.id.two_view);
		App.confirm(R.id.right_tv);
		App.tap(add, R.id.two_view);
		App.pick(add, R.id.listView, "王五");
		App.type(add, R.id.billPhone_et, "13800000006");
		App.type(add, R.id.billCode_ed, "200000");
		App.type(add, R.id.billDetailAddress_ed, "上海市黄浦区人民大道");
		App.tap(add, R.id.title_iv_right);
		// Waits until the backend holds the details for this client before going back, so the list
		// can load them.
		App.waitFor(() -> App.backend.billInfo.containsKey(MSystem.clientID));
		App.tap(add, R.id.title_iv_left);
		InvoiceMessageActivity list = App.next();
		App.waitFor(() -> App.screen(list).contains("上海某某贸易有限公司"));
		assertTrue(App.screen(list).contains("200000"));
		assertTrue(App.screen(list).contains("咨询服务费"));
		App.back(list);
		App.answered();
		// Going back and waiting for the answers again must not duplicate the saved entry.
		assertEquals(1, App.rows(list, R.id.incoice_lv, "上海某某贸易有限公司"));
		// The contact picked in the dialog is stored as billMember.
		assertEquals("王五", App.backend.billInfo.get(MSystem.clientID).get("billMember"));
	}
}
