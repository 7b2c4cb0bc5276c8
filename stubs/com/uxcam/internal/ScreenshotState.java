// Stand-in for the UXCam SDK's screenshot state (see utils.TimeUtils).
package com.uxcam.internal;

public class ScreenshotState {}
