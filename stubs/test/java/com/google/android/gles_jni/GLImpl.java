// Stand-in for the phone's GL driver binding (on the test class path only, where it comes before
// Android's own class, whose loading needs JNI). EGL's constants create one; nothing calls it.
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Has no methods and implements only GL, unlike Android's GLImpl, which implements GL10 and GL11.
 */
public class GLImpl implements GL {
}
