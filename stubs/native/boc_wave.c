/*
 * Stand-in for the native library boc_wave (the sound coding of com.welmenix.wav.JniPlugin), which
 * is not in the tree. A string is sent as differential BPSK on a carrier of a quarter of the sample
 * rate (44100 Hz PCM, 100 symbols a second): 16 preamble symbols, the sync byte 0xA5, the length,
 * the bytes and their sum (mod 256), most significant bit first; a 1 flips the carrier's phase.
 * The demodulator keeps the samples it was given (up to 4 s), and looks at every eighth of a
 * symbol for a frame whose sync byte and sum check; the string of the last frame found is handed
 * out once by getParseString.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define SYMBOL 441            /* samples a symbol */
#define PREAMBLE 16
#define SYNC 0xA5
#define AMPLITUDE 26000.0
#define MAXBUF (44100 * 4)
#define MINLEVEL 300.0        /* weakest carrier amplitude heard */

static double *buf;           /* samples kept */
static long len;              /* samples in buf */
static long base;             /* absolute index of buf[0] */
static long searched;         /* absolute index up to which frame starts were tried */
static char parsed[257];
static int hasParsed;

/* in-phase and quadrature sums of the symbol starting at buf[i] */
static void symbolAt(long i, double *re, double *im) {
	static const double c[4] = {1, 0, -1, 0}, s[4] = {0, 1, 0, -1};
	double a = 0, b = 0;
	long n;
	for (n = i; n < i + SYMBOL; n++) {
		int k = (int) ((base + n) & 3);
		a += buf[n] * c[k];
		b += buf[n] * s[k];
	}
	*re = a;
	*im = b;
}

/* the bit carried by symbol i (1 = phase flipped against symbol i - 1); -1 where there is no carrier */
static int bitAt(long t, int i) {
	double r0, i0, r1, i1;
	double level = MINLEVEL * SYMBOL / 2;
	symbolAt(t + (long) (i - 1) * SYMBOL, &r0, &i0);
	symbolAt(t + (long) i * SYMBOL, &r1, &i1);
	if (hypot(r0, i0) < level || hypot(r1, i1) < level) {
		return -1;
	}
	return r0 * r1 + i0 * i1 < 0 ? 1 : 0;
}

/* the byte of the 8 symbols from symbol i on, -1 where there is no carrier */
static int byteAt(long t, int i) {
	int v = 0, k, b;
	for (k = 0; k < 8; k++) {
		b = bitAt(t, i + k);
		if (b < 0) {
			return -1;
		}
		v = v << 1 | b;
	}
	return v;
}

/* a frame starting at buf[t]: its length in samples, 0 if none, -1 if it may still be coming */
static long frameAt(long t) {
	int i, n, sum = 0, v;
	char text[256];
	long need = (long) (PREAMBLE + 16) * SYMBOL;
	if (t + need > len) {
		return -1;
	}
	for (i = 1; i < PREAMBLE; i++) {
		if (bitAt(t, i) != 0) {
			return 0;
		}
	}
	if (byteAt(t, PREAMBLE) != SYNC || (n = byteAt(t, PREAMBLE + 8)) < 0) {
		return 0;
	}
	need = (long) (PREAMBLE + 24 + 8 * n) * SYMBOL;
	if (t + need > len) {
		return -1;
	}
	for (i = 0; i <= n; i++) {
		v = byteAt(t, PREAMBLE + 16 + 8 * i);
		if (v < 0) {
			return 0;
		}
		if (i < n) {
			text[i] = (char) v;
			sum += v;
		} else if ((sum & 0xFF) != v) {
			return 0;
		}
	}
	memcpy(parsed, text, n);
	parsed[n] = 0;
	hasParsed = 1;
	return need;
}

JNIEXPORT jshortArray JNICALL Java_com_welmenix_wav_JniPlugin_convertStringToSymbols(JNIEnv *env, jclass cls, jstring msg) {
	const char *text = (*env)->GetStringUTFChars(env, msg, NULL);
	int n = (int) strlen(text), bits, i, k, phase = 1, sum = 0;
	unsigned char frame[260];
	long total, s, p = 0;
	jshort *pcm;
	jshortArray out;
	if (n > 255) {
		n = 255;
	}
	frame[0] = SYNC;
	frame[1] = (unsigned char) n;
	for (i = 0; i < n; i++) {
		frame[2 + i] = (unsigned char) text[i];
		sum += (unsigned char) text[i];
	}
	frame[2 + n] = (unsigned char) sum;
	(*env)->ReleaseStringUTFChars(env, msg, text);
	bits = 8 * (n + 3);
	total = (long) (PREAMBLE + bits + 1) * SYMBOL + 44100 / 10; /* and 0.1 s of silence */
	pcm = calloc(total, sizeof(jshort));
	for (i = 0; i < PREAMBLE + bits + 1; i++) {
		if (i >= PREAMBLE && i < PREAMBLE + bits) {
			k = i - PREAMBLE;
			if (frame[k / 8] >> (7 - k % 8) & 1) {
				phase = -phase;
			}
		}
		for (s = 0; s < SYMBOL; s++, p++) {
			pcm[p] = (jshort) (phase * AMPLITUDE * cos(M_PI / 2 * p));
		}
	}
	out = (*env)->NewShortArray(env, (jsize) total);
	(*env)->SetShortArrayRegion(env, out, 0, (jsize) total, pcm);
	free(pcm);
	return out;
}

JNIEXPORT void JNICALL Java_com_welmenix_wav_JniPlugin_convertSymbolsToString(JNIEnv *env, jclass cls, jdoubleArray symbols, jint count) {
	long drop, t, found;
	if (buf == NULL) {
		buf = malloc(sizeof(double) * MAXBUF);
		len = base = searched = 0;
	}
	if (count > MAXBUF) {
		count = MAXBUF;
	}
	if (len + count > MAXBUF) {
		drop = len + count - MAXBUF;
		memmove(buf, buf + drop, sizeof(double) * (len - drop));
		len -= drop;
		base += drop;
	}
	(*env)->GetDoubleArrayRegion(env, symbols, 0, count, buf + len);
	len += count;
	for (t = searched > base ? searched - base : 0; t < len; t += SYMBOL / 8) {
		found = frameAt(t);
		if (found < 0) {
			break;
		}
		if (found > 0) {
			t += found - SYMBOL / 8;
		}
	}
	searched = base + t;
}

JNIEXPORT jstring JNICALL Java_com_welmenix_wav_JniPlugin_getParseString(JNIEnv *env, jclass cls) {
	if (!hasParsed) {
		return NULL;
	}
	hasParsed = 0;
	return (*env)->NewStringUTF(env, parsed);
}

JNIEXPORT void JNICALL Java_com_welmenix_wav_JniPlugin_freeBPSKDemodulator(JNIEnv *env, jclass cls) {
	free(buf);
	buf = NULL;
	len = base = searched = 0;
	hasParsed = 0;
}
