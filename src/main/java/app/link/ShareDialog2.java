/*
 * Shows a centred dialog with a QR code that encodes a share URL built from app config, along with
 * the app name and a header. The constructor keeps the activity and its WindowManager. show()
 * creates and shows the AlertDialog, sizes its window, sets the layout, stores the looked-up views
 * in fields, logs an analytics event, builds the URL and encodes it through QrCodeGenerator. The
 * view fields stay null until show() runs.
 */
package app.link;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import resources.StringResources;
import app.resource.AppContextHolder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import analytics.AnalyticsTracker;

import app.settings.AppConfig;

import app.resources.StringIds;

import app.widget.DimenUtils;

import app.theme.DimensionUtils;

import common.GsonHolder;

public final class ShareDialog2 {

	public final Activity activity;
	public final WindowManager windowManager;

	public Window window;
	public ImageView qrCodeView;
	public TextView shopNameView;
	public LinearLayout qrCodeLayout;

	public ShareDialog2(FragmentActivity activity) {
		this.activity = activity;
		Activity activity2 = activity;
		activity2.getApplicationContext();
		// Kept for show(), which reads the default display's size from it to scale the QR code.
		this.windowManager = (WindowManager) activity2.getSystemService(Context.WINDOW_SERVICE);
	}

    public final void show() {
		Activity activity = this.activity;
		Dialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		Window window = dialog.getWindow();
		this.window = window;
		Context context = activity;
		// The window is sized after dialog.show(), on the dialog already on screen: 300 wide and
		// 495 tall, each value passed through a dpToPx helper.
		window.setLayout(DimenUtils.dpToPx(AppContextHolder.context, 300.0f), DimensionUtils.dpToPx(495.0f, AppContextHolder.context.getResources().getDisplayMetrics()));
		window.setGravity(Gravity.CENTER);
		// setFlags with value 0 and mask FLAG_BLUR_BEHIND clears that one flag and leaves the
		// other flags as they are.
		window.setFlags(0, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		window.setContentView(LayoutIds.share_app_dialog);
		View findViewById = window.findViewById(ViewIds.share_qrcode_layout);
		this.qrCodeLayout = (LinearLayout) findViewById;
		this.qrCodeView = (ImageView) window.findViewById(ViewIds.share_app_qrcodeview);
		this.shopNameView = (TextView) window.findViewById(ViewIds.share_app_shop_name);

		// Logs one analytics event per show. The category and action come from string resources,
		// and the label is the minimum app version as text.
		AnalyticsTracker.Companion.getInstance().trackGaEventTriple(context.getString(StringIds.ga_category_share_siedbar), context.getString(StringIds.ga_action_share), String.valueOf(AppConfig.INSTANCE.getMinAppVersion()));

		TextView headerView = (TextView) window.findViewById(ViewIds.textView1);
		headerView.setText(context.getString(StringResources.action_share_qrcode));
		this.qrCodeLayout.setVisibility(View.VISIBLE);
		this.shopNameView.setText(AppContextHolder.context.getString(StringIds.app_name));

		String appServer2Qr;
		// The URL host is getSdkSecret only when the official shop URL is visible and that value
		// is non-empty; otherwise it is getAppServer2. Both hosts get the same getUrlPath suffix.
		if (AppConfig.INSTANCE.isOfficialShopUrlVisible() && !AppConfig.INSTANCE.getSdkSecret().isEmpty()) {
			appServer2Qr = "http://" + AppConfig.INSTANCE.getSdkSecret() + GsonHolder.getUrlPath();
		} else {
			appServer2Qr = "http://" + AppConfig.INSTANCE.getAppServer2() + GsonHolder.getUrlPath();
		}

		Display display = this.windowManager.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		int screenWidth = point.x;
		int screenHeight = point.y;

		// QR code takes three quarters of the shorter screen side
		int smallestDimension = screenWidth < screenHeight ? screenWidth : screenHeight;
		// On a 1080 by 1920 screen the shorter side is 1080, so the code is 1080 * 3 / 4 = 810
		// pixels square, with integer division rounding down.
		smallestDimension = smallestDimension * 3 / 4;

		String format = BarcodeFormat.QR_CODE.toString();
		QrCodeGenerator qrCodeGenerator = new QrCodeGenerator();
		qrCodeGenerator.content = null;
		qrCodeGenerator.enabled = false;
		qrCodeGenerator.size = smallestDimension;
		qrCodeGenerator.format = null;
		if (format != null) {
			try {
				// The format string is parsed back to the enum. A name that valueOf rejects leaves
				// format null, and the check below turns null into QR_CODE.
				BarcodeFormat barcodeFormat = BarcodeFormat.valueOf(format);
				qrCodeGenerator.format = barcodeFormat;
			} catch (IllegalArgumentException iae) {
				// continue
			}
		}
		if (qrCodeGenerator.format == null || qrCodeGenerator.format == BarcodeFormat.QR_CODE) {
			qrCodeGenerator.format = BarcodeFormat.QR_CODE;
			if (appServer2Qr != null && appServer2Qr.length() > 0) {
				qrCodeGenerator.content = appServer2Qr;
			}
		} else {
			if (appServer2Qr != null && appServer2Qr.length() > 0) {
				qrCodeGenerator.content = appServer2Qr;
			}
		}
		// With no content, enabled stays false, encodeBitmap returns null, and
		// setImageBitmap(null) leaves the view empty.
		qrCodeGenerator.enabled = qrCodeGenerator.content != null && qrCodeGenerator.content.length() > 0;
		Bitmap bitmap;
		try {
			bitmap = qrCodeGenerator.encodeBitmap();
			this.qrCodeView.setImageBitmap(bitmap);
		} catch (WriterException exception) {
			// If encoding fails, the stack trace is printed and no new image is set, but the
			// dialog stays open.
			exception.printStackTrace();
		}
	}
}
