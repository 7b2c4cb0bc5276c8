/*
 * Sizes and allocates int sample planes for a multi-channel image with per-channel subsampling
 * shifts; create pools all channels of one type into a single plane.
 */
package app.gesture;

public final class ChannelBuffers {
    public final ChannelConfig config;
    public final int height;
    public final int[][] planes;
    public final int width;

    public ChannelBuffers(int width, int height, int[][] planes, ChannelConfig config) {
        this.width = width;
        this.height = height;
        this.planes = planes;
        this.config = config;
    }

    public static ChannelBuffers create(int width, int height, ChannelConfig config) {
        int[] sizes = new int[4];
        for (int n = 0; n < config.channelCount; ++n) {
            int type = config.channelTypes[n];
            // Channel types must lie in 0..3; a 16x16 image with shifts 1 and 1 adds 8*8 = 64 ints
            // to that type's total.
            sizes[type] = sizes[type] + (width >> config.widthShifts[n]) * (height >> config.heightShifts[n]);
        }
        int count = 0;
        for (int n = 0; n < 4; ++n) {
            count += (sizes[n] != 0 ? 1 : 0);
        }
        // Empty types get no array, so a plane's index is its rank among non-empty types, not its
        // type number.
        int[][] planes = new int[count][];
        int index = 0;
        for (int n = 0; n < 4; ++n) {
            if (sizes[n] != 0) {
                planes[index] = new int[sizes[n]];
                index++;
            }
        }
        return new ChannelBuffers(width, height, planes, config);
    }

    public final int heightAt(int n) {
        return this.height >> this.config.heightShifts[n];
    }

    public final int widthAt(int n) {
        return this.width >> this.config.widthShifts[n];
    }
}
