/*
 * Forwards an SMS payment result to Charging.paySuccess on true or to Charging.payCancel on false.
 */
package galmeto;

import com.opay.android.sdk.OPayListener;

/**
 * 三网支付结果的监听：成功发放物品，失败取消。
 */
public class MyOPayLinstener implements OPayListener {
	@Override
	public void onPayResult(boolean success) {
		if (success) {
			Charging.paySuccess();
		} else {
			Charging.payCancel();
		}
	}
}
