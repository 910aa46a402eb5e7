package bradeto.engine.stubs;

import android.opengl.GLSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Stand-in for a device's GL and GL thread, for the tests and the example, not a renderer: gl
 * records each call with its arguments and answers glGenTextures with fresh ids; drive plays the
 * GL thread of a GLSurfaceView, whose own thread never gets a surface under Robolectric.
 */
public class GLStub implements InvocationHandler {
	public final ArrayList<String> calls = new ArrayList<String>();
	public final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[]{GL10.class, GL11.class, GL11Ext.class}, this);
	private int lastTexture;

	public Object invoke(Object proxy, Method m, Object[] args) {
		if (m.getName().equals("glGenTextures")) {
			for (int i = 0; i < (Integer)args[0]; i++) {
				((int[])args[1])[(Integer)args[2] + i] = ++lastTexture;
			}
		}
		calls.add(m.getName() + Arrays.deepToString(args));
		Class<?> t = m.getReturnType();
		// Every query answers false, 0 or null, so glGetString gives null here, unlike a real GL
		// context.
		return t == boolean.class ? false : t == int.class ? 0 : null;
	}

	public static GLSurfaceView.Renderer renderer(GLSurfaceView view) throws Exception {
		Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
		f.setAccessible(true);
		return (GLSurfaceView.Renderer)f.get(view);
	}

	public void drive(GLSurfaceView view, int frames) throws Exception {
		GLSurfaceView.Renderer r = renderer(view);
		r.onSurfaceCreated(gl, null);
		r.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		for (int i = 0; i < frames; i++) {
			r.onDrawFrame(gl);
		}
	}
}
