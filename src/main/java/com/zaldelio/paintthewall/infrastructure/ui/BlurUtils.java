package com.zaldelio.paintthewall.infrastructure.ui;

import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;

/**
 * Box blur for pixmaps. Each iteration averages every pixel with its neighbours within radius,
 * first along rows and then along columns; repeating it gets closer to a gaussian blur.
 */
class BlurUtils {

    /**
     * Returns a new RGBA8888 pixmap of the same size. The source is disposed when disposeSource is
     * true, so callers must not use it afterwards.
     */
    static Pixmap blur(Pixmap source, int radius, int iterations, boolean disposeSource) {
        int width = source.getWidth();
        int height = source.getHeight();
        Pixmap result = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        result.setBlending(Pixmap.Blending.None);
        result.drawPixmap(source, 0, 0);
        if (disposeSource) {
            source.dispose();
        }

        ByteBuffer pixelsBuffer = result.getPixels();
        byte[] pixels = new byte[width * height * 4];
        pixelsBuffer.position(0);
        pixelsBuffer.get(pixels);
        byte[] pass = new byte[pixels.length];
        for (int i = 0; i < iterations; i++) {
            blurPass(pixels, pass, width, height, radius, 4, width * 4);
            blurPass(pass, pixels, height, width, radius, width * 4, 4);
        }
        pixelsBuffer.position(0);
        pixelsBuffer.put(pixels);
        pixelsBuffer.position(0);
        return result;
    }

    /**
     * Blurs every line of length pixels along one axis. step is the byte distance between two
     * pixels of a line and lineStep the distance between two lines.
     */
    private static void blurPass(byte[] in, byte[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            for (int channel = 0; channel < 4; channel++) {
                int start = line * lineStep + channel;
                for (int i = 0; i < length; i++) {
                    int from = Math.max(0, i - radius);
                    int to = Math.min(length - 1, i + radius);
                    int sum = 0;
                    for (int j = from; j <= to; j++) {
                        sum += in[start + j * step] & 0xFF;
                    }
                    out[start + i * step] = (byte) (sum / (to - from + 1));
                }
            }
        }
    }
}
