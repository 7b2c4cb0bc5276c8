// Stand-in for the UXCam SDK's screenshot state (see utils.TimeUtils).
package eg;

public class ScreenshotState {}
