/*
 * Stand-in for the game's native library (libcocos2dcpp): the native methods that the Java side
 * declares, each only reporting its name and arguments through android.util.Log under the tag
 * "cocos2dcpp".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *msg)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, msg));
}

static void reportInt(JNIEnv *env, const char *name, jint value)
{
    char msg[64];
    snprintf(msg, sizeof msg, "%s(%d)", name, (int) value);
    report(env, msg);
}

JNIEXPORT void JNICALL Java_com_welbebex_ffpet_huawei_wxapi_WXEntryActivity_wxLoginCB(JNIEnv *env, jclass cls, jstring code)
{
    char msg[512];
    const char *c = code ? (*env)->GetStringUTFChars(env, code, NULL) : NULL;
    snprintf(msg, sizeof msg, "wxLoginCB(%s)", c ? c : "null");
    if (c)
        (*env)->ReleaseStringUTFChars(env, code, c);
    report(env, msg);
}

JNIEXPORT void JNICALL Java_com_welbebex_ffpet_huawei_wxapi_WXEntryActivity_wxShareCB(JNIEnv *env, jclass cls, jint shareSucceed)
{
    reportInt(env, "wxShareCB", shareSucceed);
}

JNIEXPORT void JNICALL Java_com_welbebex_ffpet_huawei_wxapi_WXEntryActivity_wxInviteCB(JNIEnv *env, jclass cls, jint inviteSucceed)
{
    reportInt(env, "wxInviteCB", inviteSucceed);
}

JNIEXPORT void JNICALL Java_com_welbebex_pay_GamePay_jniPayBack(JNIEnv *env, jclass cls, jint iType, jint payRet)
{
    char msg[64];
    snprintf(msg, sizeof msg, "jniPayBack(%d, %d)", (int) iType, (int) payRet);
    report(env, msg);
}
