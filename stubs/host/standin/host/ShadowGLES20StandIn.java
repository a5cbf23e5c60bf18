/*
 * Stand-in for the device's OpenGL ES 2.0 driver, not a real one: it adds to Robolectric's GLES20
 * shadow the answers libGDX needs to start (a version string, compiled shaders, linked
 * programs) and keeps the clear colour. Every other GL call stays a no-op, so nothing is drawn.
 */
package standin.host;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20StandIn extends ShadowGLES20 {

    private static final float[] clearColor = new float[4];

    @Implementation
    protected static void glClearColor(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }

    @Implementation
    protected static void glGetFloatv(int pname, FloatBuffer params) {
        if (pname == GLES20.GL_COLOR_CLEAR_VALUE) {
            for (int i = 0; i < 4; i++) {
                params.put(params.position() + i, clearColor[i]);
            }
        }
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GLES20.GL_VERSION ? Device.GL_VERSION : "";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }
}
