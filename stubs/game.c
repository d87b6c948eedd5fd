/* Stand-in for the C++ game behind Wrapper's natives: each native that the Java code calls logs its name and arguments through android.util.Log, tag "game". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static void sayString(JNIEnv *env, const char *name, jstring value)
{
	char text[256];
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	snprintf(text, sizeof text, "%s %s", name, chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	say(env, text);
}

static void sayInt(JNIEnv *env, const char *name, jint value)
{
	char text[256];
	snprintf(text, sizeof text, "%s %d", name, (int) value);
	say(env, text);
}

#define NATIVE(name) JNIEXPORT void JNICALL Java_com_wrapper_Wrapper_##name
#define NONE(name) NATIVE(name)(JNIEnv *env, jclass c) { say(env, #name); }
#define STRING(name) NATIVE(name)(JNIEnv *env, jclass c, jstring v) { sayString(env, #name, v); }
#define INT(name) NATIVE(name)(JNIEnv *env, jclass c, jint v) { sayInt(env, #name, v); }

INT(positiveAlertButtonCliked)
INT(negativeAlertButtonCliked)
STRING(buyInAppSucess)
NONE(sendMyCharacterType)
STRING(startGame)
STRING(decreasePlayerHealth)
NONE(reportOpponentForfeited)
