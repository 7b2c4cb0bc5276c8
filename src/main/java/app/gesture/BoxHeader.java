package app.gesture;

/** An MP4 box's header: its four-character type, on jcodec's box header. */
public class BoxHeader extends org.jcodec.containers.mp4.boxes.Header {
    public BoxHeader(String fourcc) {
        super(fourcc);
    }
}
