/*
 * Callback that receives two ChannelBuffers together as a pair.
 */
package app.gesture;

public interface PairListener {
    void onPair(ChannelBuffers first, ChannelBuffers second);
}
