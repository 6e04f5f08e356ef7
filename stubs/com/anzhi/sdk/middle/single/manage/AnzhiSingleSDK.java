/* 替身：应用商店SDK（登录、支付、退出框）。登录本地游客，支付一律未付。 */
package com.anzhi.sdk.middle.single.manage;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class AnzhiSingleSDK {
	private static AnzhiSingleSDK instance;
	private SingleGameCallBack callback;
	/** 最近收到的游戏信息和订单。 */
	public String gameInfo, payData;

	public static AnzhiSingleSDK getInstance() {
		if (instance == null) {
			instance = new AnzhiSingleSDK();
		}
		return instance;
	}

	/** 回报初始化成功（code 0），再请游戏登录（code 3）。 */
	public void init(Activity activity, String appKey, String appSecret, SingleGameCallBack callback) {
		this.callback = callback;
		callback.callBack(0, "{\"code\":200}");
		callback.callBack(3, null);
	}

	public void subGameInfo(String info) {
		gameInfo = info;
		Log.d("store", "game info " + info);
	}

	public void login(Activity activity) {
		Log.d("store", "login: local guest");
	}

	public void addPop(Activity activity) {
		Log.d("store", "floating button shown");
	}

	/** 退出框：回报code 4，不结束进程。 */
	public void exitGame(Activity activity) {
		callback.callBack(4, "{\"killSelf\":false}");
	}

	/**
	 * Only records and logs the order and never reports a payment result to the callback, unlike
	 * the store SDK, which reports payment outcomes.
	 */
	public void pay(String data, String md5) {
		payData = data;
		Log.d("store", "order " + data + " sign " + md5 + ": unpaid");
	}

	public void onResumeInvoked() {}

	public void onStartInvoked() {}

	public void onPauseInvoked() {}

	public void onStopInvoked() {}

	public void onDestoryInvoked() {}

	public void onNewIntentInvoked(Intent intent) {}

	public void onActivityResultInvoked(int requestCode, int resultCode, Intent data) {}
}
