/*
 * Base for message types that keep some values in an Android Bundle and print those values in
 * toString.
 */
package app.grpc.message;

import android.os.Bundle;

public class BundleBase {
    protected Bundle bundle = new Bundle(this.getClass().getClassLoader());

    @Override
    public String toString() {
        // Only Bundle contents appear, so ErrorResult's code and message show while plain subclass
        // fields, such as those of ServiceRequest, do not.
        return this.getClass().getSimpleName() + "." + bundle.toString();
    }
}
