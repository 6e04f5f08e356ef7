/*
 * Shows a confirmation whose title and text come from MainActivity's tables at Charging.smsIndex -
 * 1; confirming starts paySanWang and cancelling calls Charging.payCancel.
 */
package galmeto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import dxGame.DxTools;

class RechargeDialogHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {

		DxTools.removeAllBitmap();

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.activity);
		dialog.setTitle(MainActivity.strRechargeName[Charging.smsIndex - 1]);
		dialog.setMessage(MainActivity.strRechargeMessage[Charging.smsIndex - 1]);
		// Back presses and outside taps cannot dismiss it, so every path ends in a payment attempt
		// or payCancel.
		dialog.setCancelable(false);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MainActivity.paySanWang();
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Charging.payCancel();
			}
		});
		dialog.show();
	}
}
