/*
 * The game view. A Runnable posted on the view's own handler runs a frame, invalidates, and
 * reposts itself every 50 ms, so game logic and drawing stay on the main thread. Each frame turns
 * SMS sending back on once SMS_WAIT has passed, turns a secondState of 1 into the exit dialog, and
 * creates, runs or drops the pause menu according to thirdState. Drawing, touches and the back key
 * go to the pause menu while one exists; otherwise back goes to MainActivity.exit.
 */
package galmeto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 游戏画布：在主线程上每50毫秒运行一帧并重绘。
 */
public class MyCanvas extends View {
	/** 为3时表示Activity曾被销毁，MyPause将其置回1。 */
	public static int activityState;
	/** 移动用户两次短信计费之间的等待毫秒数。 */
	static final long SMS_WAIT = 30000;
	private final Paint paint = new Paint();
	/** 暂停菜单，暂停开始时创建，结束时丢弃。 */
	private MyPause myPause;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			runGame();
			invalidate();
			postDelayed(this, 50);
		}
	};

	public MyCanvas(Context context) {
		super(context);
		setFocusableInTouchMode(true);
		requestFocus();
		// A View.post made before the view is attached is held and runs once it attaches, which
		// starts the frame loop.
		post(frame);
	}

	/** 运行一帧。 */
	private void runGame() {
		// For example, if smsTime is t, sending is allowed again on the first frame after t+30000
		// ms.
		if (!MainActivity.canSendSMS && System.currentTimeMillis() - MainActivity.smsTime > SMS_WAIT) {
			MainActivity.canSendSMS = true;
		}
		if (MyState.getSecondState() == 1) {
			// Resetting the flag first means the dialog opens once, not once every 50 ms frame.
			MyState.setSecondState((byte) 0);
			showExitDialog();
		}
		if (MyState.getThirdState() == 0) {
			// Dropping the menu means the next pause builds a fresh MyPause, with its run time
			// starting from zero.
			myPause = null;
		} else {
			if (myPause == null) {
				// The menu is created on the first frame after thirdState becomes nonzero, so
				// setGamePause shows up to 50 ms later.
				myPause = new MyPause();
			}
			myPause.runMenu();
		}
	}

	/** 暂停游戏。 */
	public void setGamePause() {
		MyState.setThirdState((byte) 1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (myPause != null) {
			myPause.drawMenu(canvas, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (myPause != null) {
			myPause.touchMenu(event);
		}
		// Returning true consumes every touch, which also keeps the move and up events of a
		// gesture arriving here.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (myPause != null) {
			myPause.keyDownMenuBack();
		} else {
			MainActivity.instance.exit();
		}
		return true;
	}

	/** 请玩家确认退出游戏。 */
	private void showExitDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.activity);
		dialog.setTitle("确定退出游戏吗？");
		// Not cancelable, so the back key and outside taps cannot close it; only the two buttons
		// can.
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MainActivity.activity.finish();
			}
		});
		// A null listener makes the button simply dismiss the dialog.
		dialog.setNegativeButton("取消", null);
		dialog.show();
	}
}
