/*
 * Builds a headless libGDX runtime for unit tests by pointing the static Gdx fields at mocks with
 * fixed answers. iniciar must run before any code reads Gdx.graphics, Gdx.gl or Gdx.input. Because
 * these fields are static, each call replaces the mocks left by the previous test. The GL is a
 * dynamic proxy, so any GL20 method can be called without a native library. The input mock keeps
 * only the processor and the set of caught keys.
 */
package com.torvetro.libs.libgdx;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Test helper: a headless libGDX with a 480x800 screen, frames of 0.1 s, a GL that draws nothing
 * and an input that keeps the processor and the caught keys it is given.
 */
public class GdxSinVentana {
    /**
     * Scene2dTest sizes its stage viewport from these.
     */
    public static final int ANCHO = 480;
    public static final int ALTO = 800;

    /** Sets Gdx.*; alSalir runs when the program calls Gdx.app.exit(). */
    public static HeadlessApplication iniciar(final Runnable alSalir) {
        // The empty adapter gives the app nothing to do. exit is overridden so the test's callback
        // runs before the headless application's own exit.
        HeadlessApplication app = new HeadlessApplication(new ApplicationAdapter() { }) {
            @Override public void exit() {
                alSalir.run();
                super.exit();
            }
        };
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return ANCHO; }
            @Override public int getHeight() { return ALTO; }
            @Override public int getBackBufferWidth() { return ANCHO; }
            @Override public int getBackBufferHeight() { return ALTO; }
            // A fixed delta makes time-based code advance exactly 0.1 s per frame.
            @Override public float getDeltaTime() { return 0.1f; }
            @Override public float getPpcX() { return 40; }
            @Override public float getPpcY() { return 40; }
        };
        // Gdx.gl and Gdx.gl20 share one proxy, so code using either reaches it.
        Gdx.gl = Gdx.gl20 = glVacio();
        Gdx.input = new MockInput() {
            private InputProcessor procesador;
            private final Set<Integer> teclas = new HashSet<>();
            @Override public void setInputProcessor(InputProcessor procesador) { this.procesador = procesador; }
            @Override public InputProcessor getInputProcessor() { return procesador; }
            // Caught keys live in a set, so catching a key twice and releasing it once leaves it
            // released.
            @Override public void setCatchKey(int tecla, boolean capturar) {
                if (capturar) teclas.add(tecla); else teclas.remove(tecla);
            }
            @Override public boolean isCatchKey(int tecla) { return teclas.contains(tecla); }
        };
        return app;
    }

    /** A GL20 that draws nothing: fresh ids, shaders that compile and link, zeros elsewhere. */
    static GL20 glVacio() {
        // A one-element array lets the lambda keep a counter. Ids start at 1 and only grow, so
        // none is 0.
        final int[] ids = { 1 };
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
                (proxy, metodo, args) -> {
                    String nombre = metodo.getName();
                    if (nombre.equals("glCreateShader") || nombre.equals("glCreateProgram") || nombre.startsWith("glGen")) {
                        // Buffer variants take the IntBuffer as their second argument. One id is
                        // written at the buffer's position with an absolute put, so the position
                        // does not move and only that slot is filled.
                        if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                            IntBuffer buffer = (IntBuffer) args[1];
                            buffer.put(buffer.position(), ids[0]++);
                            return null;
                        }
                        return ids[0]++;
                    }
                    // Compile and link status queries write 1 into the result, so shader and
                    // program creation report success. Other queries leave the buffer as it was.
                    if ((nombre.equals("glGetShaderiv") || nombre.equals("glGetProgramiv"))
                            && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    // Remaining calls answer by return type: an empty string, 0, false or 0f, and
                    // null otherwise.
                    Class<?> tipo = metodo.getReturnType();
                    if (tipo == String.class) return "";
                    if (tipo == int.class) return 0;
                    if (tipo == boolean.class) return false;
                    if (tipo == float.class) return 0f;
                    return null;
                });
    }
}
