/*
 * A surface view whose renderer is a GameRenderer, set when it is built; it records each new
 * surface size in static fields other code reads, and maps pause and resume onto the view's own
 * onPause and onResume.
 */
package com.solsatra.android.ANMP.GloftPPHM;

import android.content.Context;
import android.view.SurfaceHolder;

/** The game's surface view, rendered by GameRenderer. */
public class GameGLSurfaceView extends GLSurfaceView {

    /** Size of the surface, -1 until the surface has changed once. */
    public static int surfaceWidth = -1;
    public static int surfaceHeight = -1;

    public GameGLSurfaceView(Context context) {
        super(context);
        setRenderListener(new GameRenderer(context));
    }

    /** Whether the window of the game's surface view has focus. */
    public static boolean IsFocus() {
        return Game.glSurfaceView != null && Game.glSurfaceView.hasWindowFocus();
    }

    public void pauseRendering() {
        onPause();
    }

    public void resumeRendering() {
        onResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // The size is stored before super runs, so code reached from super.surfaceChanged already
        // reads the new size.
        surfaceWidth = w;
        surfaceHeight = h;
        super.surfaceChanged(holder, format, w, h);
    }

    public static native void nativePause();

    public static native void nativeResume();
}
