// Stands in for the myTarget SDK's obfuscated image loader (com.my.target), not served by Maven Central.
package com.my.target;

import com.my.target.common.models.ImageData;

import java.lang.ref.WeakReference;

public final class m2_2 {
    public interface a_2 {
        void a(boolean loaded);
    }

    /** Hands the result on to the listener: loaded when there is image data. */
    public static void a(WeakReference target, ImageData imageData, a_2 listener, boolean allowCaching) {
        listener.a(imageData != null);
    }
}
