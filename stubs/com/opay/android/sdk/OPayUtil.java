/* 替身：短信计费SDK。开关取自系统属性 opay.switches，计费一律回答未支付。 */
package com.opay.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class OPayUtil {
	/** 14个计费开关，'0'为开。 */
	private static String switches;

	/** 读取开关（未设置时全关），再以what=1通知初始化完成。 */
	public static void init(Context context, Handler handler) {
		switches = System.getProperty("opay.switches", "11111111111111");
		handler.sendEmptyMessage(1);
	}

	public static String getSwitch(int i) {
		return String.valueOf(switches.charAt(i));
	}

	/**
	 * Always reports failure, whereas the real SDK can report a successful payment.
	 */
	public static void pay(String payIndex, Activity activity, OPayListener listener) {
		Log.d("opay", "pay " + payIndex + ": unpaid");
		listener.onPayResult(false);
	}
}
