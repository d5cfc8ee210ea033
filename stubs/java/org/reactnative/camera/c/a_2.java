package org.reactnative.camera.c;

/**
 * Stand-in for the React Native camera library's frame size key (outside code, obfuscated name kept):
 * width, height and rotation of a frame, equal when all three are.
 */
public class a_2 {
    private final int width;
    private final int height;
    private final int rotation;

    public a_2(int width, int height) {
        this(width, height, 0);
    }

    public a_2(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 o = (a_2) other;
        return width == o.width && height == o.height && rotation == o.rotation;
    }

    @Override
    public int hashCode() {
        return (width * 31 + height) * 31 + rotation;
    }
}
