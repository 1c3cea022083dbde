/*
 * Stand-in for the app's native-lib JNI library, whose build is not served and which hides the
 * app's keys and URLs. This one decodes nothing: each native returns a Java system property, read
 * at call time, or a local default.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        return NULL;
    }
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
        return NULL;
    }
    jstring key = (*env)->NewStringUTF(env, name);
    jstring def = (*env)->NewStringUTF(env, fallback);
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key, def);
}

/* 16 characters: the AES IV. */
JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_insafimdad_base_InsafImdadApplication_crypto1(JNIEnv *env, jclass clazz) {
    return property(env, "insafimdad.crypto1", "0123456789abcdef");
}

/* 16 characters: the AES key. */
JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_insafimdad_base_InsafImdadApplication_crypto2(JNIEnv *env, jclass clazz) {
    return property(env, "insafimdad.crypto2", "fedcba9876543210");
}

JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_insafimdad_base_InsafImdadApplication_baseurl(JNIEnv *env, jclass clazz) {
    return property(env, "insafimdad.base_url", "http://127.0.0.1:8080/");
}

JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_insafimdad_base_InsafImdadApplication_apiurl(JNIEnv *env, jclass clazz) {
    return property(env, "insafimdad.api_url", "http://127.0.0.1:8080/");
}

JNIEXPORT jstring JNICALL
Java_pk_valletia_gov_insafimdad_base_InsafImdadApplication_apikey(JNIEnv *env, jclass clazz) {
    return property(env, "insafimdad.api_key", "local-api-key");
}
