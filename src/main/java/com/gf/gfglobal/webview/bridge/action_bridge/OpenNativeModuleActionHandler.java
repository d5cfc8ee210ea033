/*
 * Dispatches web page requests to native features: opening another web page from a plain URL or
 * from a bizId and relative path resolved by ArmsManager, closing the host activity or hiding its
 * title bar, passing a page request to React Native, sharing a link or a screenshot, and picking a
 * picture. Picture upload spans three calls. take() makes a target file URI in imageUri and starts
 * a chooser with request code 1504. onActivityResult then Base64-encodes either the returned
 * content URI or the camera file through encodeBase64File. onPicUploadSuccess posts the result on
 * mHandler as a message with what 1.
 */
package com.gf.gfglobal.webview.bridge.action_bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.gf.app.base.AppContext;
import com.gf.app.share.ShareActivity;
import com.gf.app.util.Logger;
import com.gf.gfglobal.webview.CommonWebviewAcitivty;
import com.gf.mobile.common.util.ScreenShot;
import com.gf.mobile.components.arms.ArmsManager;
import com.gf.module_react_native.ReactNativeManager;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OpenNativeModuleActionHandler extends BaseActionHandler {

	public static final String TAG = "OpenNativeModuleActionHandler";
	private String mOnSuccessCallback;
	private String mOnErrorCallback;

	public OpenNativeModuleActionHandler(Activity activity, Handler handler, WebView webView) {
		super(activity, handler, webView);
	}

	/**
	 * 处理h5跳转本地各种模块事件分发
	 *
	 * @param actionName 事件名
	 */
	@Override
	public void handleAction(final String actionName, final String jsonStrValue, final String onSuccessCallback, final String onErrorCallback) {
		// Each call overwrites these, so a picture result is delivered to the callbacks of the
		// latest request, even one made while the chooser was open.
		this.mOnSuccessCallback = onSuccessCallback;
		this.mOnErrorCallback = onErrorCallback;

		Logger.logVerbose(TAG,"handleAction actionName " + actionName + " jsonStrValue " + jsonStrValue + " onSuccessCallback "
				+ onSuccessCallback + " onErrorCallback " + onErrorCallback);

		// Only picture_upload answers the page through a callback; unmatched names are silently
		// ignored.
		switch (actionName) {
            case "open_webview":
                {
                    String url = "";
                    String title = "";

                    boolean hasTab = false;

                    try {
                        final JSONObject json = new JSONObject(jsonStrValue);
                        title = json.optString("title");
                        url = json.optString("url");
                        hasTab = json.optBoolean("hideTitleBar");
                    } catch (Exception e) {
                        Logger.logVerbose(TAG, "" + e.toString());
                        String errorMessage = "" + e.toString();
                    }
                    if (!TextUtils.isEmpty(url)) {
                        // The flag passed is the negation of "hideTitleBar": true in the JSON
                        // gives false here.
                        AppContext.getAnalyticsApi().initAccountWithFlag(mActivity, url, title, !hasTab);
                    }
                    break;
                }
            case "close_webview":
                {
                    Logger.logVerbose(TAG, "close webview");
                    // Skips finish() when the activity is already finishing.
                    if (!mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                    break;
                }
            case "hide_title_bar":
                {
                    if (mActivity instanceof CommonWebviewAcitivty) {
                        // Posted through mHandler, so hideTitle runs on the thread that handler is
                        // bound to rather than the calling thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ((CommonWebviewAcitivty) mActivity).hideTitle();
                            }
                        });
                    }
                    break;
                }
            case "open_arms_app":
                {
                    String appendPath = null;
                    String title = null;
                    String bizId = null;
                    String remoteUrl = null;
                    boolean hideTitleBar = false;

                    try {
                        final JSONObject json = new JSONObject(jsonStrValue);
                        bizId = json.optString("bizId");
                        appendPath = json.optString("relativePath");
                        title = json.optString("title");
                        remoteUrl = json.optString("remoteUrl");
                        hideTitleBar = json.optBoolean("hideTitleBar");
                    } catch (Exception e) {
                        Logger.logVerbose(TAG, "" + e.toString());
                        String errorMessage = "" + e.toString();
                    }

                    String finalUrl = ArmsManager.getInstance(AppContext.application).getUrl(bizId,appendPath);

                    Logger.logVerbose(TAG, "Arms open app 调接口:bizId=" + bizId + ",appendPath=" + appendPath);

                    if (!TextUtils.isEmpty(finalUrl)) {
                        // The JSON title is not used here; an empty title is passed.
                        AppContext.getAnalyticsApi().initAccountWithFlag(mActivity, finalUrl, "", !hideTitleBar);
                    }
                    break;
                }

            case "picture_upload":
                {
                    take();
                    break;
                }
            case "jump_to_native":
                {
                    if (!mActivity.isFinishing()) {
                        // The hosting activity is finished first, then the raw JSON string is sent
                        // unchanged as an "openPage" event.
                        mActivity.finish();
                    }

                    ReactNativeManager.getReactPackage().sendEvent("openPage", jsonStrValue);
                    break;
                }
            case "share_url":
                {
                    String title;
                    String subTitle;
                    String imageUrl;
                    String url;
                    try {
                        // getString throws on any absent key, so title, description, url and image
                        // are all required; a failure is only logged and nothing is shared.
                        final JSONObject json = new JSONObject(jsonStrValue);
                        title = json.getString("title");
                        subTitle = json.getString("description");
                        url = json.getString("url");
                        imageUrl = json.getString("image");
                        //分享链接
                        ShareActivity.shareWebPage(mActivity, title, subTitle, url, imageUrl, true);
                    } catch (Exception e) {
                        Logger.logVerbose(TAG, "" + e.toString());

                    }
                    break;
                }
            case "share":
                {
                    final Activity activity = mActivity;
                    Logger.info(TAG, "share");
                    if (activity != null) {
                        // The screenshot is taken on the UI thread; a null snapshot abandons the
                        // share without telling the page.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //截取屏幕产生快照
                                Bitmap snapshot = ScreenShot.takeScreenShot(activity);
                                if (snapshot == null) {
                                    Logger.info(TAG, "toShare error, takeScreenShot fail!!!");
                                    return;
                                }
                                //分享图片
                                ShareActivity.shareImage(activity, snapshot);
                            }
                        });
                    } else {
                        Logger.error(TAG, "current activity is null");
                    }
                    break;
                }
		}

	}

	@Override
	public String getName() {
		return TAG;
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.logVerbose(TAG, "executeOnActivityResult  requestCode " + requestCode + " resultCode " + resultCode);
        // 1504: request code of the picture chooser started in take()
        if (requestCode != 1504) {
            return;
        }
        // Any other result, such as a cancelled chooser, calls the error callback with an empty
        // message.
        if (resultCode == Activity.RESULT_OK) {
            String base64Str = "";
            // The camera saves to imageUri and may answer with an intent that has no data.
            if (data == null || data.getData() == null) {
                // With no capture target set, base64Str stays empty and the page still gets a
                // success reply carrying "".
                if (this.imageUri != null) {
                    try {
                        base64Str = encodeBase64File(imageUri.toString());
                    } catch (Throwable e) {
                        Logger.error(TAG, e.toString());
                    }
                }
            } else {
                // A gallery pick arrives as a URI string here; encoding failures are logged and
                // leave base64Str empty.
                final String uriString = data.getDataString();
                if (uriString != null) {
                    try {
                        base64Str = "" + encodeBase64File(uriString);
                    } catch (Throwable e) {
                        Logger.error(TAG, e.toString());
                    }
                }
            }
            // A success reply is sent even when encoding failed, in which case the message is "".
            onPicUploadSuccess(base64Str, mOnSuccessCallback);
        } else {
            onError("", mOnErrorCallback);
        }
    }

	private Uri imageUri;

	private void take() {

        // Camera shots are saved under a "gfglobal" folder in the shared Pictures directory.
        File retDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gfglobal");
        // Create the storage directory if it does not exist
        if (!retDir.exists()) {
            retDir.mkdirs();
        }
        // The file name is made unique by the current time in milliseconds, giving names like
        // IMG_<millis>.jpg; the URI is kept for onActivityResult.
        imageUri = Uri.fromFile(new File(retDir + File.separator + "IMG_"+ String.valueOf(System.currentTimeMillis()) +".jpg"));

        final List<Intent> cameraIntents = new ArrayList<>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = mActivity.getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

        // One explicit intent is built per installed camera activity, each told through
        // EXTRA_OUTPUT to write its picture to imageUri.
        for(ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new android.content.ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        // The chooser lists gallery pickers from galleryIntent, with the camera intents added as
        // extra initial entries.
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        // onActivityResult ignores every request code except this one.
        mActivity.startActivityForResult(chooserIntent, 1504);
    }

    /**
     * Takes a URI string, not a plain path: any scheme other than "file" is read through the
     * content resolver, and "file" URIs are read from disk.
     */
    public static String encodeBase64File(final String filePath) throws Exception {
        // A gallery pick is a content URI, read through the content resolver.
        Uri uri = Uri.parse(filePath);
        if (!"file".equals(uri.getScheme())) {
            InputStream in = AppContext.application.getContentResolver().openInputStream(uri);
            try {
                // Base64.DEFAULT breaks lines every 76 characters; removing CR and LF makes a
                // single-line string for the page.
                return Base64.encodeToString(ByteStreams.toByteArray(in), Base64.DEFAULT).replaceAll("\r|\n", "");
            } finally {
                in.close();
            }
        }
        // Get file from its URI
        File file = new File(new URI(filePath));
        // A missing file yields "" instead of throwing, and onActivityResult still replies with
        // success.
        if (!file.exists()) {
            Logger.error(TAG, "file not exist");
            return "";
        }
        // Get the file's size and then read it into a byte[]
        FileInputStream fs = new FileInputStream(file);
        // The whole file is read into one buffer sized from its length as an int.
        int len = (int) file.length();
        byte buf[] = new byte[len];
        fs.read(buf);
        fs.close();
        return Base64.encodeToString(buf, Base64.DEFAULT).replaceAll("\r|\n", "");
	}

	/**
	 * message carries the Base64 payload and success the JS callback name, under "comm_message"
	 * and "comm_callback"; mHandler must be non-null, since it is used without a check.
	 */
	public void onPicUploadSuccess(String message, String success) {
		Bundle data = new Bundle();
		data.putString("comm_callback", success);
		data.putString("comm_message", message);
		Message msgMessage = mHandler.obtainMessage();
		msgMessage.setData(data);
		msgMessage.what = 1;
		mHandler.sendMessage(msgMessage);
	}
}
