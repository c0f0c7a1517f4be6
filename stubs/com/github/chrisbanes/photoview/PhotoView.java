// Stand-in for PhotoView (com.github.chrisbanes.photoview), not served by any registry: an image view that holds its zoom limit and shows the image unzoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public float maximumScale = 3f;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaximumScale(float scale) {
        this.maximumScale = scale;
    }
}
