// A small stand-in for the AdvancedLuban library (me.shaohui.advancedluban), written from this
// project's callers; only the members they use.
package me.shaohui.advancedluban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Re-encodes an image as a smaller JPEG in a cache folder, off the main thread:
 * {@code Luban.compress(file, cacheDir).setMaxSize(kb).putGear(Luban.CUSTOM_GEAR).launch(listener)}.
 */
public class Luban {

    /** Compress to the size given with setMaxSize. */
    public static final int CUSTOM_GEAR = 4;

    /** Quality used when no size limit applies. */
    private static final int DEFAULT_QUALITY = 60;
    /** Longest side kept when no size limit applies. */
    private static final int DEFAULT_MAX_SIDE = 1280;

    private final File source;
    private final File cacheDir;
    private int maxSizeKb;
    private int gear = CUSTOM_GEAR;

    private Luban(File source, File cacheDir) {
        this.source = source;
        this.cacheDir = cacheDir;
    }

    public static Luban compress(File file, File cacheDir) {
        return new Luban(file, cacheDir);
    }

    /** Largest size of the result in kilobytes, used by CUSTOM_GEAR. */
    public Luban setMaxSize(int kb) {
        this.maxSizeKb = kb;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /**
     * Calls onStart, compresses on a worker thread, then calls onSuccess with the new file in the
     * cache folder, or onError, on the main thread.
     */
    public void launch(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                } catch (final Throwable e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "luban-compress").start();
    }

    private File compressNow() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a readable image: " + source);
        }

        boolean limited = gear == CUSTOM_GEAR && maxSizeKb > 0;
        int sample = 1;
        if (!limited) {
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= DEFAULT_MAX_SIDE) {
                sample *= 2;
            }
        }

        byte[] jpeg;
        while (true) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode image: " + source);
            }
            int quality = limited ? 90 : DEFAULT_QUALITY;
            jpeg = encode(bitmap, quality);
            while (limited && jpeg.length > maxSizeKb * 1024L && quality > 10) {
                quality -= 10;
                jpeg = encode(bitmap, quality);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            bitmap.recycle();
            // Still too big at the lowest quality: halve the dimensions and try again.
            if (!limited || jpeg.length <= maxSizeKb * 1024L || width <= 1 || height <= 1) {
                break;
            }
            sample *= 2;
        }

        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        File out = File.createTempFile("luban_", ".jpg", cacheDir);
        FileOutputStream fos = new FileOutputStream(out);
        try {
            fos.write(jpeg);
        } finally {
            fos.close();
        }
        return out;
    }

    private static byte[] encode(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        return bytes.toByteArray();
    }
}
