/*
 * Builds shareable screenshots of an activity: a plain capture of the window's decor view, or a
 * longer capture that lays a header view, the full content of a ScrollView and a footer on top of
 * one another. The footer is a white strip 68dp high holding the share logo and the QR-code image
 * from the app resources. shoot writes the plain capture to a PNG file. findView walks the view
 * tree to choose the ScrollView whose whole content is drawn.
 */
package com.gf.mobile.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.gf.app.base.AppContext;
import com.gf.app.base.GFBaseActivity;
import com.gf.app.ui.UIHelper2;
import com.gf.quotation.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShot {
	private static final String TAG = "ScreenShot";

	public static ScrollView findScrollView(View root) {
		// Casts the root to ViewGroup and the found view to ScrollView; a null result from
		// findView is passed through as null.
		ScrollView scrollView = (ScrollView) findView((ViewGroup) root);
		return scrollView;
	}

	/**
	 * 查找最后一个可见且有尺寸的ScrollView（含子视图中的）
	 */
	public static View findView(ViewGroup parent) {
		View result = null;
		// Children are visited in order and each later match overwrites the earlier one, so the
		// last qualifying view in traversal order wins; null means no visible, non-zero-size
		// ScrollView was found.
		for (int i = 0; i < parent.getChildCount(); i++) {

			View child = parent.getChildAt(i);

			if (child.getVisibility() != View.VISIBLE || child.getHeight() <= 0
					|| child.getWidth() <= 0) {
				continue;
			}
			if (child instanceof ScrollView) {
				result = child;
				// The search stops at a ScrollView and does not look for nested ScrollViews inside
				// it.
				continue;
			}
			if (child instanceof ViewGroup) {
				child = findView((ViewGroup) child);
				// A subtree with no match keeps the previous result instead of clearing it.
				if (child != null) {
					result = child;
				}
			}
		}
		return result;
	}

	private static void savePic(Bitmap b, File file) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 does not change the output.
			b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	// 保存截图到文件
	public static void shoot(Activity a, File file) {
		if (file == null)
			return;
		// Missing parent directories are created before writing so the FileOutputStream can open
		// the file.
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		// Always saves the plain decor-view capture with the footer, not the header-and-scroll
		// variant.
		ScreenShot.savePic(ScreenShot.takeScreenShot(a), file);
	}

	/**
	 * 截屏
	 */
	public static Bitmap takeHeaderScreenShot(Activity activity,
			boolean isInScroll) {
		// View是你需要截图的View
		View rootView = activity.getWindow().getDecorView();
		// For GFBaseActivity, the capture target becomes the last visible ScrollView under its
		// root view instead of the decor view. Without one, the plain screen shot is taken.
		if (activity instanceof GFBaseActivity) {
			View scrollView = findScrollView(((GFBaseActivity) activity).getRootView());
			if (scrollView == null) {
				return takeScreenShot(activity);
			}
			rootView = scrollView;
		}

		// For a ScrollView, height ends as the height of its last child, i.e. the full scrollable
		// content rather than the visible viewport.
		int height = rootView.getHeight();
		if (rootView instanceof ScrollView) {
			ScrollView sv = (ScrollView) rootView;
			for (int i = 0; i < sv.getChildCount(); i++) {
				height = sv.getChildAt(i).getHeight();
			}
		}
		int beginScrollY = rootView.getScrollY();
		// The view is scrolled to the top before the drawing cache is built, and the saved offset
		// is restored afterwards, so the capture starts at the top without the user seeing a jump.
		rootView.scrollTo(0, 0);
		rootView.setDrawingCacheEnabled(true);
		rootView.buildDrawingCache();
		Bitmap content = Bitmap.createBitmap(rootView.getDrawingCache());
		// The larger of the cached height and the content height sets the content area; e.g. a
		// 1200px viewport over 3000px of content gives 3000.
		int contentHeight = Math.max(content.getHeight(), height);
		rootView.setDrawingCacheEnabled(false);
		rootView.destroyDrawingCache();
		rootView.scrollTo(0, beginScrollY);

		Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), contentHeight,
				Bitmap.Config.ARGB_4444);
		android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
		canvas.drawColor(Color.rgb(244, 244, 244));
		// Drawing the ScrollView's first child directly renders the whole content, including the
		// parts outside the viewport; the cached bitmap is only used for other views.
		if (rootView instanceof ScrollView && ((ScrollView) rootView).getChildCount() > 0) {
			((ScrollView) rootView).getChildAt(0).draw(canvas);
		} else {
			canvas.drawBitmap(content, 0, 0, null);
		}

		Bitmap heardBitmap = null;
		// The header is the first child of the capture target's parent, or, when isInScroll is
		// set, the first child of the great-grandparent, three levels up.
		ViewGroup traceParent = (ViewGroup) rootView.getParent();
		if (isInScroll) {
			traceParent = (ViewGroup) rootView.getParent()
					.getParent().getParent();
		}

		heardBitmap = Bitmap.createBitmap(traceParent.getChildAt(0).getWidth(),
				traceParent.getChildAt(0).getHeight(), Bitmap.Config.ARGB_4444);
		Canvas heardCanvas = new Canvas(heardBitmap);
		heardCanvas.drawColor(Color.WHITE);
		traceParent.getChildAt(0).draw(heardCanvas);

		Bitmap qrCode = BitmapFactory.decodeResource(AppContext.application
				.getResources(), R.drawable.share_qr_code_bg);
		Bitmap logo = BitmapFactory.decodeResource(AppContext.application
				.getResources(), R.drawable.share_logo);

		Bitmap footerBitmap = Bitmap.createBitmap(rootView.getWidth(),
				UIHelper2.dpToPx(AppContext.application, 68), Bitmap.Config.ARGB_4444);
		android.graphics.Canvas qrcanvas = new android.graphics.Canvas(
				footerBitmap);
		qrcanvas.drawColor(Color.WHITE);

		// The logo sits 10dp from the left and 18dp from the top; the QR image follows 20dp to its
		// right at 10dp from the top.
		qrcanvas.drawBitmap(logo, UIHelper2.dpToPx(AppContext.application, 10),
				UIHelper2.dpToPx(AppContext.application, 18), null);
		qrcanvas
				.drawBitmap(
						qrCode,
						UIHelper2.dpToPx(AppContext.application, 10)
								+ logo.getWidth()
								+ UIHelper2.dpToPx(AppContext.application, 20),
						UIHelper2.dpToPx(AppContext.application, 10), null);

		// Sections are stacked top to bottom; e.g. with a 150px header, 3000px of content and a
		// footer of F px, the content starts at y=150, the footer at y=3150, and the bitmap is
		// 3150+F high.
		Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				traceParent.getChildAt(0).getHeight() + contentHeight
						+ footerBitmap.getHeight(), Bitmap.Config.ARGB_4444);
		int position = 0;

		android.graphics.Canvas canvas1 = new android.graphics.Canvas(
				resultBitmap);
		canvas1.drawBitmap(heardBitmap, 0, position, null);
		position = traceParent.getChildAt(0).getHeight();
		canvas1.drawBitmap(bitmap, 0, position, null);
		position = position + contentHeight;
		canvas1.drawBitmap(footerBitmap, 0, position, null);
		return resultBitmap;
	}

	/**
	 * Captures the decor view as currently shown and appends the same 68dp logo-and-QR footer
	 * below it.
	 */
	public static Bitmap takeScreenShot(Activity activity) {
		// View是你需要截图的View
		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		// The cache bitmap is copied before destroyDrawingCache so the capture stays usable after
		// the cache is released.
		Bitmap content = Bitmap.createBitmap(view.getDrawingCache());
		view.destroyDrawingCache();

		Bitmap bm = BitmapFactory.decodeResource(AppContext.application
				.getResources(), R.drawable.share_qr_code_bg);

		Bitmap logo = BitmapFactory.decodeResource(AppContext.application
				.getResources(), R.drawable.share_logo);

		Bitmap footerBitmap = Bitmap.createBitmap(view.getWidth(),
				UIHelper2.dpToPx(AppContext.application, 68), Bitmap.Config.ARGB_4444);
		android.graphics.Canvas qrcanvas = new android.graphics.Canvas(
				footerBitmap);
		qrcanvas.drawColor(Color.WHITE);

		qrcanvas.drawBitmap(logo, UIHelper2.dpToPx(AppContext.application, 10),
				UIHelper2.dpToPx(AppContext.application, 18), null);
		qrcanvas
				.drawBitmap(
						bm,
						UIHelper2.dpToPx(AppContext.application, 10)
								+ logo.getWidth()
								+ UIHelper2.dpToPx(AppContext.application, 20),
						UIHelper2.dpToPx(AppContext.application, 10), null);

		// The output height is the view height plus the footer height, and the footer is drawn at
		// the captured bitmap's height, directly below the content.
		Bitmap resultBitmap = Bitmap.createBitmap(content.getWidth(), view
				.getHeight() + footerBitmap.getHeight(), Bitmap.Config.ARGB_4444);

		android.graphics.Canvas canvas = new android.graphics.Canvas(
				resultBitmap);
		canvas.drawBitmap(content, 0, 0, null);
		canvas.drawBitmap(footerBitmap, 0, content.getHeight(), null);

		return resultBitmap;
	}

}
