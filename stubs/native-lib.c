/*
 * Stand-in for the app's native library libnative-lib. The real library holds the app's addresses
 * and ids; they are not recovered here. Each native method returns a placeholder on this machine,
 * distinct per method, so that a run can tell the calls apart: a URL on localhost for addresses,
 * a word for ids.
 */
#include <jni.h>

#define NATIVE(cls, name, value) \
    JNIEXPORT jstring JNICALL Java_www_mo3jam_me_##cls##_##name(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, value); \
    }

#define ACTIVITY(cls) \
    NATIVE(cls, AppAdid, "placeholder-app-ad-id") \
    NATIVE(cls, fullid, "placeholder-interstitial-id") \
    NATIVE(cls, appurl, "http://localhost/appurl") \
    NATIVE(cls, Moreappsurl, "http://localhost/moreapps") \
    NATIVE(cls, PrivacyPolicyurl, "http://localhost/privacy") \
    NATIVE(cls, contcutus, "http://localhost/contactus") \
    NATIVE(cls, chaturl, "http://localhost/chat") \
    NATIVE(cls, fbiid, "placeholder-facebook-page")

NATIVE(SplishActivity, fullid, "placeholder-interstitial-id")
ACTIVITY(MainActivity)
ACTIVITY(NobackActivity)
ACTIVITY(NewA)
