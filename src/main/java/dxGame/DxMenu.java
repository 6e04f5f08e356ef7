/*
 * Base class for menus: a subclass's constructor runs setGlobalState and then initState, and after
 * that the frame loop calls runMenu, drawMenu, keyDownMenuBack and touchMenu on it. runMenu_normal
 * turns the time since the object was built into runTime, which getRunTime reads back. The drawing
 * helpers change the colour and alpha of the Paint they are given, and that Paint is shared.
 * drawImage fetches its bitmaps by number from DxTools' cache.
 */
package dxGame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * 菜单基类：菜单的运行、绘制、返回键和触摸，以及绘图方法。
 */
public abstract class DxMenu {
	/** 菜单打开的时刻。 */
	private final long openTime = SystemClock.uptimeMillis();
	/** 菜单已运行的毫秒数。 */
	private int runTime;

	/** 构造函数。parent为上级菜单，可为null。 */
	public DxMenu(DxMenu parent) {
		// Both hooks run inside this constructor, before any subclass field initializers. A value
		// that initState assigns to a subclass field which also has an initializer is therefore
		// overwritten afterwards.
		setGlobalState();
		initState();
	}

	protected abstract void setGlobalState();

	protected abstract void initState();

	public abstract void runMenu();

	public abstract void drawMenu(Canvas canvas, Paint paint);

	public abstract void keyDownMenuBack();

	public abstract void touchMenu(MotionEvent event);

	/** 菜单的常规运行：更新运行时间。 */
	protected void runMenu_normal() {
		// openTime is fixed when the object is built, so this is the number of milliseconds since
		// then. As an int it can hold about 24.8 days before it wraps.
		runTime = (int) (SystemClock.uptimeMillis() - openTime);
	}

	/**
	 * Returns the value from the last runMenu_normal call, and 0 until that has run once.
	 */
	protected int getRunTime() {
		return runTime;
	}

	protected int getScreenWidth() {
		return DxTools.screenWidth;
	}

	protected int getScreenHeight() {
		return DxTools.screenHeight;
	}

	/** 以颜色rgb、透明度alpha（0到255）填充矩形。 */
	protected void drawFillRect(Canvas canvas, Paint paint, int rgb, int x, int y, int w, int h, int alpha) {
		// Forcing the top byte to ff ignores any alpha in rgb, and setAlpha then applies the alpha
		// argument. For example, rgb 0x00ff00 with alpha 128 gives half-transparent green. The
		// Paint keeps this colour and alpha afterwards.
		paint.setColor(0xff000000 | rgb);
		paint.setAlpha(alpha);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	/** 黑色半透明遮罩。 */
	protected void drawTranslucentCover(Canvas canvas, Paint paint, int x, int y, int w, int h, int alpha) {
		drawFillRect(canvas, paint, 0, x, y, w, h, alpha);
	}

	protected void drawImage(Canvas canvas, Paint paint, int id, int x, int y, int anchor) {
		// Draws with no rotation and no scaling.
		drawImage(canvas, paint, id, x, y, anchor, 0, 1, 1);
	}

	/** 以画笔的透明度画图片id：anchor含1时(x,y)为水平中点，含2时为垂直中点；绕该点旋转、缩放。 */
	protected void drawImage(Canvas canvas, Paint paint, int id, int x, int y, int anchor, float rotate,
			float scaleX, float scaleY) {
		Bitmap bitmap = DxTools.getBitmap(id);
		// save and restore keep the translate, rotate and scale from reaching later drawing on the
		// same Canvas.
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(rotate);
		canvas.scale(scaleX, scaleY);
		// The offset is applied in the rotated and scaled space, so (x,y) stays fixed. A 100x40
		// bitmap with anchor 3 is drawn from (-50,-20), which puts its centre on (x,y); with
		// anchor 0 its top-left corner is on (x,y).
		canvas.drawBitmap(bitmap, (anchor & 1) != 0 ? -bitmap.getWidth() / 2f : 0,
				(anchor & 2) != 0 ? -bitmap.getHeight() / 2f : 0, paint);
		canvas.restore();
	}
}
