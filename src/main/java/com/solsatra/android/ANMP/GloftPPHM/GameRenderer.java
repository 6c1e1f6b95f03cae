package com.solsatra.android.ANMP.GloftPPHM;

import android.content.Context;
import android.view.Display;

import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements RenderListener
{
	public static final boolean DEBUG_MODE = false;

	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static final int TARGET_FPS = 25;
	public static int frameIntervalMs = 1000 / TARGET_FPS;
	public static Context context = null;
	public static final boolean log = true;
	static long lastLoopStartTime = 0;
	public static boolean useFrameThrottle = true;

	/**
	 * Constructor. Disables frame throttling on some devices and stores the screen
	 * dimensions in landscape orientation.
	 */
	public GameRenderer( final Context context )
	{
		// Matching is by substring of the lower-cased model string.
		if ( Game.deviceModel.indexOf("i9300") != -1 ||
         	Game.deviceModel.indexOf("i9100") != -1 ||
         	Game.deviceModel.indexOf("i9000") != -1 ||
         	Game.deviceModel.indexOf("i535") != -1 ||
         	Game.deviceModel.indexOf("i747") != -1 ||
			Game.deviceModel.indexOf("nexus") != -1 ||
         	Game.deviceModel.indexOf("sc-0") != -1 ||
         	Game.deviceModel.indexOf("evo 4g") != -1 ||
			Game.deviceModel.indexOf("pc36100") != -1)
         	useFrameThrottle = false;

		GameRenderer.context = context;
		final Display display = Game.activeGame.getWindowManager().getDefaultDisplay();
		if ( display.getWidth() > display.getHeight() )
		{
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		else
		{
			screenWidth = display.getHeight();
			screenHeight = display.getWidth();
		}
	}

	/** Called when the surface is resized; the larger side is used as the width */
	@Override
	public final void onSurfaceChanged( int width, int height )
	{
		if (height >= width)
		{
			int tmp = width;
			width = height;
			height = tmp;
		}

		screenWidth = width;
		screenHeight = height;
        nativeResize(width, height);
		
		// The flag is used once: the first resize after it is set reports 1, and later resizes
		// report 0.
		if (GLSurfaceView.reduceSurface) 
		{
            nativeNotifyReduceSurface(1);
            GLSurfaceView.reduceSurface = false;
        } 
		else 
		{
            nativeNotifyReduceSurface(0);
        }
	}

	/** Called when the surface is created or recreated */
	@Override
	public final void onSurfaceCreated( final GL10 gl )
	{
		// Blocks the GL thread in 50 ms steps until both surface sides are known.
		while (GameGLSurfaceView.surfaceWidth == -1 || GameGLSurfaceView.surfaceHeight == -1)
		{
	         try
	         {
	             Thread.sleep(50L);
	         }
	         catch (Exception e)
	         {
	             e.printStackTrace();
	         }
		}
		
		final int[] param = new int[1];
		gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, param, 0);
		
		Game.maxTextureSize = param[0];
		Game.GetPhoneInfo();
		Game.nativeInit();
		nativeInit(Game.getManufacture(), GameRenderer.screenWidth, GameRenderer.screenHeight, Game.versionName);		
	}

	/** Destroys the native renderer */
	public static native void nativeDestroy();

	/** Native methods */
	private static native void nativeInit(int p_manufacture, int p_width, int p_height, String p_version);
	private static native void nativeNotifyReduceSurface(int p_Reduce);
	private static native void nativeRender();
	private static native void nativeResize(int nv_w, int nv_h);
	
	/** Empty handler for a lost surface */
	private static void onSurfaceLost()
	{
	}
	
	public static boolean lowFpsMode = false;

	/**
	 * Main render loop. Called on every frame.
	 * Handles pause/resume, FPS throttling, and native render calls.
	 */
	@Override
	public final void onDrawFrame( final GL10 gl )
	{
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// Without focus, the frame is cleared but not rendered, and the loop slows to one pass per
		// 200 ms.
		if (!GameGLSurfaceView.IsFocus())
		{
			try
		    {
		        Thread.sleep(200L);
		    }
		    catch (Exception e){};
		    return;
		}
		// The first focused frame after initialization only resumes the native side and draws
		// nothing.
		if (Game.initialized && Game.glSurfaceView != null)
		{
			GameGLSurfaceView.nativeResume();
			Game.initialized = false;
			return;
		}
		try
		{
		    Game.hideSolsatraLogo();
		}
		catch (Exception e) { };
		
		if (lowFpsMode)
		{
        	// Low FPS mode targets 20 FPS, a 50 ms budget.
        	frameIntervalMs = 1000 / 20;
		}
		else
		{
			frameIntervalMs = 1000 / TARGET_FPS;
		}
		
		// Frame throttling in low FPS mode
		if (lowFpsMode && useFrameThrottle)
		{
			// With throttling on, low FPS mode sleeps a fixed 30 ms and ignores the leftover
			// budget.
			try { Thread.sleep(30L); } catch (Exception e) { }
		}
		else if (lowFpsMode && pendingSleepMs > 0)
		{
			// Sleep for the time left over from the previous frame
			if (pendingSleepMs > 100L) pendingSleepMs = 100L;
			try { Thread.sleep(pendingSleepMs); } catch (Exception e) { }
		}
		
		// Normal FPS limiting
		if (!lowFpsMode && pendingSleepMs > 0)
		{
			// The cap keeps one sleep at or below 100 ms, whatever the leftover value.
			if (pendingSleepMs > 100L) pendingSleepMs = 100L;
			try {Thread.sleep(pendingSleepMs);} catch (Exception e) { }
		}
		
		long loopStartTime = System.currentTimeMillis();
		// Render one frame natively
		nativeRender();
		// Time left in this frame's budget, slept off at the start of the next frame. At 25 FPS
		// the budget is 40 ms, so a 15 ms render leaves 25 ms. An overrun gives a negative value,
		// and then no sleep happens.
		pendingSleepMs = frameIntervalMs - (System.currentTimeMillis() - loopStartTime);
	}
	
	long pendingSleepMs = 0;
}
