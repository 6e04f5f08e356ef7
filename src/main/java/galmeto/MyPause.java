/*
 * Pause and exit overlay driven by the DxMenu loop. runMenu ticks the base menu and, once
 * MainActivity.onDestroy has set MyCanvas.activityState to 3, returns after 5000 ms of run time.
 * drawMenu picks the exit or pause screen from activityState, and a tap or keyDownMenuBack clears
 * the third state to leave.
 */
package galmeto;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import dxGame.DxMenu;

public class MyPause extends DxMenu {

	/** 构造函数。 */
	public MyPause() {
		super(null);
	}

	@Override
	protected void setGlobalState() {}

	@Override
	public void runMenu() {
		runMenu_normal();
		if(MyCanvas.activityState == 3 && getRunTime() > 5000){
			keyDownMenuBack();
		}
	}

	@Override
	public void drawMenu(Canvas canvas, Paint paint) {
		Log.d("dxgame", "MyState.getZerothState() is "
				+ MyState.getZerothState() + "   activityState is " + MyCanvas.activityState);
		if (MyCanvas.activityState == 3) {
			// The first frame after activityState changes only records it and draws nothing;
			// drawing starts on the next frame.
			if (lastActivityState != MyCanvas.activityState) {
				lastActivityState = MyCanvas.activityState;
			} else {
				drawFillRect(canvas, paint, 0xffffff, 0, 0, getScreenWidth(),
						getScreenHeight(), 20);
				drawImage(canvas, paint, 474, getScreenWidth() / 2,
						getScreenHeight() / 2, 3);
				lastActivityState = MyCanvas.activityState;
			}
		} else {
			if (lastActivityState != MyCanvas.activityState) {
				lastActivityState = MyCanvas.activityState;
			} else {
				drawTranslucentCover(canvas, paint, 0, 0, getScreenWidth(),
						getScreenHeight(), 223);
				drawImage(canvas, paint, 622, getScreenWidth()
						/ 2, getScreenHeight() / 2,
						3);
				// Alpha and scale cycle every second: at runTime 1500, t % 1000 is 500, alpha is
				// 499 * 136 / 999 = 67 and scale is about 1.5, so the copy grows from 1x to 2x
				// while fading from 136 to 0.
				paint.setAlpha((999 - (getRunTime() % 1000)) * 136 / 999);
				drawImage(
						canvas,
						paint,
						622,
						getScreenWidth() / 2,
						getScreenHeight() / 2,
						3, 0,
						1 + (getRunTime() % 1000.0f) / 999.0f, 1 + (getRunTime() % 1000.0f) / 999.0f);
				lastActivityState = MyCanvas.activityState;
			}
		}
		// paint is shared, so its alpha is restored for later drawing.
		paint.setAlpha(255);
	}

	@Override
	protected void initState() {
	}

	@Override
	public void keyDownMenuBack() {
		MyState.setThirdState((byte) 0);
		MyCanvas.activityState = 1;
	}
	private int lastActivityState = 0;
	boolean isTouch = false;

	@Override
	public void touchMenu(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			isTouch = true;
		}
		// An UP counts only after a DOWN seen here, so a release from a touch that began before
		// this menu is ignored.
		if (event.getAction() == MotionEvent.ACTION_UP && isTouch) {
			isTouch = false;
			MyState.setThirdState((byte) 0);
		}
	}
}
