/*
 * Three renderer callbacks, for surface creation, size change and each frame; the size arrives as
 * two plain ints.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import javax.microedition.khronos.opengles.GL10;

/** The renderer calls a GLSurfaceView forwards to. */
public interface RenderListener {

    void onSurfaceCreated(GL10 gl);

    void onSurfaceChanged(int width, int height);

    void onDrawFrame(GL10 gl);
}
