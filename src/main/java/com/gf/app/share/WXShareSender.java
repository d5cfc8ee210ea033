/*
 * Builds WeChat share requests from text, web pages, images or app data and sends them through an
 * IWXAPI. checkWXSupport must run first: it creates and registers wxApi, which every send method
 * uses. Each sender wraps the content in a media object, puts it in a WXMediaMessage with optional
 * thumbnail bytes, tags the request with a prefixed-timestamp transaction, and picks the timeline
 * or chat scene from its boolean flag.
 */
package com.gf.app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

/**
 * 微信分享
 */
public class WXShareSender {
	/**
	 * Used for the toast and for creating wxApi.
	 */
	private Activity activity;
	/**
	 * Null until checkWXSupport runs; every send method calls sendReq on it.
	 */
	private IWXAPI wxApi;

	public WXShareSender(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 检查是否支持微信分享
	 */
	public boolean checkWXSupport() {
		// Creates and registers the API object as a side effect, so this check also prepares the
		// sender for sending.
		wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");

		if (wxApi.getWXAppSupportAPI() == 0x0) { // 微信版本太低或没安装
			// The toast is shown here, so callers only need the returned flag.
			Toast.makeText(activity, "微信版本太低或没安装客户端", Toast.LENGTH_LONG).show();
			return false;
		}

		return true;
	}

	/**
	 * 分享web页面
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            描述
	 * @param pageUrl
	 *            web页面的地址
	 * @param toFriendCircle
	 *            <code>true</code> 表示分享到朋友圈
	 */
	public void sendWebPage(String title, String content,
			boolean toFriendCircle, String pageUrl, Bitmap thumbnail) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = pageUrl;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;

		// A null thumbnail leaves thumbData unset instead of failing.
		if (thumbnail != null) {
			msg.thumbData = Util.bmpToByteArray(thumbnail, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = generateTransaction("webpage");
		req.message = msg;
		// true selects the timeline scene, false a chat session.
		req.scene = toFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		wxApi.sendReq(req);
	}

	/**
	 * 发送文字内容，比如“今天天气真好”
	 * 
	 * @param text
	 *            文字内容
	 * @param content
	 *            描述
	 * @param toFriendCircle
	 *            <code>true</code> 表示分享到朋友圈
	 * @param thumbnail
	 *            缩率图
	 */
	public void sendText(String text, String content, boolean toFriendCircle,
			Bitmap thumbnail) {
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;

		if (thumbnail != null) {
			msg.thumbData = Util.bmpToByteArray(thumbnail, true);
		}

		msg.description = content;
		// The text doubles as the title, so the same string fills both.
		msg.title = text;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = generateTransaction("text");// transaction字段用于唯一标识一个请求
		req.message = msg;
		req.scene = toFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	/**
	 * 发送图片
	 * 
	 * @param bmp
	 *            图片
	 * @param toFriendCircle
	 *            <code>true</code> 表示分享到朋友圈
	 */
	public void sendImage(Bitmap bmp, boolean toFriendCircle) {
		// 初始化一个WXImageObject对象
		WXImageObject imgObj = new WXImageObject(bmp);

		// 用WXImageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// 设置缩略图
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
		// The source bitmap is recycled right after the 150x150 thumbnail is made, so it is
		// unusable once this call returns; ShareActivity's listeners null sharedBitmap afterwards.
		bmp.recycle();
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = generateTransaction("img");
		req.message = msg;
		req.scene = toFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;

		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	/**
	 * 发送应用数据
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            描述
	 * @param toFriendCircle
	 *            <code>true</code> 表示分享到朋友圈
	 * @param extInfo
	 *            附加信息
	 * @param thumbnail
	 *            缩率图
	 */
	public void sendAppData(String title, String content,
			boolean toFriendCircle, String extInfo, Bitmap thumbnail) {
		// 初始化一个WXAppExtendObject对象
		WXAppExtendObject appdata = new WXAppExtendObject();
		// This extInfo is what WXEntryActivity later reads back from a show-message request and
		// forwards as wx_share_url.
		appdata.extInfo = extInfo;

		// 用WXAppExtendObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = title;
		msg.description = content;
		msg.mediaObject = appdata;

		if (thumbnail != null) {
			msg.thumbData = Util.bmpToByteArray(thumbnail, true);
		}

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = generateTransaction("appdata");
		req.message = msg;
		req.scene = toFriendCircle ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;

		// 调用api接口发送数据到微信
		wxApi.sendReq(req);
	}

	/**
	 * 产生请求id，唯一表示一个请求
	 * 
	 * @param type
	 *            用户自定义， 可以为<code>null</code>
	 * @return 唯一表示一个请求的id
	 */
	private String generateTransaction(String type) {
		// Joins the type with the current time in milliseconds, e.g. type img at 1000 gives
		// img1000; a null type gives the digits alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
}
