/*
 * Static state shared by the game: the screen size that DxMenu reads, the Context set by
 * initDxTools, and a cache of bitmaps loaded from assets on first request. initDxTools must run
 * before the first getBitmap, because getBitmap opens assets through that Context.
 */
package dxGame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 游戏工具类：日志、屏幕尺寸和图片。
 */
public class DxTools {
	/** 屏幕宽高。 */
	static int screenWidth, screenHeight;
	/** 载入图片所用的上下文。 */
	private static Context context;
	/** 已载入的图片，以编号为键。 */
	private static final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();

	public static void logD(String msg) {
		Log.d("dxgame", msg);
	}

	public static void initConstantData(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	public static void initDxTools(Context c) {
		context = c;
	}

	/** 取编号为id的图片，初次从assets/image/id.png载入。 */
	static Bitmap getBitmap(int id) {
		Bitmap bitmap = bitmaps.get(id);
		if (bitmap == null) {
			// For example, id 5 is read from "image/5.png". try-with-resources closes the stream
			// even if decoding fails.
			try (InputStream in = context.getAssets().open("image/" + id + ".png")) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				// A missing or unreadable asset becomes an unchecked exception, so drawing code
				// does not have to catch IOException.
				throw new IllegalStateException(e);
			}
			bitmaps.put(id, bitmap);
		}
		return bitmap;
	}

	/** 回收并忘掉全部已载入的图片。 */
	public static void removeAllBitmap() {
		// A recycled bitmap can no longer be drawn. Clearing the map makes the next getBitmap load
		// a fresh copy instead of returning a recycled one.
		for (Bitmap bitmap : bitmaps.values()) {
			bitmap.recycle();
		}
		bitmaps.clear();
	}
}
