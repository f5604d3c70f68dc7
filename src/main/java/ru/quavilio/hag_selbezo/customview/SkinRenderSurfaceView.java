/*
 * OpenGL surface that shows a SkinRenderer and turns touches into part picking and model rotation.
 * A touch-down asks the renderer to pick the part under the finger and waits for it, and a second
 * down on the same part within 500 ms turns the view to a side orientation. Drags rotate the model
 * by the scaled movement. The UI thread and render thread share state only through public renderer
 * fields that this class sets and then polls, such as picking and the capture pair. setRenderer
 * must be called before touches, setRenderMode or setSelectedPart, which all dereference renderer.
 */
package ru.quavilio.hag_selbezo.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.Objects;

import render.SkinRenderer;

import ru.quavilio.hag_selbezo.model.Quaternion;
import ru.quavilio.hag_selbezo.model.TexturedModel;

public class SkinRenderSurfaceView extends GLSurfaceView {
	public SkinRenderer renderer;
	public float downX;
	public float downY;
	public float touchX;
	public float touchY;
	public float perspective = 0.7F;
	public int selectedPart = -1;
	public boolean canTouch = true;
	public boolean outerVisible;
	public boolean autoRotate;
	public long lastTouchTime;
	public Bitmap capturedImage;

	public SkinRenderSurfaceView(Context context) {
		super(context);
		setZOrderOnTop(true);
		// 8 bits for each of RGBA, a 16-bit depth buffer and no stencil. Together with
		// setZOrderOnTop and the RGBA_8888 surface format, the GL surface draws above the window
		// and can show transparent pixels.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		getHolder().setFormat(PixelFormat.RGBA_8888);
	}

	/**
	 * Returns null without a renderer. The first successful capture is cached in capturedImage and
	 * handed back on every later call until that field is reset.
	 */
	public Bitmap getCurrentCapturedImage() {

		if (renderer == null) return null;

		if (capturedImage == null) {

			// Cleared before the request, so a frame delivered at once is not wiped out.
			renderer.capturedBitmap = null;
			renderer.captureRequested = true;
			// In render-when-dirty mode no frame is drawn, and none captured, until one is asked for.
			requestRender();

			// wait until the render thread has delivered the frame
			while (renderer.capturedBitmap == null) {
				try {
					Thread.sleep(1L);
				} catch (InterruptedException ex) {
				}
			}

			capturedImage = renderer.capturedBitmap;
		}

		return capturedImage;
	}

