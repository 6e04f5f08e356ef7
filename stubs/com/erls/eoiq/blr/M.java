/* 替身：广告SDK的入口，只记日志，并回报初始化完成。 */
package com.erls.eoiq.blr;

import android.content.Context;
import android.util.Log;

public class M {
	public static void c(Context context, Cfg cfg) {
		Log.d("ad", "channel " + cfg.mChannelID);
	}

	public static void ism(Context context, String appId, String appKey) {
		Log.d("ad", "init " + appId);
	}

	public static void itd(Context context, String appId, String appKey, IStdListener listener) {
		listener.notifyPreInitDone();
		listener.notifyInitDone();
	}
}
