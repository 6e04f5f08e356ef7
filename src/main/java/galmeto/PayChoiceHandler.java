/*
 * Shows a non-cancellable dialog where the player pays through AnzhiSingleSDK via createPayData,
 * pays by the carrier path via paySanWang, or cancels via Charging.payCancel. It uses
 * MainActivity.activity and instance, so onCreate must have run.
 */
package galmeto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import dxGame.DxTools;

class PayChoiceHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		DxTools.removeAllBitmap();

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.activity);
		dialog.setTitle("选择支付方式");
		dialog.setCancelable(false);
		String[] strs = new String[]{"安智支付","话费支付","取消"};
		dialog.setItems(strs, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					MainActivity.instance.createPayData();
					break;
				case 1:
					MainActivity.paySanWang();
					break;
				case 2:
					Charging.payCancel();
					break;
				default:
					Charging.payCancel();
					break;
				}
			}
		});
		dialog.show();
	}
}
