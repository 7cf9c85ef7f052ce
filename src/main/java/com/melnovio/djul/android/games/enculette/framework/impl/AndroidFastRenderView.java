/*
 * Runs the game loop on its own thread and copies an off-screen framebuffer bitmap onto this
 * SurfaceView. resume starts the thread and pause clears running and joins it, so pause needs a
 * prior resume. On each pass where at least 0.01 s has elapsed, the loop updates the current
 * screen. It presents and blits only when the game's hasUpdated flag is set. Otherwise it sleeps
 * for a growing interval to cut idle work.
 */
package com.melnovio.djul.android.games.enculette.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AndroidFastRenderView extends SurfaceView implements Runnable {

	AndroidGame game;
	Bitmap framebuffer;
	
	SurfaceHolder holder;
	
    Thread renderThread = null;
    /**
     * Volatile so that the loop on the render thread sees pause clearing it.
     */
    volatile boolean running = false;

	
	public AndroidFastRenderView(AndroidGame game, Bitmap framebuffer) {
        super(game);
        this.game = game;
        this.framebuffer = framebuffer;
        this.holder = getHolder();
        
        
    }
   
	
	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();	
	}      
	
	public void run() {
		Log.d("Frames", "launch of run AndroidFastRenderView");
		
		
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		float nbLoops = 0;
		float nbLoopsSaved = 0;
		
		// A frame runs only after 0.01 s. The idle sleep starts at 10 ms, grows by 1 ms per idle
		// pass up to 200 ms, and resets to 20 ms after a drawn frame.
		float minLoopTime = 0.01f;
		long sleepTime = 10L;
		long sleepTimeMax = 200L;
		long sleepTimeMin = 20L;
		
		Paint paint = new Paint();
		paint.setAntiAlias(true); 
		paint.setFilterBitmap(true);
		paint.setDither(true);
		
		
		float nbFrames = 0;
        while(running) {
            // Spins without sleeping until the surface becomes valid.
            if(!holder.getSurface().isValid()) {
                continue;
            }
            
            if(nbLoops > 100000) {
            	Log.d("stats", "setting loop stats to 0");
            	nbLoops = 0;
            	nbLoopsSaved = 0;
            }
            nbLoops++;
            
            
            // Seconds since the last frame ended; for example, 25,000,000 ns gives 0.025.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            
          
            if(deltaTime >= minLoopTime) {
            	if(nbFrames > 100000) {
                	Log.d("stats", "setting frame stats to 0");
                	nbFrames = 0;
                }
                nbFrames++;
                
                //update part
	           
                game.getCurrentScreen().update(deltaTime);
                
                // The screen is presented and copied to the surface only when something reported a
                // change, and the flag is cleared after posting.
                if(game.hasUpdated) {
	                sleepTime = sleepTimeMin;
	                
	                //present part
	                game.getCurrentScreen().present(deltaTime);
	                Canvas canvas = holder.lockCanvas();
	                if(canvas != null) {
	                	canvas.getClipBounds(dstRect);
	                	// A null source rect stretches the whole framebuffer over the canvas clip
	                	// bounds, using the filtered, dithered paint.
	                	canvas.drawBitmap(framebuffer, null, dstRect, paint);
	                	holder.unlockCanvasAndPost(canvas);
	                }
	                game.hasUpdated = false;
	                
                }
                // Reset only after a frame, so idle passes measure from the end of the last frame.
                startTime = System.nanoTime();
            } else {
                //reduces unnecessary hardware demand
            	if(sleepTime < sleepTimeMax) {
            		// Each idle pass lengthens the next sleep by 1 ms until the 200 ms cap.
            		sleepTime++;
            	}
                try { Thread.sleep(sleepTime); } catch(InterruptedException e) { e.printStackTrace(); }
                nbLoopsSaved++;
            }

            if(nbLoops % 1000 == 0) {
            	Log.d("stats", "% of loops saved : "+nbLoopsSaved/nbLoops);
            }
          
        }
    }      
	
	
	public void pause() {
		running = false;
		// Retries the join until it succeeds and ignores interrupts, so the render thread has
		// stopped before pause returns.
		while(true) {
			try {
				renderThread.join();
				break;
			} catch (InterruptedException ie) {
				
			}	
		}
	}
	
}
