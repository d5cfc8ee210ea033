/*
 * Turns raw NV21 camera bytes or a Bitmap into FrameData. It configures a vision Frame and pairs
 * it with an a_2 built from the image size, and for camera bytes also from the rotation.
 */
package app.frame;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

import org.reactnative.camera.c.a_2;

public class FrameFactory {

    public static FrameData fromYuv(byte[] data, int width, int height, int rotation) {



    Frame.Builder frameBuilder = new Frame.Builder();

    // ByteBuffer.wrap shares the array instead of copying it, so later writes to data show up in
    // the frame. NV21 takes width*height*3/2 bytes, for example 460800 bytes for 640x480.
    frameBuilder.setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21);

    // Only 90, 180 and 270 select a rotated frame. Any other value, such as -90 or 45, falls
    // through to ROTATION_0.
    switch (rotation) {
      case 90:
        frameBuilder.setRotation(Frame.ROTATION_90);
        break;
      case 180:
        frameBuilder.setRotation(Frame.ROTATION_180);
        break;
      case 270:
        frameBuilder.setRotation(Frame.ROTATION_270);
        break;
      case 0:
      default:
        // no rotation needed
        frameBuilder.setRotation(Frame.ROTATION_0);
        break;
    }
      // The raw rotation argument is passed on, even when the switch fell back to ROTATION_0.
      a_2 config = new a_2(width, height,rotation);
    return new FrameData(frameBuilder.build(), config);
  }

    public static FrameData fromBitmap(Bitmap bitmap) {
        Frame.Builder frameBuilder = new Frame.Builder();

        frameBuilder.setBitmap(bitmap);
        a_2 config = new a_2(bitmap.getWidth(), bitmap.getHeight());
        return new FrameData(frameBuilder.build(), config);
    }
}
