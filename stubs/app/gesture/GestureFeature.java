// Stand-in for the UXCam SDK's gesture-recording feature (see utils.TimeUtils): while a window has
// one, its touches go to the timeline's gesture detectors.
package app.gesture;

public final class GestureFeature {}
