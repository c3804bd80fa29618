package c.b.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

import c.b.b.b.j.a.ol2;

/**
 * Stand-in for the ad network's base banner view; b holds its controller.
 */
public class j extends FrameLayout {
    public final ol2 b = new ol2();

    public j(Context context) {
        super(context);
    }
}
