/*
 * Persists the item counts and the login-gift flags in the private preferences file "save", under
 * the keys goods0 to goods7, isGet and saveDate. initSaveData must run before save, because it is
 * what sets preferences.
 */
package galmeto;

import android.content.Context;
import android.content.SharedPreferences;

import secondaryMenu.Charging_010;

/**
 * 游戏存档，存于SharedPreferences。
 */
public class SaveData {
	/** 各类物品的数量，次序见Charging.GOODS。 */
	public static int[] goods = new int[8];
	private static SharedPreferences preferences;

	/** 载入存档。 */
	public static void initSaveData(Context context) {
		preferences = context.getSharedPreferences("save", Context.MODE_PRIVATE);
		for (int i = 0; i < goods.length; i++) {
			// A missing key reads as 0 or false, so a first run starts with nothing.
			goods[i] = preferences.getInt("goods" + i, 0);
		}
		Charging_010.isGet = preferences.getBoolean("isGet", false);
		Charging_010.saveDate = preferences.getInt("saveDate", 0);
	}

	/** 保存存档。 */
	public static void save() {
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < goods.length; i++) {
			editor.putInt("goods" + i, goods[i]);
		}
		editor.putBoolean("isGet", Charging_010.isGet);
		editor.putInt("saveDate", Charging_010.saveDate);
		// commit writes to storage synchronously, so the data is saved when this returns.
		editor.commit();
	}
}
