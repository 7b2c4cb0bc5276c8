/*
 * Loads a quantized TensorFlow Lite model from the app's assets into an Interpreter and allocates
 * direct input and output buffers sized for it. All of this happens in the constructor, which
 * throws IOException if the asset cannot be opened or mapped.
 */
package app.ml;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import org.tensorflow.lite.Interpreter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class HedSegmenter {
    static final String LITE_MODEL_PATH = "models/hed_lite_model_quantize.tflite";
    public final Interpreter interpreter;
    public ByteBuffer inputBuffer = null;
    public ByteBuffer outputBuffer = null;
    public final int[] pixels = new int[65536];

    public HedSegmenter(Context context) throws IOException {
        // TextUtils.isEmpty(null) is true, so this always resolves to LITE_MODEL_PATH.
        String mappedModelPath = !TextUtils.isEmpty(null) ? null : LITE_MODEL_PATH;
        AssetFileDescriptor fileDescriptor = context.getAssets().openFd(mappedModelPath);
        long startOffset = fileDescriptor.getStartOffset();
        long declaredLength = fileDescriptor.getDeclaredLength();
        // Mapping from the start offset for the declared length reads just the model's bytes,
        // which can sit inside a larger file.
        MappedByteBuffer mappedByteBuffer = new FileInputStream(fileDescriptor.getFileDescriptor())
                .getChannel().map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        // The mapping stays valid once the descriptor, shared by the stream and its channel, is closed.
        fileDescriptor.close();
        Interpreter.Options interpreterOptions = new Interpreter.Options();
        interpreter = new Interpreter(mappedByteBuffer, interpreterOptions);
        // 786432 is 65536 × 12 bytes and the output's 262144 is 65536 × 4, matching the pixels
        // array's length. Both buffers use native byte order.
        inputBuffer = ByteBuffer.allocateDirect(786432);
        inputBuffer.order(ByteOrder.nativeOrder());
        outputBuffer = ByteBuffer
                .allocateDirect(262144);
        outputBuffer.order(ByteOrder.nativeOrder());
    }
}
