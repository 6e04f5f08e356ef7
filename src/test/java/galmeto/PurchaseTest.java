/*
 * Robolectric tests for each way a purchase can go: the direct SMS send, the China Mobile wait
 * between sends, the pay-method dialog, the recharge dialog, the handler route, and the delivery
 * of bought items into saved data. An SMS attempt shows up as one log line under the tag opay.
 * Each attempt ends unpaid, which also leaves the CANCELLED toast.
 */
package galmeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import secondaryMenu.Charging_010;

/** 计费的各条路径。 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private static final String CANCELLED = "支付未成功";

	private void start(String switches, int smsIndex) {
		System.setProperty("opay.switches", switches);
		Robolectric.buildActivity(MainActivity.class).setup();
		idle(100);
		// These are assigned after startup so that each test begins with a carrier other than
		// China Mobile, sending allowed and a chosen item, whatever startup left in them.
		MainActivity.isCMCC = false;
		MainActivity.canSendSMS = true;
		Charging.smsIndex = smsIndex;
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** 是否走了短信计费，并因未支付而取消。 */
	private boolean paidBySmsAndCancelled() {
		// Flushes queued messages so the toast and the log line are in place. The log is then
		// cleared for the next check.
		idle(0);
		boolean bySms = ShadowLog.getLogsForTag("opay").size() == 1;
		ShadowLog.clear();
		return bySms && CANCELLED.equals(ShadowToast.getTextOfLatestToast());
	}

	private AlertDialog dialog() {
		idle(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void smsPaysAtOnceAndUnpaidCancels() {
		start("11111111111111", 3);
		ShadowLog.clear();
		MainActivity.sendSMS();
		assertTrue(paidBySmsAndCancelled());
		// payCancel clears runSMS, so a failed attempt does not leave sending marked as in
		// progress.
		assertFalse(Charging.runSMS);
	}

	@Test
	public void chinaMobileWaitsBetweenPurchases() {
		start("11111111111111", 3);
		MainActivity.isCMCC = true;
		MainActivity.sendSMS();
		ShadowLog.clear();
		// On China Mobile, a second send right after the first is refused until SMS_WAIT has
		// passed.
		MainActivity.sendSMS();
		idle(0);
		assertEquals("操作频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
		// Moves the last send 30001 ms into the past. The next frame then finds more than 30000 ms
		// gone and sets canSendSMS again.
		MainActivity.smsTime -= MyCanvas.SMS_WAIT + 1;
		idle(100);
		MainActivity.sendSMS();
		assertTrue(paidBySmsAndCancelled());
	}

	@Test
	public void payChoiceDialog() throws Exception {
		start("11111111111101", 2);
		MainActivity.sendSMS();
		assertEquals("选择支付方式", shadowOf(dialog()).getTitle());
		shadowOf(dialog()).clickOnItem(0);
		Cipher cipher = Cipher.getInstance("DESede");
		// Reverses the order encoding: the key's UTF-8 bytes are zero-padded to 24 for DESede, and
		// the result is Base64, as in Des3Util.encrypt.
		byte[] key = Arrays.copyOf("YOUR_ANZHI_APP_SECRET".getBytes(StandardCharsets.UTF_8), 24);
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
		String order = new String(cipher.doFinal(Base64.getDecoder().decode(AnzhiSingleSDK.getInstance().payData)),
				StandardCharsets.UTF_8);
		// Item 2 is row 1 of Charging.GOODS, which gives 100000 of goods[1], and the order is
		// expected to say so.
		assertTrue(order.contains("\"amount\":\"2000\"") && order.contains("100000阳光"));
		ShadowLog.clear();
		MainActivity.sendSMS();
		shadowOf(dialog()).clickOnItem(1);
		assertTrue(paidBySmsAndCancelled());
		MainActivity.sendSMS();
		// The third choice is expected to cancel without any SMS attempt.
		shadowOf(dialog()).clickOnItem(2);
		assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("opay").isEmpty());
	}

	@Test
	public void rechargeDialog() {
		start("11111111111111", 9);
		MainActivity.rechargeDialogHandler.sendEmptyMessage(0);
		// The message shown is entry smsIndex-1, which is 8 for item 9.
		assertEquals(MainActivity.strRechargeMessage[8], shadowOf(dialog()).getMessage());
		ShadowLog.clear();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(paidBySmsAndCancelled());
		MainActivity.rechargeDialogHandler.sendEmptyMessage(0);
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(CANCELLED, ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("opay").isEmpty());
	}

	@Test
	public void paySanWangHandlerPaysBySms() {
		start("11111111111111", 6);
		ShadowLog.clear();
		MainActivity.paySanWangHandler.sendEmptyMessage(0);
		assertTrue(paidBySmsAndCancelled());
	}

	@Test
	public void paidItemIsDeliveredAndKept() {
		start("11111111111111", 11);
		// Store callback code 2 for item 11 is expected to deliver row 10 of GOODS, which is one
		// each of goods[2], goods[3] and goods[4].
		MainActivity.instance.callback.callBack(2, null);
		Charging.smsIndex = 2;
		new MyOPayLinstener().onPayResult(true);
		// Zeroing the in-memory counts shows that the values checked below come back from the
		// preferences when the activity starts again.
		Arrays.fill(SaveData.goods, 0);
		start("11111111111111", 11);
		assertEquals(100000, SaveData.goods[1]);
		// goods[2] is 1 because item 2 adds nothing at that position. isGet false is the value
		// paySuccess stores for item 11.
		assertEquals(1, SaveData.goods[2]);
		assertFalse(Charging_010.isGet);
	}
}
