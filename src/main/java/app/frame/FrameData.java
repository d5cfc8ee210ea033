/*
 * Holds a vision Frame together with the a_2 value created with it; BarcodeScanner compares that
 * value between calls to decide when to rebuild its detector.
 */
package app.frame;

import com.google.android.gms.vision.Frame;

import org.reactnative.camera.c.a_2;

public class FrameData {

  private Frame frame;
  private a_2 config;

  public FrameData(Frame frame, a_2 config) {
    this.frame = frame;
    this.config = config;
  }

    public a_2 getConfig() {
        return config;
    }
    public Frame getFrame() {
        return frame;
    }

}
