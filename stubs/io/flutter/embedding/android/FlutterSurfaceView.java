// Stand-in for Flutter's surface view (see io.flutter.view.FlutterView).
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterSurfaceView extends SurfaceView {
    public FlutterSurfaceView(Context context) { super(context); }
}
