package com.norritec.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows image files as small previews. Each file is decoded once, scaled down to about the
 * preview size, on a background thread; the result is kept in memory for later rows.
 */
public class ImageLoader {
    final int previewSize = 96;
    HashMap<String, Bitmap> cache = new HashMap<>();
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    /**
     * The view is tagged with the path, so a recycled row that meanwhile shows another file does
     * not take this preview.
     */
    public void DisplayImage(final String path, final ImageView imageView) {
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap == null) {
                            return;
                        }
                        cache.put(path, bitmap);
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int scale = 1;
        while (bounds.outWidth / (scale * 2) >= previewSize && bounds.outHeight / (scale * 2) >= previewSize) {
            scale *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }
}
