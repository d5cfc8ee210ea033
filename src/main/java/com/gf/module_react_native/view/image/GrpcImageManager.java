/*
 * Exposes an Android ImageView to React Native whose image bytes come through the trade client
 * rather than a plain URL load. Each src value builds a binary request, records it as the view's
 * latest and sends it; the callback decodes the bytes to a bitmap or falls back to a retry
 * drawable. Every outcome is reported to analytics with a status code, the elapsed milliseconds
 * and a tag holding the server name and image URL. View updates are posted to the UI thread and
 * dropped unless their request is still the latest for that view.
 */
package com.gf.module_react_native.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import app.grpc.client.GrpcClientImpl;
import app.grpc.message.ByteMessage;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.module_react_native.R;
import com.gf.trade.TradeCallback;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class GrpcImageManager extends SimpleViewManager<ImageView> {
    /**
     * Name under which React Native looks up this manager for the JavaScript component.
     */
    protected static final String REACT_CLASS = "GRPCImageView";
    protected static final String TAG = "GrpcImageManager";

    public static String HOSTIPADDRESS = "tag_hostipaddress";
    public static  String IMAGEURL = "tag_imageurl";
    public static String APPID = "hktrade";
    public static String CMD = "cmd";

    // Latest request sent for each view; only its response may change that view's image.
    private final Map<ImageView, TradeRequest> latestRequests = new WeakHashMap<ImageView, TradeRequest>();

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ImageView createViewInstance(ThemedReactContext reactContext) {
        return  new ImageView(reactContext);
    }

    @ReactProp(name = "src")
    public void setSource(final ImageView imageView, String source) {

        // A fresh object is made on each call; its identity, not its contents, marks which
        // response may update the view.
        final TradeRequest request=new TradeRequest();
        request.url=source;
        latestRequests.put(imageView, request);

        request.param="";
        request.extra="";
        request.binary = true;

        // Start time for the durations sent with every analytics event below.
        final long start= System.currentTimeMillis();

        final HashMap<String, String> tag= new HashMap<String, String>();
        tag.put(HOSTIPADDRESS, GrpcClientImpl.serverName);
        tag.put(IMAGEURL, source);

        TradeClient.getInstance().send(request, new TradeCallback<ByteMessage>(){

            @Override
            public void onError(int errorCode, String errorMessage) {
                long ftime=  System.currentTimeMillis() ;
                Log.e(GrpcImageManager.TAG, "errorCode:" +errorCode);
                // Status "-2" marks a failed request; the error message and code are joined as the
                // detail.
                AppContext.getAnalyticsApi().trackEvent(APPID, CMD, "-2", errorMessage + errorCode, (int) (ftime - start), tag,null);

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view has since been given a new src, so this older result must not
                        // overwrite it.
                        if (latestRequests.get(imageView) != request) return;
                        imageView.setImageResource(R.drawable.image_retry);//onError
                    }
                });

            }
            @Override
            public void onSuccess(ByteMessage response) {
                // Taken before decoding, so the reported duration excludes decode time.
                long ftime=  System.currentTimeMillis() ;
                try{
                    byte [] b = response.getData().toByteArray();
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                    // BitmapFactory returns null for bytes it cannot decode; throwing sends that
                    // case down the same failure path as any other error.
                    if (bitmap == null) {
                        throw new IllegalArgumentException("image data could not be decoded");
                    }
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (latestRequests.get(imageView) != request) return;
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                    AppContext.getAnalyticsApi().trackEvent(APPID, CMD, "0", "", (int) (ftime - start), tag,null);

                }catch (Throwable e){
                    Logger.error(TAG, e.toString());
                    // Status "-1" marks a response that arrived but could not be turned into an
                    // image, as distinct from "-2" for a failed request.
                    AppContext.getAnalyticsApi().trackEvent(APPID, CMD, "-1", e.toString(), (int) (ftime - start), tag,null);

                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (latestRequests.get(imageView) != request) return;
                            imageView.setImageResource(R.drawable.image_retry);
                        }
                    });

                }

            }
        });
    }
}
