/*
 * Stand-in for libbroadcast_frame, the native side of the DAB tuner (com.lge.broadcast.tdmb.Dmb),
 * which is part of a device that can't be had here. Dmb.java loads it with System.loadLibrary as on
 * the device; each native method is passed on to the Java tuner stand-in
 * com.lge.broadcast.tdmb.DmbTuner (stubs/), which scans and tunes its stand-in air and answers
 * through Dmb.postEventFromNative. Built by build/android.sh into target/native.
 */
#include <jni.h>

static JavaVM *vm;
static jclass tuner;
static jmethodID on_native;

/* DmbTuner.onNative(Dmb dmb, String method, int a, int b, int c, Object obj) */
static void call(JNIEnv *env, jobject dmb, const char *method, jint a, jint b, jint c, jobject obj) {
    jstring name = (*env)->NewStringUTF(env, method);
    (*env)->CallStaticVoidMethod(env, tuner, on_native, dmb, name, a, b, c, obj);
    (*env)->DeleteLocalRef(env, name);
}

static void n_setup(JNIEnv *e, jobject d, jobject ref) { call(e, d, "setup", 0, 0, 0, ref); }
static void n_release(JNIEnv *e, jobject d) { call(e, d, "release", 0, 0, 0, NULL); }
static void n_init2(JNIEnv *e, jobject d, jint mode, jint live) { call(e, d, "init", mode, live, 0, NULL); }
static void n_init3(JNIEnv *e, jobject d, jint mode, jint live, jint nation) { call(e, d, "init", mode, live, nation, NULL); }
static void n_exit(JNIEnv *e, jobject d) { call(e, d, "exit", 0, 0, 0, NULL); }
static void n_find(JNIEnv *e, jobject d, jint freq) { call(e, d, "find", freq, 0, 0, NULL); }
static void n_select(JNIEnv *e, jobject d) { call(e, d, "select", 0, 0, 0, NULL); }
static void n_get_fic(JNIEnv *e, jobject d, jint freq) { call(e, d, "getFic", freq, 0, 0, NULL); }
static void n_data(JNIEnv *e, jobject d, jint mode, jint on) { call(e, d, "data", mode, on, 0, NULL); }
static void n_set_audio(JNIEnv *e, jobject d, jint volume, jint rate) { call(e, d, "setAudio", volume, rate, 0, NULL); }
static void n_play(JNIEnv *e, jobject d) { call(e, d, "play", 0, 0, 0, NULL); }
static void n_pause(JNIEnv *e, jobject d) { call(e, d, "pause", 0, 0, 0, NULL); }
static void n_resume(JNIEnv *e, jobject d) { call(e, d, "resume", 0, 0, 0, NULL); }
static void n_set_play_mode(JNIEnv *e, jobject d, jint mode) { call(e, d, "setPlayMode", mode, 0, 0, NULL); }
static void n_select_antenna(JNIEnv *e, jobject d, jint ant) { call(e, d, "selectAntenna", ant, 0, 0, NULL); }

static JNINativeMethod methods[] = {
    {"native_setup", "(Ljava/lang/Object;)V", (void *) n_setup},
    {"native_release", "()V", (void *) n_release},
    {"native_init", "(II)V", (void *) n_init2},
    {"native_init", "(III)V", (void *) n_init3},
    {"native_exit", "()V", (void *) n_exit},
    {"native_find", "(I)V", (void *) n_find},
    {"native_select", "()V", (void *) n_select},
    {"native_getFic", "(I)V", (void *) n_get_fic},
    {"native_data", "(II)V", (void *) n_data},
    {"native_setAudio", "(II)V", (void *) n_set_audio},
    {"native_play", "()V", (void *) n_play},
    {"native_pause", "()V", (void *) n_pause},
    {"native_resume", "()V", (void *) n_resume},
    {"native_setPlayMode", "(I)V", (void *) n_set_play_mode},
    {"native_selectAntenna", "(I)V", (void *) n_select_antenna},
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    JNIEnv *env;
    vm = jvm;
    if ((*jvm)->GetEnv(jvm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
    /* FindClass here uses the class loader of the class that loads the library (Dmb). */
    jclass dmb = (*env)->FindClass(env, "com/lge/broadcast/tdmb/Dmb");
    jclass local = (*env)->FindClass(env, "com/lge/broadcast/tdmb/DmbTuner");
    if (dmb == NULL || local == NULL) return JNI_ERR;
    tuner = (jclass) (*env)->NewGlobalRef(env, local);
    on_native = (*env)->GetStaticMethodID(env, tuner, "onNative",
            "(Lcom/lge/broadcast/tdmb/Dmb;Ljava/lang/String;IIILjava/lang/Object;)V");
    if (on_native == NULL) return JNI_ERR;
    if ((*env)->RegisterNatives(env, dmb, methods, sizeof(methods) / sizeof(methods[0])) != 0) return JNI_ERR;
    return JNI_VERSION_1_6;
}
