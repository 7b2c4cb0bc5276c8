/*
 * Copies as many bytes as both buffers allow from one buffer into another, advancing only the
 * destination's position.
 */
package app.gesture;

import java.nio.ByteBuffer;

public final class ByteBufferUtils {

    public static void copyBytes(ByteBuffer destination, ByteBuffer source) {
        if (source.hasArray()) {
            byte[] sourceArray = source.array();
            int sourceArrayOffset = source.arrayOffset();
            destination.put(sourceArray,
                    sourceArrayOffset + source.position(),
                    Math.min(destination.remaining(), source.remaining()));
        } else {
            int destinationSize = destination.remaining();
            byte[] buffer = new byte[Math.min(source.remaining(), destinationSize)];
            // Reading through a duplicate leaves the source's position unchanged, matching the
            // array branch, which reads the backing array directly at arrayOffset plus position.
            source.duplicate().get(buffer);
            destination.put(buffer);
        }
    }
}
