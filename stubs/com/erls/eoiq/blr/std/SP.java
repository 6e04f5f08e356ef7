/* 替身：广告SDK的广告位，只记下要显示的广告位。 */
package com.erls.eoiq.blr.std;

import android.app.Activity;
import android.util.Log;

public class SP {
	public static void s(Activity activity, String slotId, Object listener) {
		Log.d("ad", "SP show " + slotId);
	}
}
