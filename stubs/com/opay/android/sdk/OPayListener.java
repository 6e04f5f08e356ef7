/* 替身：短信计费SDK的支付结果监听。 */
package com.opay.android.sdk;

public interface OPayListener {
	void onPayResult(boolean success);
}
