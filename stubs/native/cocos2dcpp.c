/*
 * Stand-in for the game's native library cocos2dcpp: MoMo's 22 JNI callbacks, each only writing
 * its name and argument to android.util.Log (tag cocos2dcpp), so that a run shows which arrived.
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *name, jint itemNo) {
	char message[64];
	snprintf(message, sizeof message, "%s(%d)", name, (int) itemNo);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"),
			(*env)->NewStringUTF(env, message));
}

#define CALLBACK(name) \
	JNIEXPORT void JNICALL Java_com_zentevik_MoMo_MoMo_##name(JNIEnv *env, jclass cls, jint itemNo) { \
		logCall(env, #name, itemNo); \
	}

CALLBACK(getPoint1) CALLBACK(getPoint2) CALLBACK(getPoint3) CALLBACK(getPoint4)
CALLBACK(getPoint5) CALLBACK(getPoint6) CALLBACK(getPoint7) CALLBACK(getPoint8)
CALLBACK(getPoint9) CALLBACK(getPoint10) CALLBACK(getPoint11)
CALLBACK(getPointFail1) CALLBACK(getPointFail2) CALLBACK(getPointFail3) CALLBACK(getPointFail4)
CALLBACK(getPointFail5) CALLBACK(getPointFail6) CALLBACK(getPointFail7) CALLBACK(getPointFail8)
CALLBACK(getPointFail9) CALLBACK(getPointFail10) CALLBACK(getPointFail11)
