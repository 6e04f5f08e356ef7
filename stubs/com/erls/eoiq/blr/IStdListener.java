/* 替身：广告SDK的初始化监听。 */
package com.erls.eoiq.blr;

public interface IStdListener {
	void notifyPreInitDone();

	void notifyInitFail();

	void notifyInitDone();

	void notifyFirstInit();
}
