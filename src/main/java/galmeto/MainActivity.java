/*
 * Hosts the game: onCreate sets up a full-screen window, one-time game state, saved data and the
 * MyCanvas view, then starts three SDKs and reads the carrier from the SIM. A purchase is keyed by
 * Charging.smsIndex, a 1-based index into the parallel price, name and message tables and
 * payIndex. sendSMS sends a purchase either to the PayChoiceHandler dialog or straight to
 * paySanWang, depending on switches that OPayUtil fills into sanWangSwitch asynchronously. Anzhi
 * results come back through callback, which calls Charging.paySuccess on payment, and lifecycle
 * events are forwarded to AnzhiSingleSDK.
 */
package galmeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.anzhi.sdk.middle.single.manage.AnzhiSingleSDK;
import com.anzhi.sdk.middle.single.manage.SingleGameCallBack;
import com.anzhi.sdk.middle.single.util.MD5;
import com.erls.eoiq.blr.Cfg;
import com.erls.eoiq.blr.IStdListener;
import com.erls.eoiq.blr.M;
import com.erls.eoiq.blr.std.SP;
import com.erls.eoiq.blr.std.SSP;
import com.example.usercentertest.util.Des3Util;
import com.opay.android.sdk.OPayUtil;

import dxGame.DxTools;

import org.ci.lqap;
import org.json.JSONException;
import org.json.JSONObject;

import secondaryMenu.Charging_010;

/**
 * 游戏主Activity类。
 */
public class MainActivity extends Activity {
	/**是否是免费情况。true为是；false反之。*/
	public static final boolean ISFREE = false;
	/**首次启动时初始化全部状态的标志。*/
	private static boolean isOpen = true;
	/**渠道码。*/
	public static final String QuDaoID = "10";
	/**当前MainActivity实例。*/
	public static MainActivity instance;
	/**当前是否为中国移动用户。*/
	public static boolean isCMCC = false;
	/**当前游戏上下文。*/
	private static Context myContext;
	/**能否发送短信。*/
	public static boolean canSendSMS = true;
	/**最近一次发起短信计费的时间。*/
	public static long smsTime;

	/**
	 * 游戏Activity
	 */
	public static Activity activity;

	/**
	 * Game view; onPause pauses it before the activity itself pauses.
	 */
	private MyCanvas myCanvas;
	private static final boolean flog_log = true;
	/**三网开关数组，由OPayUtil初始化时获取，开关值为"0"时为true。*/
	public static boolean[] sanWangSwitch = new boolean[14];

	public static final String GAME_AREA = "gameArea";
	public static final String GAME_LEVEL = "gameLevel";
	public static final String ROLE_ID = "roleId";
	public static final String USER_ROLE = "userRole";
	public static final String GAMEAREAID = "gameAreaId";
	/**震动器对象。*/
	public static Vibrator vibrator;

	/**
	 * Order amounts, read at smsIndex - 1 like strRechargeName and strRechargeMessage, so all
	 * three tables and payIndex must keep twelve entries in the same order. For smsIndex 3 the
	 * amount is "1500" and the name is the third entry.
	 */
	static String[] price = { "2900", "2000", "1500", "800", "800", "600", "1000",
			"1500", "1000", "2500" ,"10","100"};
	/** 计费名称，与计费提示一一对应。 */
	static String[] strRechargeName = new String[] { "尊享VIP，土豪的享受",
			"100000阳光，超值给力！", "五折！道具大团购", "招募小伙伴道具", "玉米核弹", "强力复活道具",
			"立即复活战斗无止境", "连升5级，火力全开", "无限畅玩超决战模式", "暴爽无敌大礼包" ,"登陆礼包","一个强力复活道具"};
	static String[] strRechargeMessage = new String[] {
			"立即获得任务奖励双倍、登陆奖励双倍、太阳掉落双倍，仅需29.00元，即可拥有！",
			"立即获得100000阳光，仅需20.00元，即可拥有！",
			"立即获得10个复活道具、10个招募小伙伴道具、10个玉米核弹，仅需15.00元，即可拥有！",
			"立即获得10个招募小伙伴道具，仅需8.00元，即可拥有！",
			"立即获得10个玉米核弹道具，仅需8.00元，即可拥有！",
			"立即获得10个复活重生道具，仅需6.00元，即可拥有！",
			"马上复活6个角色并且继续游戏，仅需10.00元，即可拥有！",
			"立即获得单个角色人物连升5级，仅需15.00元，即可拥有！",
			"立即获得完全开启BOSS超决战模式，无需时间等待，仅需10.00元，即可拥有！",
			"立即获得30个复活道具、30个招募小伙伴道具、30个玉米核弹、500000阳光，"
					+ "仅需25.00元，即可拥有！" ,"立即获得1个复活道具、1个招募小伙伴道具、1个玉米核弹，仅需0.10元！",
					"立即获得1个复活道具，仅需1.00元！"};

