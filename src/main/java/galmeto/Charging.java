/*
 * Delivers what a purchase buys. The payment callbacks call paySuccess or payCancel, and both
 * clear runSMS. paySuccess adds row smsIndex-1 of GOODS to SaveData.goods column by column and
 * then saves. smsIndex must be set, in 1..12, before the result arrives.
 */
package galmeto;

import android.text.format.Time;
import android.widget.Toast;

import dxGame.DxTools;
import secondaryMenu.Charging_010;

/**
 * 计费：当前计费项和支付结果。
 */
public class Charging {
	/** 短信计费是否进行中。 */
	public static boolean runSMS;
	/** 当前计费项，1到12。 */
	public static int smsIndex;
	/** 各计费项给予的物品：VIP、阳光、复活、招募、玉米核弹、战斗复活、连升5级、BOSS模式。 */
	private static final int[][] GOODS = {
			{ 1, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 100000, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 10, 10, 10, 0, 0, 0 },
			{ 0, 0, 0, 10, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 10, 0, 0, 0 },
			{ 0, 0, 10, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 1, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 1, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 1 },
			{ 0, 500000, 30, 30, 30, 0, 0, 0 },
			{ 0, 0, 1, 1, 1, 0, 0, 0 },
			{ 0, 0, 1, 0, 0, 0, 0, 0 } };

	/** 支付成功：发放计费项smsIndex的物品并存档。 */
	public static void paySuccess() {
		runSMS = false;
		for (int i = 0; i < SaveData.goods.length; i++) {
			// For example, smsIndex 3 uses row {0,0,10,10,10,0,0,0} and adds 10 to goods[2],
			// goods[3] and goods[4]. An index outside 1..12 throws ArrayIndexOutOfBoundsException
			// before anything is saved.
			SaveData.goods[i] += GOODS[smsIndex - 1][i];
		}
		// Item 11 marks the login gift as taken today. This runs before save so that isGet and
		// saveDate are stored as well.
		if (smsIndex == 11) {
			Time time = new Time();
			time.setToNow();
			Charging_010.isGet = false;
			Charging_010.saveDate = time.monthDay;
		}
		SaveData.save();
		DxTools.logD("支付成功：" + MainActivity.strRechargeName[smsIndex - 1]);
	}

	/** 支付取消：告知玩家。 */
	public static void payCancel() {
		runSMS = false;
		// The toast uses MainActivity.instance as its Context, so that must be set.
		Toast.makeText(MainActivity.instance, "支付未成功", Toast.LENGTH_SHORT).show();
	}
}
