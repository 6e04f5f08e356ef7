/*
 * Static byte flags that MyCanvas polls every frame. A secondState of 1 asks for the exit dialog
 * and is reset to 0 when the dialog opens. A nonzero thirdState keeps the pause menu running.
 * initAllState sets all three to zero.
 */
package galmeto;

/**
 * 游戏的各级状态。
 */
public class MyState {
	/** 第零级状态。 */
	private static byte zerothState;
	/** 第二级状态：1为请求退出游戏。 */
	private static byte secondState;
	/** 第三级状态：非0为暂停。 */
	private static byte thirdState;

	/** 将全部状态置为初始值。 */
	public static void initAllState() {
		zerothState = 0;
		secondState = 0;
		thirdState = 0;
	}

	public static byte getZerothState() {
		return zerothState;
	}

	public static byte getSecondState() {
		return secondState;
	}

	public static void setSecondState(byte state) {
		secondState = state;
	}

	public static byte getThirdState() {
		return thirdState;
	}

	public static void setThirdState(byte state) {
		thirdState = state;
	}
}
