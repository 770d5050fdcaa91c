// Stand-in for the phone's EGL driver (on the test class path only, where it comes before
// Android's own class, whose getEGL() needs JNI). getEGL() answers as a driver that has one
// config and no surface; every other call answers nothing.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
                // This always succeeds with one empty config and ignores the requested attributes,
                // where a real driver returns only matching configs.
                if (method.getName().equals("eglChooseConfig")) {
                    EGLConfig[] configs = (EGLConfig[]) args[2];
                    int[] count = (int[]) args[4];
                    if (configs != null && configs.length > 0)
                        configs[0] = new EGLConfig() { };
                    if (count != null)
                        count[0] = 1;
                    return true;
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) return false;
                if (type == int.class) return 0;
                return null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
