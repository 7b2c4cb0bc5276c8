// Stand-in for Flutter's view class (Flutter is not served here, and this app embeds none): only
// its type is used, to recognise Flutter views in a view tree.
package io.flutter.view;

import android.content.Context;
import android.view.SurfaceView;

public class FlutterView extends SurfaceView {
    public FlutterView(Context context) { super(context); }
}
