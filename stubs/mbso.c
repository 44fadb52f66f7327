/*
 * Stand-in for the native library mbso, which is not in this source. The real library returns a
 * hidden value from stringMbJNI; this one returns an empty string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_mb_adsdk_networks_ApiClient_stringMbJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
