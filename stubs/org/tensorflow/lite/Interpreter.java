// Stand-in for TensorFlow Lite's Interpreter (org.tensorflow:tensorflow-lite; its native runtime runs
// only on an Android device, and the edge model is not had): it is made from a model buffer and
// options, and runs no inference.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter {
    public Interpreter(ByteBuffer model, Options options) {}

    public static class Options {}
}
