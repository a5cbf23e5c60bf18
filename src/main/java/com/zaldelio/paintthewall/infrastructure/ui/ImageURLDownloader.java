/*
 * Loads an image from a URL into a TextureRegion and reports the outcome through an
 * ImageURLDownloaderListener, keeping a PNG copy in local storage named by the MD5 hex of the URL.
 * A cache hit is decoded and delivered synchronously on the calling thread. Otherwise a new thread
 * downloads and decodes the bytes, then hands the pixmap to the application thread through
 * postRunnable, where the Texture is created, the PNG is optionally written and didSuccess is
 * called. A static helper also masks a square pixmap to a circle.
 */
package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ImageURLDownloader {

    /**
     * Same as the three-argument form with caching on, so a saved copy is reused and a fresh
     * download is saved.
     */
    public void getTextureRegionFromURL(String URLString, final ImageURLDownloaderListener listener) {
        getTextureRegionFromURL(URLString, listener, true);
    }

    public void getTextureRegionFromURL(final String URLString, final ImageURLDownloaderListener listener, final boolean cache) {
        // XXX: May be wiser to do this asynchronously to not block up the main rendering thread
        final String imageName = (MD5(URLString) + ".png");
        final FileHandle savedImage = Gdx.files.local(imageName);
        // With cache false a saved file is ignored here and is not overwritten further down.
        if (savedImage.exists() && cache) {
            Pixmap pixmap = new Pixmap(savedImage);
            Texture texture = new Texture(pixmap);
            TextureRegion textureRegion = new TextureRegion(texture);
            listener.didSuccess(textureRegion);
            // The texture has already taken the pixel data, so the pixmap can be released after
            // delivery.
            if (!pixmap.isDisposed()) {
                pixmap.dispose();
            }
            return;
        }
        // didFail is called on this new thread rather than the application thread, so a listener
        // that touches UI state has to allow for that.
        new Thread(new Runnable() {

            /**
             * @param buffer byte array, inital size should be large enough to contain entire image, if possible.
             * @return returns and populates full file size
             */
            private int download(byte[] buffer, String url) {
                InputStream input = null;
                int total = 0;
                try {
                    URL urlp = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) urlp.openConnection();
                    connection.setDoInput(true);
                    connection.setDoOutput(false);
                    connection.setUseCaches(true);
                    connection.connect();
                    input = connection.getInputStream();
                    while (true) {
                        // A full buffer ends the download: it succeeds only if the body ends there.
                        if (total == buffer.length) {
                            return input.read() == -1 ? total : 0;
                        }
                        int readCount = input.read(buffer, total, buffer.length - total);
                        if (readCount == -1) {
                            break;
                        }
                        total += readCount;
                    }
                } catch (Exception e) {
                    // the caller reports the failure when 0 is returned
                    return 0;
                } finally {
                    // Runs on every exit, including the early returns, so the stream is closed
                    // whether the body fills the buffer, ends or throws.
                    StreamUtils.closeQuietly(input);
                }
                return total;
            }

            @Override
            public void run() {

                // The whole body must fit in 256 KiB; a returned size of 0 covers errors, an empty
                // body and a larger one. A body that isn't an image fails as well.
                byte[] data = new byte[256 * 1024];
                int size = download(data, URLString);
                if (size != 0) {
                    final Pixmap original;
                    try {
                        // Only the first size bytes of the 256 KiB buffer are decoded; the rest is
                        // ignored.
                        original = new Pixmap(data, 0, size);
                    } catch (GdxRuntimeException e) {
                        listener.didFail();
                        return;
                    }
                    final int originalWidth = original.getWidth();
                    final int originalHeight = original.getHeight();
                    // Example: a 300x200 image gives 512x256.
                    int width = MathUtils.nextPowerOfTwo(original.getWidth());
                    int height = MathUtils.nextPowerOfTwo(original.getHeight());
                    // TODO test if device supports non power of two pixmaps
                    if (!usePowerOfTwoForPixmap) {
                        width = originalWidth;
                        height = originalHeight;
                    }
                    final Pixmap potPixmap = new Pixmap(width, height, original.getFormat());
                    // With blending off, drawPixmap copies pixels, alpha included, instead of
                    // blending them onto the new pixmap's initial content.
                    potPixmap.setBlending(Pixmap.Blending.None);
                    potPixmap.drawPixmap(original, 0, 0, 0, 0, original.getWidth(), original.getHeight());
                    original.dispose();
                    // Texture creation needs the GL context, so it and the success callback are
                    // deferred to the application thread.
                    Gdx.app.postRunnable(new Runnable() {

                        @Override
                        public void run() {
                            Texture texture = new Texture(potPixmap);
                            // The region covers only the original pixels, e.g. 300x200 of a
                            // 512x256 texture, so any power-of-two padding stays hidden.
                            TextureRegion region = new TextureRegion(texture, 0, 0, originalWidth, originalHeight);
                            if (cache) {
                                // The padded pixmap is what gets saved, so a later cache hit loads
                                // the padded size and its region spans the whole texture.
                                PixmapIO.writePNG(savedImage, potPixmap);
                            }
                            listener.didSuccess(region);
                            potPixmap.dispose();
                        }
                    });
                } else {
                    listener.didFail();
                }
            }

        }).start();
        return;
    }


    private String encodedStringWithWhitespaces(String URLString) {
        try {
            return URLEncoder.encode(URLString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Returns a new RGBA8888 pixmap where pixels closer than w/2 to the point (w/2, h/2) are
     * copied and the rest are set to 0, which is transparent. Example for 4x4: (1,1) is about 1.41
     * from (2,2) and kept, (0,0) is about 2.83 and cleared. A non-square input is returned as is,
     * and the input is never disposed here.
     */
    public static Pixmap roundPixmap(Pixmap pixmapIn) {
        int w = pixmapIn.getWidth();
        int h = pixmapIn.getHeight();
        Pixmap pixmapOut = new Pixmap(pixmapIn.getWidth(), pixmapIn.getHeight(), Pixmap.Format.RGBA8888);

        if (w != h) {
            Gdx.app.log("error", "Cannot create round image if width != height");
            pixmapOut.dispose();
            return pixmapIn;
        }

        double rd = w;
        rd = rd / 2;
        double tmp;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {

                tmp = Math.sqrt((rd - x) * (rd - x) + (rd - y) * (rd - y));

                if (tmp < rd) {
                    pixmapOut.drawPixel(x, y, pixmapIn.getPixel(x, y));
                } else {
                    pixmapOut.drawPixel(x, y, 0x000000);
                }
            }
        }
        Gdx.app.log("info", "pixmal rounded!");
        return pixmapOut;
    }

    /**
     * Static, so it applies to every instance; read by the download thread when sizing the pixmap.
     */
    private static boolean usePowerOfTwoForPixmap; // whether to create a pixmap
    // and texture with a
    // power of two size

    public String MD5(String text) {
        // Returns the digest as lowercase hex, two digits per byte, or null if the runtime lacks
        // MD5; getBytes() uses the platform's default charset.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(text.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // OR-ing 0x100 forces three hex digits so the substring keeps a leading zero: byte
                // 0x0A becomes "10a", then "0a".
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }
}
