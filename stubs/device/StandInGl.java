package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stands in for the device's OpenGL ES 1 driver: a GL11 that hands out texture names, keeps the
 * size of each uploaded texture and records every glDrawArrays of the current frame with the bound
 * texture, the modelview translation and scale, the colour alpha and the quad from the vertex
 * pointer. Everything else is accepted and ignored.
 */
public final class StandInGl implements InvocationHandler {

	/** One glDrawArrays: position and size in logical units, texture 0 when texturing is off. */
	public static final class Draw {
		public int texture;
		public int x;
		public int y;
		public int width;
		public int height;
		public int alpha;
	}

	public final GL11 gl;
	private final List<Draw> frame = new ArrayList<Draw>();
	private final Map<Integer, int[]> textureSizes = new HashMap<Integer, int[]>();
	private int nextTexture = 1;
	private int bound;
	private boolean texturing;
	private float tx;
	private float ty;
	private float sx = 1;
	private float sy = 1;
	private int alpha = 65536;
	private IntBuffer vertices;

	public StandInGl() {
		gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, this);
	}

	/** Starts a new frame record. */
	public synchronized void beginFrame() {
		frame.clear();
	}

	public synchronized List<Draw> lastFrame() {
		return new ArrayList<Draw>(frame);
	}

	public synchronized int[] textureSize(int texture) {
		return textureSizes.get(texture);
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			int n = (Integer) args[0];
			int[] ids = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < n; i++) {
				ids[offset + i] = nextTexture++;
			}
		} else if (name.equals("glDeleteTextures")) {
			int n = (Integer) args[0];
			int[] ids = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < n; i++) {
				textureSizes.remove(ids[offset + i]);
			}
		} else if (name.equals("glBindTexture")) {
			bound = (Integer) args[1];
		} else if (name.equals("glTexImage2D")) {
			textureSizes.put(bound, new int[] { (Integer) args[3], (Integer) args[4] });
		} else if (name.equals("glEnable") || name.equals("glDisable")) {
			if ((Integer) args[0] == GL10.GL_TEXTURE_2D) {
				texturing = name.equals("glEnable");
			}
		} else if (name.equals("glLoadIdentity")) {
			tx = ty = 0;
			sx = sy = 1;
		} else if (name.equals("glTranslatef")) {
			tx += (Float) args[0];
			ty += (Float) args[1];
		} else if (name.equals("glScalef")) {
			sx *= (Float) args[0];
			sy *= (Float) args[1];
		} else if (name.equals("glColor4x")) {
			alpha = (Integer) args[3];
		} else if (name.equals("glVertexPointer") && args.length == 4 && args[3] instanceof IntBuffer) {
			vertices = (IntBuffer) args[3];
		} else if (name.equals("glDrawArrays")) {
			Draw d = new Draw();
			d.texture = texturing ? bound : 0;
			int x0 = 0, y0 = 0, x1 = 0, y1 = 0;
			if (vertices != null && vertices.capacity() >= 8) {
				x0 = vertices.get(0) >> 16;
				y0 = vertices.get(1) >> 16;
				x1 = vertices.get(6) >> 16;
				y1 = vertices.get(7) >> 16;
			}
			d.x = Math.round(tx + x0 * sx);
			d.y = Math.round(ty + y0 * sy);
			d.width = Math.round((x1 - x0) * sx);
			d.height = Math.round((y1 - y0) * sy);
			d.alpha = alpha * 255 / 65536;
			frame.add(d);
		}
		Class<?> r = method.getReturnType();
		// Every boolean query, such as glIsEnabled or glIsTexture, answers false here, unlike a
		// real driver, which reports the actual state. Every int call gives 0, which for
		// glGetError matches GL_NO_ERROR. Getters that fill an array, such as glGetIntegerv, leave
		// it untouched.
		if (r == boolean.class) {
			return false;
		}
		if (r == int.class) {
			return 0;
		}
		if (r == float.class) {
			return 0f;
		}
		if (r == long.class) {
			return 0L;
		}
		return null;
	}
}
