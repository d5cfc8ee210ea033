/*
 * Loading runs synchronously on the calling thread, so onLoad, onPageChange or onError fire before
 * Configurator.load() returns; the library instead decodes the document in a background task and
 * calls back later.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for android-pdf-viewer's PDFView (not served), as react-native-pdf's PdfView uses it. It opens the
 * document with Android's own PdfRenderer, draws one page at a time fitted to the view by the fit policy and
 * scaled by the zoom, and turns the page on a horizontal or vertical fling (as swipeHorizontal says).
 * Password-protected documents cannot be opened by PdfRenderer and are reported as such; no table of
 * contents is read.
 */
public class PDFView extends View {
    private float minZoom = 1;
    private float maxZoom = 3;
    private float zoom = 1;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private Configurator config;
    private int page;
    private Bitmap pageBitmap;
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return config != null && config.onTap != null && config.onTap.onTap(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (config == null) {
                    return false;
                }
                float velocity = config.swipeHorizontal ? velocityX : velocityY;
                jumpTo(velocity < 0 ? page + 1 : page - 1);
                return true;
            }
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMidZoom(float midZoom) {
        // a double tap does not zoom here
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void zoomTo(float zoom) {
        this.zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        invalidate();
    }

    public boolean isRecycled() {
        return renderer == null;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return Collections.emptyList();
    }

    public void jumpTo(int page) {
        // An out-of-range page is ignored here, whereas the library's jumpTo clamps it to the
        // first or last page.
        if (renderer == null || page < 0 || page >= renderer.getPageCount()) {
            return;
        }
        this.page = page;
        pageBitmap = null;
        invalidate();
        if (config.onPageChange != null) {
            config.onPageChange.onPageChanged(page, renderer.getPageCount());
        }
        if (config.onPageScroll != null) {
            // The offset is always 0 here; the library reports how far the document has scrolled.
            config.onPageScroll.onPageScrolled(page, 0);
        }
    }

    public void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        try {
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (java.io.IOException e) {
            // already closed
        }
        descriptor = null;
        pageBitmap = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (pageBitmap == null) {
            PdfRenderer.Page current = renderer.openPage(page);
            float fit = fitScale(current.getWidth(), current.getHeight());
            pageBitmap = Bitmap.createBitmap(Math.max(1, Math.round(current.getWidth() * fit)),
                    Math.max(1, Math.round(current.getHeight() * fit)), Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            current.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            current.close();
        }
        Matrix matrix = new Matrix();
        matrix.setScale(zoom, zoom);
        canvas.drawBitmap(pageBitmap, matrix, null);
        if (config.onDraw != null) {
            config.onDraw.onLayerDrawn(canvas, pageBitmap.getWidth() * zoom, pageBitmap.getHeight() * zoom, page);
        }
    }

    private float fitScale(int pageWidth, int pageHeight) {
        float byWidth = (float) getWidth() / pageWidth;
        float byHeight = (float) getHeight() / pageHeight;
        if (config.fitPolicy == FitPolicy.WIDTH) {
            return byWidth;
        }
        if (config.fitPolicy == FitPolicy.HEIGHT) {
            return byHeight;
        }
        return Math.min(byWidth, byHeight);
    }

    private void load(Configurator config) {
        recycle();
        this.config = config;
        try {
            descriptor = getContext().getContentResolver().openFileDescriptor(config.uri, "r");
            renderer = new PdfRenderer(descriptor);
        } catch (SecurityException e) {
            recycle();
            fail(new Exception("Password required or incorrect password", e));
            return;
        } catch (Exception e) {
            recycle();
            fail(e);
            return;
        }
        page = Math.max(0, Math.min(config.defaultPage, renderer.getPageCount() - 1));
        invalidate();
        if (config.onLoad != null) {
            config.onLoad.loadComplete(renderer.getPageCount());
        }
        if (config.onPageChange != null) {
            config.onPageChange.onPageChanged(page, renderer.getPageCount());
        }
    }

    private void fail(Throwable t) {
        if (config.onError != null) {
            config.onError.onError(t);
        }
    }

    /** The document to open and how, set in a chain and applied by load(). */
    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private boolean swipeHorizontal;
        private FitPolicy fitPolicy = FitPolicy.WIDTH;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private OnTapListener onTap;
        private OnDrawListener onDraw;
        private OnPageScrollListener onPageScroll;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onError = listener;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        public Configurator onDraw(OnDrawListener listener) {
            onDraw = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            onPageScroll = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            this.fitPolicy = fitPolicy;
            return this;
        }

        // one page is drawn at a time, without annotations' own layer: these settings change nothing here
        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
