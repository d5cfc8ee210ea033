/*
 * Share-menu screen: init reads the title, description, page URL, thumbnail URL and share_type
 * from the launching intent and builds a ShareUtil, then onCreate closes at once if WeChat sharing
 * is unavailable, or else inflates the menu and wires its buttons. Callers start it through
 * shareWebPage (type 1) or shareImage (type 3). The click listeners read the package-visible
 * fields directly, and an image to share travels in the static sharedBitmap, not in the intent.
 */
package com.gf.app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.gf.app.R;
import com.gf.app.base.GFBaseActivity;

public class ShareActivity extends GFBaseActivity {

	private Button wechatButton;
	private Button wechatMomentsButton;
	private Button qrCodeButton;

	String title = "";
	String description = "";
	String pageUrl = "";
	private String thumbUrl = "";

	/**
	 * Stays -1 unless the intent carries share_type; the listeners switch on it, and -1 matches
	 * none of their cases, so a click then only closes the screen.
	 */
	int shareType = -1;

	/**
	 * Set by shareImage before launch and read by the click listeners, which null it after sending
	 * so one image is sent at most once.
	 */
	static Bitmap sharedBitmap;

	ShareUtil shareUtil;

	public void initView() {
		setContentView(R.layout.alert_dialog_menu_grid_layout);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// Checked before the layout is set, so no views are built when WeChat is unavailable;
		// checkWXSupport has already shown a toast in that case.
		if (shareUtil != null && shareUtil.isAvailable() == false) {
			finish();
			return;
		}
		initView();
		setupViews();
	}

	private void setupViews() {
		wechatButton = (Button) findViewById(R.id.btn_wechat);
		wechatButton.setOnClickListener(new WechatClickListener(this));
		wechatMomentsButton = (Button) findViewById(R.id.btn_wechatmoments);
		wechatMomentsButton.setOnClickListener(new WechatMomentsClickListener(
				this));
		qrCodeButton = (Button) findViewById(R.id.btn_share_qrcode);
		// The QR-code button is shown only when the launcher set form_person_center to true;
		// otherwise it is GONE and takes no space.
		if (getIntent().getBooleanExtra("form_person_center", false)) {
			qrCodeButton.setVisibility(View.VISIBLE);
		} else {
			qrCodeButton.setVisibility(View.GONE);
		}
		qrCodeButton.setOnClickListener(new QrCodeClickListener(this));
		findViewById(R.id.cancel_btn).setOnClickListener(
				new CancelClickListener(this));
	}

	private void init() {
		Intent intent = getIntent();
		if (intent.hasExtra("title")) {
			title = intent.getStringExtra("title");
		}
		// The key is spelled descripiton to match what shareWebPage writes; both sides must change
		// together.
		if (intent.hasExtra("descripiton")) {
			description = intent.getStringExtra("descripiton");
		}
		if (intent.hasExtra("page_url")) {
			pageUrl = intent.getStringExtra("page_url");
		}
		if (intent.hasExtra("thumb_url")) {
			thumbUrl = intent.getStringExtra("thumb_url");
		}
		if (intent.hasExtra("share_type")) {
			shareType = intent.getIntExtra("share_type", -1);
		}
		// The download starts here, while the menu is on screen; a button pressed before it
		// finishes gets the default icon as thumbnail.
		shareUtil = new ShareUtil(this);
		shareUtil.loadThumbnail(thumbUrl);
	}

	public static void shareImage(Context context, Bitmap bitmap) {
		Intent intent = new Intent(context, ShareActivity.class);
		// Stored before the activity starts so its listeners can find it; a second call before
		// sharing replaces the earlier bitmap.
		ShareActivity.sharedBitmap = bitmap;
		intent.putExtra("share_type", 3);
		if (!(context instanceof Activity)) {
			// 如果不是用Activity的context的话，添加以下标志
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 分享网页内容
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param pageUrl
	 *            网页地址
	 * @param thumbUrl
	 *            写有图片的网页地址
	 */
	public static void shareWebPage(Context context, String title,
			String content, String pageUrl, String thumbUrl) {
		shareWebPage(context, title, content, pageUrl, thumbUrl, false);
	}

	/**
	 * 分享网页内容
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param pageUrl
	 *            网页地址
	 * @param thumbUrl
	 *            写有图片的网页地址
	 * @param isTts
	 *            作为 form_web 附加数据传递
	 */
	public static void shareWebPage(Context context, String title,
			String content, String pageUrl, String thumbUrl, boolean isTts) {
		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("share_type", 1);
		intent.putExtra("title", title);
		intent.putExtra("descripiton", content);
		intent.putExtra("page_url", pageUrl);
		intent.putExtra("thumb_url", thumbUrl);
		// isTts goes out under the form_web key; init does not read it.
		intent.putExtra("form_web", isTts);
		context.startActivity(intent);
	}
}
