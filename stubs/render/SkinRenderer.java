// Stand-in for the missing 3D skin renderer (render.SkinRenderer, also named render.CaptureState): no GL runs here.
package render;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ru.quavilio.hag_selbezo.model.Quaternion;
import ru.quavilio.hag_selbezo.model.TexturedModel;

// Holds the skin texture and view state; a worker thread answers capture and pick requests.
public class SkinRenderer implements GLSurfaceView.Renderer {
    private static final Set<SkinRenderer> ACTIVE = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<SkinRenderer, Boolean>()));
    private static Thread worker;

    public volatile boolean captureRequested;
    public volatile Bitmap capturedBitmap;
    public volatile boolean captureNextFrame;
    public volatile boolean picking;
    public Object listener;
    public boolean autoRotate;
    public int selectedPart = -1;
    public boolean selectionChanged;
    public String sideName = "FRONT";
    public Quaternion targetRotation = new Quaternion(1, 0, 0, 0);
    public final List<TexturedModel> models = new ArrayList<>();
    public boolean outerVisible;
    public float perspective = 0.7F;
    public boolean whenDirty;
    public String[] partNames = {"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
    public float rotX, rotY, rotZ;
    private volatile Bitmap texture;

    public SkinRenderer() {
        for (int i = 0; i < partNames.length; i++) models.add(new TexturedModel());
        ACTIVE.add(this);
        startWorker();
    }

    public void setTexture(Bitmap bitmap) {
        texture = bitmap;
    }

    public void render(Bitmap bitmap) {
        setTexture(bitmap);
    }

    // The pick is answered by the worker; without geometry nothing is hit.
    public void pickAt(float[] xy) {
        picking = true;
    }

    public void rotate(float x, float y, float z, int steps) {
        rotX += x;
        rotY += y;
        rotZ += z;
    }

    // Copies the current texture (a blank 64x64 frame when none was given) as the captured frame.
    void serve() {
        if (picking) {
            selectedPart = -1;
            picking = false;
        }
        // Served once the requester has cleared capturedBitmap, so a stale frame is never taken for a new one.
        if ((captureRequested || captureNextFrame) && capturedBitmap == null) {
            Bitmap tex = texture;
            Bitmap frame = tex != null && !tex.isRecycled() ? tex.copy(Bitmap.Config.ARGB_8888, false) : null;
            if (frame == null) frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            captureRequested = false;
            captureNextFrame = false;
            capturedBitmap = frame;
        }
    }

    private static synchronized void startWorker() {
        if (worker != null) return;
        worker = new Thread(() -> {
            while (true) {
                SkinRenderer[] all;
                synchronized (ACTIVE) {
                    all = ACTIVE.toArray(new SkinRenderer[0]);
                }
                for (SkinRenderer r : all) r.serve();
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "SkinRenderer");
        worker.setDaemon(true);
        worker.start();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        serve();
    }
}
