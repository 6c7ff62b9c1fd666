/* Plain stand-in for the game's native library "content": each call says on stderr what it heard. */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>

#define CALL(type, class, name) JNIEXPORT type JNICALL Java_com_cytezo_##class##_##name
#define HEARD(argument) fprintf(stderr, "content: %s %d\n", __func__, (int)(argument))

static jfieldID instance(JNIEnv *env, jobject self) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "m_instance", "J");
}

CALL(void, ad_GoogleInterstitialAd, jni_1alloc)(JNIEnv *env, jobject self) {
    void *peer = malloc(1);
    (*env)->SetLongField(env, self, instance(env, self), (jlong)(intptr_t)peer);
    HEARD(peer != NULL);
}

CALL(void, ad_GoogleInterstitialAd, jni_1dealloc)(JNIEnv *env, jobject self) {
    jfieldID field = instance(env, self);
    free((void *)(intptr_t)(*env)->GetLongField(env, self, field));
    (*env)->SetLongField(env, self, field, 0);
    HEARD(0);
}

CALL(void, ad_GoogleInterstitialAd, didFinishRequest)(JNIEnv *env, jobject self, jboolean success) {
    HEARD(success);
}

CALL(void, ad_GoogleInterstitialAd, willContinue)(JNIEnv *env, jobject self) {
    HEARD(0);
}

CALL(void, ad_SuzyaAd, onClickBanner)(JNIEnv *env, jclass type) {
    HEARD(0);
}

CALL(void, app_AppController, applicationWillTerminate)(JNIEnv *env, jobject self) {
    HEARD(0);
}

CALL(void, app_AppController, applicationDidTerminate)(JNIEnv *env, jobject self) {
    HEARD(0);
}

CALL(jboolean, app_AppController, applicationDidReceiveMemoryWarning)(JNIEnv *env, jobject self) {
    HEARD(1);
    return JNI_TRUE;
}