	public boolean getOuterVisible() {
		return outerVisible;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(MotionEvent event) {

		if (canTouch) {

			getParent().requestDisallowInterceptTouchEvent(true);
			int action = event.getAction();

			if (action == MotionEvent.ACTION_DOWN) {

				if (renderer != null) {
					renderer.autoRotate = false;
				}

				downX = event.getX();
				downY = event.getY();
				// Passes the touch-down point to the renderer, then requests a frame so the render
				// thread performs the pick. The loop below blocks this thread until the renderer
				// clears picking.
				renderer.pickAt(new float[]{
								   downX,
								   downY});
				requestRender();

				while (renderer.picking) {
					try {
						Thread.sleep(1L);
					} catch (InterruptedException ex) {
					}
				}

				long currentTime = System.currentTimeMillis();

				// Double tap: a down less than 500 ms after the previous one, on the same part the
				// previous down picked. For example, downs at 1000 ms and 1400 ms on the same part
				// qualify, but a second down at 1600 ms does not.
				if (currentTime - lastTouchTime < 500L) {

					if (selectedPart == renderer.selectedPart) {

						Objects.requireNonNull(renderer);
						// Maps a part path to an index from 0 to 5, which then selects the side
						// name and target quaternion below, with unknown paths treated as 0.
						String partPath = "parts/1";
						int part;
						if (partPath.equalsIgnoreCase("parts/1")) {
							part = 0;
						} else if (partPath.equalsIgnoreCase("parts/2")) {
							part = 1;
						} else if (partPath.equalsIgnoreCase("parts/3")) {
							part = 2;
						} else if (partPath.equalsIgnoreCase("parts/4")) {
							part = 3;
						} else if (partPath.equalsIgnoreCase("parts/5")) {
							part = 4;
						} else if (partPath.equalsIgnoreCase("parts/6")) {
							part = 5;
						} else {
							part = 0;
						}

						Quaternion quaternion;

						switch (part) {

							case 0: {renderer.sideName = "FRONT"; quaternion = new Quaternion(1, 0, 0, 0);};
								break;

							case 1: {renderer.sideName = "BACK"; quaternion = new Quaternion(0, 0, -1, 0);};
								break;

							case 2: {renderer.sideName = "LEFT"; quaternion = new Quaternion(1, 0, 1, 0);};
								break;

							case 3: {renderer.sideName = "RIGHT"; quaternion = new Quaternion(1, 0, -1, 0);};
								break;

							case 4: {renderer.sideName = "TOP"; quaternion = new Quaternion(1, -1, 0, 0);};
								break;

							case 5: {renderer.sideName = "BOTTOM"; quaternion = new Quaternion(1, 1, 0, 0);};
								break;

							default: {
									renderer.sideName = "FRONT"; quaternion = new Quaternion(1, 0, 0, 0);
								}
						}

						// The target rotation is applied only when nothing was picked (-1) or part
						// 1 was picked, and the models' own toRotation values are overwritten only
						// when nothing was picked.
						if (renderer.selectedPart == -1 || renderer.selectedPart == 1) {

							renderer.targetRotation = quaternion;

							if (renderer.selectedPart == -1 && renderer.models != null) {
								for (TexturedModel item : renderer.models) {

									item.toRotation = quaternion;
								}
							}
						}

						renderer.rotate(0, 0, 0, 10);

						// Auto-rotation resumes only if it is enabled and the previously stored
						// selection was none or part 1.
						if (autoRotate) {

							if (selectedPart == -1 || selectedPart == 1) {
								renderer.autoRotate = true;
							}
						}
					}
				}
				lastTouchTime = currentTime;

				// Raises selectionChanged only when a real part (index 0 or more) was picked.
				if (!renderer.selectionChanged && renderer.selectedPart >= 0) {
					renderer.selectionChanged = true;
				}

				// Stored so the next touch-down can compare against it for double-tap detection.
				selectedPart = renderer.selectedPart;

			} else if (action == MotionEvent.ACTION_UP) {
				downX = downY = 0;
			} else if (action == MotionEvent.ACTION_MOVE) {

				touchX = event.getX();
				touchY = event.getY();
				// The drag delta is scaled by this view's perspective field (0.7 by default).
				// setPerspective updates the renderer's value, not this field.
				float h = (touchX - downX) * perspective;
				float v = (touchY - downY) * perspective;

				// Vertical movement is halved when no part or part 0 or 1 is selected.
				if (renderer.selectedPart <= 1) v = v / 2;
				// Dividing by the finger's distance from the view's top-left corner weakens
				// rotation further from that corner. For example, a 20 px move right gives h = 14,
				// and at touch point (300, 400) the distance is 500, so the passed y component is
				// 0.028.
				float lenhypot = (float)Math.sqrt(touchX * touchX + touchY * touchY);

				renderer.rotate(v / lenhypot, h / lenhypot, 0, 10);
				// Moving the reference point to the current touch makes each move event rotate by
				// its own increment rather than by the total drag.
				downX = touchX;
				downY = touchY;
			}
		}

		return true;
	}

	public void setAutoRotate(boolean auto) {

		autoRotate = auto;

		if (renderer != null) {
			renderer.autoRotate = auto;
		}
	}

	public void setCanTouch(boolean can) {
		canTouch = can;
	}

	public void setOuterVisible(boolean outer) {
		this.outerVisible = outer;

		if (renderer != null) {
			renderer.outerVisible = outer;
			// Propagates the outer-layer flag to every model currently held by the renderer.
			for (TexturedModel item : renderer.models) {
				item.secondLayerEnabled = outer;
			}
		}
	}

	public void setPerspective(float perspective) {
		if (renderer != null) {
			renderer.perspective = perspective;
		}
	}	

	@Override
	public void setRenderMode(int renderMode) {

		super.setRenderMode(renderMode);
		// Keeps the renderer's whenDirty flag in step with the mode, which the capture request
		// relies on to get a frame drawn.
		renderer.whenDirty = (renderMode == GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public void setRenderer(Renderer renderer) {

		super.setRenderer(renderer);
		// Only a SkinRenderer is accepted; any other Renderer makes the cast throw. The base call
		// also rejects being called a second time on the same surface.
		Objects.requireNonNull(this.renderer = ((SkinRenderer)renderer));
	}

	public void setSelectedPart(int selected) {
		// selected indexes renderer.partNames, so it must be a valid index there, and -1 would
		// throw.
		selectedPart = selected;
		renderer.selectionChanged = true;
		renderer.selectedPart = selected;
		String partName = renderer.partNames[selected];
	}
}
