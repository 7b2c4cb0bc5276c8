// Stand-in for the UXCam SDK's timeline listener type (see utils.TimeUtils).
package app.gesture;

public interface TimelineListener {}
