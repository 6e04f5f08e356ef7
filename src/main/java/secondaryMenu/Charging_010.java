package secondaryMenu;

/**
 * 登陆礼包（计费项11）。
 */
public class Charging_010 {
	/** 登陆礼包现在能否领取。 */
	public static boolean isGet;
	/** 最近一次领取登陆礼包的日期（月中第几日）。 */
	public static int saveDate;
}
