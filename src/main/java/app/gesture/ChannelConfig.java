package app.gesture;

import org.jcodec.common.model.ColorSpace;

/** The channel layout of a picture, taken from jcodec's ColorSpace: each channel's plane type and size shifts. */
public final class ChannelConfig {
    public final int channelCount;
    public final int[] channelTypes;
    public final int[] widthShifts;
    public final int[] heightShifts;

    public ChannelConfig(ColorSpace colorSpace) {
        this.channelCount = colorSpace.nComp;
        this.channelTypes = colorSpace.compPlane;
        this.widthShifts = colorSpace.compWidth;
        this.heightShifts = colorSpace.compHeight;
    }
}
