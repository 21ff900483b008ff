/*
 * Stand-in for the app's native library "keys" (com.obletix.videodownloaderfortiktok.utils.Keys).
 * secretKey() returns the key that runs and tests give in the environment variable KEYS_SECRET
 * ("" when unset); no key is written in the repository.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_obletix_videodownloaderfortiktok_utils_Keys_secretKey(JNIEnv *env, jclass cls)
{
    const char *key = getenv("KEYS_SECRET");
    return (*env)->NewStringUTF(env, key != NULL ? key : "");
}