	/**显示充值信息的handler。*/
	static Handler rechargeDialogHandler = new RechargeDialogHandler();
	static Handler payChoiceHandler = new PayChoiceHandler();
	/**
	 * Billing point codes passed to OPayUtil.pay at smsIndex - 1; smsIndex 1 sends "0".
	 */
	static private final String[] payIndex = new String[] {
			"0",
			"1",
			"2",
			"3",
			"4",
			"5",
			"6",
			"7",
			"8",
			"9",
			"10",
			"11"};
	static private final String[] payIndex2 = new String[] {
			"0",
			"1",
			"2",
			"3",
			"4",
			"5",
			"6",
			"7",
			"8",
			"9",
			"10",
			"11"};
	/**
	 * Lets paySanWang be started by posting a message, so it runs on this handler's thread.
	 */
	static Handler paySanWangHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			paySanWang();
		}
	};
	
	/**
	 * Shown when sendSMS refuses a purchase because canSendSMS is false.
	 */
	static Handler tooFrequentHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(instance, "操作频繁，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 发起计费。<br>
	 * 三网开关[12]为true时弹出支付方式选择框；否则直接走三网支付，
	 * 移动用户在开关[13]关闭时受发送频率限制。
	 */
	public static void sendSMS() {

		// With switch 12 on the player chooses the channel in a dialog, and the throttle below is
		// not applied.
		if (sanWangSwitch[12]) {
			payChoiceHandler.sendEmptyMessage(0);
		} else{
			if(canSendSMS){
				// Charging is flagged before the carrier request starts.
				Charging.runSMS = true;
				paySanWang();
				// Mobile-network users are throttled unless switch 13 is on: while canSendSMS
				// stays false, further calls only show the toast, and smsTime records when this
				// request began.
				if(isCMCC && !sanWangSwitch[13]){
					canSendSMS = false;
					smsTime = System.currentTimeMillis();
				}
			}else{
				tooFrequentHandler.sendEmptyMessage(0);
			}
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lqap.dm(this);
		// Window features must be requested before setContentView, so initActivity runs before the
		// canvas is set.
		initActivity();
		instance = this;
		myContext = this;
		// isOpen is static, so game state and achievements are initialised once per process even
		// when the activity is recreated.
		if (isOpen) {
			MyState.initAllState();
			MyAchievement.initAchievement();
			isOpen = false;
		}
		initDatas();

		myCanvas = new MyCanvas(this);
		setContentView(myCanvas);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		DxTools.logD("onCreate...");
		activity = this;

		/** 初始化三网支付 并获取计费开关 */
		OPayUtil.init(this, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only what == 1 fills the switches; until then every switch stays false, so
				// sendSMS skips the choice dialog and applies the throttle.
				switch (msg.what) {
				// 初始化成功
				case 1:
					DxTools.logD("初始化完成！");
					for (int i = 0; i < sanWangSwitch.length; i++) {
						DxTools.logD("开关" + (i + 1) + "："
								+ OPayUtil.getSwitch(i));
						sanWangSwitch[i] = OPayUtil.getSwitch(i).equals("0");
					}
					break;
				default:
					break;
				}
			}
		});
		String providers = getProvidersName(myContext);
		DxTools.logD("providers : " + providers);
		// Only this exact label from getProvidersName sets isCMCC; an unknown or empty name leaves
		// it false.
		if(providers.equals("中国移动")){
			isCMCC = true;
		}
		Time time = new Time();
		time.setToNow();
		int date = time.monthDay;
		DxTools.logD("日期 : "+date);
		// Sets isGet back to true when it is false and today's day of month differs from saveDate;
		// saveDate 5 and today the 6th flips it, today the 5th does not.
		if(!Charging_010.isGet && date != Charging_010.saveDate){
			Charging_010.isGet = !Charging_010.isGet;
		}
		// initUU reads instance and initAnZhi passes this, so both must follow the assignments
		// above.
		initUU();
		initAnZhi();
	}

	private void initAnZhi() {
		// midManage is set only here; callback and exit dereference it and so rely on onCreate
		// having run.
		midManage = AnzhiSingleSDK.getInstance();
		midManage.init(this, Appkey, AppSecret, callback);
	}

	private void initUU() {
		Cfg cfg = new Cfg();
		cfg.mChannelID = "0";
		M.c(instance, cfg);
		String appid = "YOUR_APP_ID";
		String appkey = "YOUR_APP_KEY";

		M.ism(instance, appid, appkey);
		M.itd(this, appid, appkey, new IStdListener() {

			@Override
			public void notifyPreInitDone() {
				SSP.s(instance, "YOUR_SLOT_ID", null);
			}

			@Override
			public void notifyInitFail() {
			}

			@Override
			public void notifyInitDone() {
				SP.s(instance, "YOUR_SLOT_ID", null);
			}

			@Override
			public void notifyFirstInit() {
			}

		});
	}

	/**
	 * 设置Activity常亮、去掉标题并全屏。
	 */
	private void initActivity() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		DxTools.initConstantData(outMetrics.widthPixels, outMetrics.heightPixels);
	}

	/** 初始化游戏所需的信息。 */
	private void initDatas() {
		DxTools.initDxTools(this);
		SaveData.initSaveData(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DxTools.logD("onResume...");
		AnzhiSingleSDK.getInstance().onResumeInvoked();
	}

	@Override
	protected void onStart() {
		super.onStart();
		DxTools.logD("onStart...");
		AnzhiSingleSDK.getInstance().onStartInvoked();
	}

	@Override
	protected void onPause() {
		// The canvas is paused before super.onPause runs.
		myCanvas.setGamePause();
		super.onPause();
		DxTools.logD("onPause...");
		AnzhiSingleSDK.getInstance().onPauseInvoked();
	}

	@Override
	protected void onStop() {
		super.onStop();
		DxTools.logD("onStop...");
		AnzhiSingleSDK.getInstance().onStopInvoked();
	}

	@Override
	protected void onDestroy() {
		// Setting activityState to 3 before teardown makes MyPause draw its exit screen and return
		// by itself after 5000 ms.
		MyCanvas.activityState = 3;
		super.onDestroy();
		DxTools.logD("onDestroy...");
		AnzhiSingleSDK.getInstance().onDestoryInvoked();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AnzhiSingleSDK.getInstance().onNewIntentInvoked(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		DxTools.logD("onRestart...");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AnzhiSingleSDK.getInstance().onActivityResultInvoked(requestCode, resultCode,
				data);
	}

	/**anzhi-SDK信息*/
	private String Appkey = "YOUR_ANZHI_APP_KEY";
	private String AppSecret = "YOUR_ANZHI_APP_SECRET";
	private AnzhiSingleSDK midManage;
	SingleGameCallBack callback = new SingleGameCallBack() {
		@Override
		public void callBack(int code, String result) {
			Log.i("Anzhi_SDK_TEST", "code: " + code + ", result: " + result);
			switch (code) {
			// 初始化
			case 0:
				try {
					JSONObject initObject = new JSONObject(result);
					// Game info is submitted only when the init JSON has code 200; malformed JSON
					// or any other code skips it without a message.
					if (initObject.optInt("code") == 200) {
						JSONObject gameInfoJson = new JSONObject();
						try {
							gameInfoJson.put(GAMEAREAID, "服务区编号");
							gameInfoJson.put(GAME_AREA, "服务区1");
							gameInfoJson.put(GAME_LEVEL, "99级");
							gameInfoJson.put(ROLE_ID, "123");
							gameInfoJson.put(USER_ROLE, "xy");
						} catch (Exception e) {
						}
						midManage.subGameInfo(gameInfoJson.toString());
					}
				} catch (JSONException e) {
				}
				break;
			// 支付
			case 2:
				// Any code 2 counts as success; result is not inspected.
				Charging.paySuccess();
				break;
			// 退出
			case 4:
				// The activity finishes first; the process is killed only when result parses as
				// JSON with killSelf true, and a parse failure is just printed.
				finish();
				if(result!=null) {
					try {
						JSONObject initJson = new JSONObject(result);
						boolean killSelf = initJson.optBoolean("killSelf");
						if(killSelf){
							System.exit(0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				break;
			// 登录
			case 3:
                midManage.login(instance);
                midManage.addPop(instance);//激活浮标
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 调用SDK创建订单。
	 */
	final void createPayData() {
		JSONObject json = new JSONObject();
		try {
			json.put("cpOrderId", "anzhi_" + System.currentTimeMillis());
			json.put("cpOrderTime", System.currentTimeMillis());
			// smsIndex must be 1 to 12; smsIndex 1 gives amount "2900" and the first name. A
			// failed put only prints the error, and the order is still sent without the remaining
			// fields.
			json.put("amount", price[Charging.smsIndex - 1]);
			json.put("cpCustomInfo", "dx");
			json.put("productCount", 1);
			json.put("productName", strRechargeName[Charging.smsIndex - 1]);
			json.put("productCode", "dx");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = json.toString();
		// 订单数据以AppSecret加密，签名为AppSecret的MD5
		pay(Des3Util.encrypt(data, AppSecret), MD5.encodeToString(AppSecret));
	}

	/**调用SDK接口进行支付动作。*/
	private void pay(String data, String md5) {
		AnzhiSingleSDK.getInstance().pay(data, md5);
	}

	/**实现三网支付接口以后支付的动作。*/
	static void paySanWang(){
		DxTools.logD("pay paySanWang()");

		// smsIndex 0 or above 12 throws ArrayIndexOutOfBoundsException here.
		OPayUtil.pay(payIndex[Charging.smsIndex - 1], instance,
				new MyOPayLinstener());
		DxTools.logD("pay paySanWang() over");
	}
	private static void doNothing() {}

	/**
	 * 根据IMSI获取运营商名称。
	 */
	public static String getProvidersName(Context context) {
		// A null IMSI returns "unkwon" and an unmatched prefix returns the empty string; onCreate
		// compares only against the mobile label.
		String ProvidersName = "";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telephonyManager.getSubscriberId();
		DxTools.logD("IMSI : " + IMSI);
		if (IMSI == null) {
			ProvidersName = "unkwon";
		}else if(IMSI.startsWith("46000")
				|| IMSI.startsWith("46002")
				|| IMSI.startsWith("46004")
				|| IMSI.startsWith("46007")){
			ProvidersName = "中国移动";
		}else if(IMSI.startsWith("46001")){
			ProvidersName = "中国联通";
		}else if(IMSI.startsWith("46003")
				|| IMSI.startsWith("46011")){
			ProvidersName = "中国电信";
		}
		return ProvidersName;
	}

	public void exit() {
		// With switch 12 on, AnzhiSingleSDK runs the exit; otherwise the game sets its own second
		// state to 1.
		if(sanWangSwitch[12]){
			midManage.exitGame(activity);
		}else{
			MyState.setSecondState((byte) 1);
		}
	}
}
