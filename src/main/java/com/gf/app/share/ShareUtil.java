/*
 * Wraps a WXShareSender for one Activity: the constructor checks WeChat support and decodes the
 * default share_icon, loadThumbnail fetches a remote image in the background, and the text,
 * web-page and app-data shares first build a white-backed thumbnail before handing content to the
 * sender. The thumbnail field is filled asynchronously by ShareThumbCallback, so a share made
 * before the download finishes falls back to the icon. wxAvailable is fixed at construction and
 * isAvailable does not check again.
 */
package com.gf.app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.gf.app.R;
import com.gf.app.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 分享工具类
 */
public class ShareUtil {

	private WXShareSender wxSender;
	private boolean wxAvailable;
	private Activity activity;
	private Bitmap icon;

	/**
	 * Package-visible so ShareThumbCallback can set it; stays null when the download fails or
	 * decodes to no image.
	 */
	Bitmap thumbnail;

	public ShareUtil(Activity activity) {
		this.activity = activity;
		initialize();
	}

	/**
	 * 初始化
	 */
	private void initialize() {
		wxSender = new WXShareSender(activity);
		wxAvailable = wxSender.checkWXSupport();
		icon = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.share_icon);
	}

	/**
	 * 当前环境是否能够使用微信分享
	 * 
	 * @return 若果能用则返回<code>true</code>， 否则返回<code>false</code>
	 */
	public boolean isAvailable() {
		return wxAvailable;
	}

	/**
	 * 加载缩率图
	 * 
	 * @param imgUrl
	 *            图片地址
	 * @return 当前对象
	 */
	public ShareUtil loadThumbnail(String imgUrl) {
		// Each call starts a separate task, and results are stored in completion order, so the
		// last task to finish wins.
		new ThumbnailDownloadTask(new ShareThumbCallback(this))
				.execute(imgUrl);
		return this;
	}

	/**
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param pageUrl
	 *            页面地址
	 * @param toMoments
	 *            是否为分享到朋友圈
	 */
	public void shareWebPage(String title, String content, String pageUrl,
			boolean toMoments) {
		Bitmap thumb = getThumbnail(icon);
		wxSender.sendWebPage(title, content, toMoments, pageUrl, thumb);
	}

	/**
	 * The bitmap goes straight to WXShareSender, which recycles it, so the caller must not draw it
	 * afterwards.
	 */
	public void shareImage(Bitmap bitmap, boolean toMoments) {
		wxSender.sendImage(bitmap, toMoments);
	}

	/**
	 * Draws the bitmap over a white rectangle on a new bitmap of the same size and config, so
	 * transparent pixels come out white in the thumbnail.
	 */
	private Bitmap addWhiteBackground(Bitmap bitmap) {
		Paint backPaint = new Paint();
		backPaint.setColor(Color.WHITE);
		Bitmap backBmp = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), bitmap.getConfig());
		Canvas backCanvas = new Canvas(backBmp);
		backCanvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(),
				backPaint);
		backCanvas.drawBitmap(bitmap, 0, 0, backPaint);
		return backBmp;
	}

	/**
	 * 和微信内容一样的分享方式，而不是分享图片，可用来随便发一段文字
	 * 
	 * @param text
	 *            文字内容
	 * @param content
	 *            描述
	 * @param toMoments
	 *            是否为分享到朋友圈
	 */
	public void shareText(String text, String content, boolean toMoments) {
		Bitmap thumb = getThumbnail(icon);
		wxSender.sendText(text, content, toMoments, thumb);
	}

	/**
	 * 分享应用的数据
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            描述
	 * @param extraData
	 *            附加数据
	 * @param toMoments
	 *            是否为分享到朋友圈
	 */
	public void shareAppData(String title, String content, String extraData,
			boolean toMoments) {
		Bitmap thumb = getThumbnail(icon);
		wxSender.sendAppData(title, content, toMoments, extraData, thumb);
	}

	/**
	 * 获取缩率图
	 * 
	 * @param def
	 *            当{@link #thumbnail}为<code>null</code>时，使用默认的图表
	 * @return <code>Bitmap</code>
	 */
	public Bitmap getThumbnail(Bitmap def) {
		// A downloaded image is scaled to 100x100 whatever its aspect ratio, e.g. 300x200 becomes
		// 100x100, while the default icon keeps its own size.
		Bitmap thumb = thumbnail != null ? Bitmap.createScaledBitmap(
				thumbnail, 100, 100, true) : def;
		thumb = addWhiteBackground(thumb);
		return thumb;
	}

	/**
	 * 下载缩率图的回调接口
	 * 
	 */
	public interface BitmapCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}

	/**
	 * 下载缩率图的异步任务
	 * 
	 */
	private class ThumbnailDownloadTask extends
			AsyncTask<String, Void, Bitmap> {

		BitmapCallback callback;

		public ThumbnailDownloadTask(BitmapCallback callback) {
			this.callback = callback;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// Only the first URL is used; a malformed URL or a network or decode failure is logged
			// and yields a null bitmap.
			String urldisplay = urls[0];
			Bitmap bitmap = null;
			InputStream in = null;
			try {
				in = new URL(urldisplay).openStream();
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Logger.error("ShareUtilNew", e.toString() + "");
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// A null result never reaches the callback, so an earlier thumbnail is kept.
			if (result != null) {
				callback.onBitmapLoaded(result);
			}
		}
	}
}
