/*
 * Holds achievements as a bit set in one int; initAchievement clears every bit.
 */
package galmeto;

/**
 * 成就记录。
 */
public class MyAchievement {
	/** 已达成的成就，每位一个。 */
	static int achieved;

	/** 将成就记录置为初始值。 */
	public static void initAchievement() {
		achieved = 0;
	}
}
