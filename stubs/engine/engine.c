/*
 * Stand-in for the game's native engine (libpmpiratesarm7.so), which is not rebuilt here.
 * Each native method that the Java shell calls only writes its name and its arguments,
 * space-separated, through android.util.Log.i with the tag "Engine"; nativeCanInterrupt answers 1.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define GAME(name) JNICALL Java_com_solsatra_android_ANMP_GloftPPHM_Game_##name
#define RENDERER(name) JNICALL Java_com_solsatra_android_ANMP_GloftPPHM_GameRenderer_##name
#define VIEW(name) JNICALL Java_com_solsatra_android_ANMP_GloftPPHM_GameGLSurfaceView_##name

static void logCall(JNIEnv *env, const char *format, ...)
{
    char line[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(line, sizeof line, format, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "Engine"), (*env)->NewStringUTF(env, line));
}

static void logText(JNIEnv *env, const char *name, jstring text)
{
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    logCall(env, "%s %s", name, chars ? chars : "null");
    if (chars)
        (*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void GAME(nativeAccelerator)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) { logCall(env, "nativeAccelerator %g %g %g", x, y, z); }
JNIEXPORT jint GAME(nativeCanInterrupt)(JNIEnv *env, jclass c) { logCall(env, "nativeCanInterrupt"); return 1; }
JNIEXPORT void GAME(nativeOrientation)(JNIEnv *env, jclass c, jfloat x, jfloat y, jfloat z) { logCall(env, "nativeOrientation %g %g %g", x, y, z); }
JNIEXPORT void GAME(nativeOnKeyUp)(JNIEnv *env, jclass c, jint key) { logCall(env, "nativeOnKeyUp %d", key); }
JNIEXPORT void GAME(nativeOnKeyDown)(JNIEnv *env, jclass c, jint key) { logCall(env, "nativeOnKeyDown %d", key); }
JNIEXPORT void GAME(nativeSplashScreenFunc)(JNIEnv *env, jclass c, jstring file) { logText(env, "nativeSplashScreenFunc", file); }
JNIEXPORT void GAME(nativeInit)(JNIEnv *env, jclass c) { logCall(env, "nativeInit"); }
JNIEXPORT void GAME(nativeOnEditorEnd)(JNIEnv *env, jclass c, jstring text) { logText(env, "nativeOnEditorEnd", text); }
JNIEXPORT void GAME(nativeResumeMusic)(JNIEnv *env, jclass c) { logCall(env, "nativeResumeMusic"); }
JNIEXPORT void GAME(nativePauseMusic)(JNIEnv *env, jclass c) { logCall(env, "nativePauseMusic"); }

JNIEXPORT void RENDERER(nativeInit)(JNIEnv *env, jclass c, jint manufacture, jint width, jint height, jstring version)
{
    char name[64];
    snprintf(name, sizeof name, "nativeInit %d %d %d", manufacture, width, height);
    logText(env, name, version);
}
JNIEXPORT void RENDERER(nativeNotifyReduceSurface)(JNIEnv *env, jclass c, jint reduce) { logCall(env, "nativeNotifyReduceSurface %d", reduce); }
JNIEXPORT void RENDERER(nativeRender)(JNIEnv *env, jclass c) { logCall(env, "nativeRender"); }
JNIEXPORT void RENDERER(nativeResize)(JNIEnv *env, jclass c, jint width, jint height) { logCall(env, "nativeResize %d %d", width, height); }

JNIEXPORT void VIEW(nativePause)(JNIEnv *env, jclass c) { logCall(env, "nativePause"); }
JNIEXPORT void VIEW(nativeResume)(JNIEnv *env, jclass c) { logCall(env, "nativeResume"); }
