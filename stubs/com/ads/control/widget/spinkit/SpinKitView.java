// Stand-in for the Apero ads SDK view SpinKitView; the stand-in SDK answers no fill.
package com.ads.control.widget.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
