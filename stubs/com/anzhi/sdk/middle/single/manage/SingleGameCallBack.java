/* 替身：应用商店SDK的回调。 */
package com.anzhi.sdk.middle.single.manage;

public interface SingleGameCallBack {
	void callBack(int code, String result);
}
