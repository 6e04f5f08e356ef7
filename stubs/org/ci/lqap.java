/* 替身：来历不明的外部库 org.ci，只为让游戏运行，不做任何事。 */
package org.ci;

import android.content.Context;

public class lqap {
	public static void dm(Context context) {}
}
