/*
 * Starts a single headless libGDX application for the test run and installs a mocked GL. The other
 * helpers rely on it: preferences() calls start() itself, and the runPosted helpers post to the
 * Gdx.app that start() creates.
 */
package app.testing;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import org.mockito.stubbing.Answer;
import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts libGDX headless once per test run, with a no-op GL so textures, fonts and skins load.
 * Its loop runs the runnables posted to the application thread.
 */
public final class Headless {
    private Headless() {
    }

    public static synchronized void start() {
        // Only the first call creates the application; later calls keep it and only replace the GL
        // mock.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            }, new HeadlessApplicationConfiguration());
        }
        GL20 gl = mock(GL20.class);
        // Shaders report that they compiled and linked, so sprite batches can be made.
        Answer<Void> success = call -> {
            // The second argument is the queried parameter, and only compile and link status get 1
            // written; any other gets 0.
            int status = call.getArgument(1);
            call.getArgument(2, IntBuffer.class).put(0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        };
        doAnswer(success).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(success).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Non-zero handles, since zero would read as a failed create.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Gdx.gl = Gdx.gl20 = gl;
    }

    /** Preferences kept in a new temporary file. */
    public static Preferences preferences() {
        start();
        try {
            File file = File.createTempFile("settings", ".xml");
            // Deleting the new file leaves a unique path with nothing in it, so the preferences
            // start empty; deleteOnExit removes the file if they are flushed.
            file.delete();
            file.deleteOnExit();
            return new HeadlessPreferences(Gdx.files.absolute(file.getPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the posted runnables until the condition holds, giving up after about ten seconds. */
    public static void runPostedUntil(BooleanSupplier done) {
        // Runs up to 200 rounds of posting plus a 50 ms sleep; when the condition never holds, it
        // returns without throwing.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            runPosted();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the runnables posted to the application thread so far have run. */
    public static void runPosted() {
        CountDownLatch done = new CountDownLatch(1);
        // Posted runnables run in order, so once this one counts down, everything posted before it
        // has run.
        Gdx.app.postRunnable(done::countDown);
        try {
            // A wait of more than ten seconds means the loop is stuck, so it throws rather than
            // hanging.
            if (!done.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("the application thread did not run");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
