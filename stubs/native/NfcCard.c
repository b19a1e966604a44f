/*
 * Stand-in for the native library libNfcCard (com.welmenix.bocop.container.nfc.JniPlugin): builds the
 * ISO 7816-4 / EMV (PBOC) command APDUs, sends them through StdTag.transceive, and keeps the
 * transaction's card data (GPO, records, AC answers, issuer data) for the Java side.
 * Only the functions the Java code calls are here.
 * gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libNfcCard.so NfcCard.c
 */
#include <jni.h>
#include <string.h>
#include <stdlib.h>
#include <time.h>

#define FN(n) Java_com_welmenix_bocop_container_nfc_JniPlugin_##n
#define MAXTAGS 96

typedef struct { unsigned tag; int len; unsigned char val[256]; } Tlv;
typedef struct { int len; unsigned char b[512]; } Buf;

static Tlv tags[MAXTAGS];   /* card data: FCI, GPO, records, AC answers */
static int ntags;
static Buf pdol, cmdGpo, cmdAc, cmdAcSec, cmdArqc, arpc, shell, acData, secAcData;
static unsigned char loadDate[3], loadTime[3], un[4];

static void clear_all(void) {
	ntags = 0;
	pdol.len = cmdGpo.len = cmdAc.len = cmdAcSec.len = cmdArqc.len = 0;
	arpc.len = shell.len = acData.len = secAcData.len = 0;
}

static Tlv *get_tag(unsigned tag) {
	for (int i = 0; i < ntags; i++) if (tags[i].tag == tag) return &tags[i];
	return NULL;
}

static void put_tag(unsigned tag, const unsigned char *v, int len) {
	Tlv *t = get_tag(tag);
	if (!t) { if (ntags >= MAXTAGS || len > 256) return; t = &tags[ntags++]; t->tag = tag; }
	t->len = len;
	memcpy(t->val, v, len);
}

/* BER-TLV header at d[i]: returns value offset, or -1 when truncated */
static int header(const unsigned char *d, int n, int i, unsigned *tag, int *len) {
	if (i >= n) return -1;
	unsigned t = d[i++];
	if ((t & 0x1F) == 0x1F && i < n) t = (t << 8) | d[i++];
	if (i >= n) return -1;
	int l = d[i++];
	if (l & 0x80) { int k = l & 0x7F; l = 0; while (k-- > 0 && i < n) l = (l << 8) | d[i++]; }
	if (i + l > n) return -1;
	*tag = t; *len = l;
	return i;
}

static int constructed(unsigned tag) { return ((tag > 0xFF ? tag >> 8 : tag) & 0x20) != 0; }

/* stores every primitive tag found in d (templates are walked) */
static void store_tlv(const unsigned char *d, int n) {
	unsigned t; int l;
	for (int i = 0; i < n; ) {
		int v = header(d, n, i, &t, &l);
		if (v < 0) return;
		if (constructed(t)) store_tlv(d + v, l); else put_tag(t, d + v, l);
		i = v + l;
	}
}

static void hex_to_bin(const char *s, Buf *out) {
	out->len = 0;
	for (int i = 0; s[i] && s[i + 1] && out->len < (int) sizeof out->b; i += 2) {
		char h[3] = { s[i], s[i + 1], 0 };
		out->b[out->len++] = (unsigned char) strtol(h, NULL, 16);
	}
}

/* a String field of ICardPara, as bytes from its hex text */
static void para(JNIEnv *env, const char *field, Buf *out) {
	out->len = 0;
	jclass c = (*env)->FindClass(env, "com/welmenix/bocop/container/nfc/common/ICardPara");
	if (!c) { (*env)->ExceptionClear(env); return; }
	jfieldID f = (*env)->GetStaticFieldID(env, c, field, "Ljava/lang/String;");
	jstring s = f ? (jstring) (*env)->GetStaticObjectField(env, c, f) : NULL;
	if (!s) { (*env)->ExceptionClear(env); return; }
	const char *u = (*env)->GetStringUTFChars(env, s, NULL);
	hex_to_bin(u, out);
	(*env)->ReleaseStringUTFChars(env, s, u);
}

static unsigned char bcd(int v) { return (unsigned char) (((v / 10) << 4) | (v % 10)); }

/* terminal data for a DOL entry, right-aligned and zero-padded to len */
static void term_value(JNIEnv *env, unsigned tag, int len, unsigned char *out) {
	Buf b; b.len = 0;
	memset(out, 0, len);
	switch (tag) {
	case 0x9F02: para(env, "moneyCash", &b); break;
	case 0x9F1A: para(env, "countryCode", &b); break;
	case 0x5F2A: para(env, "moneyCode", &b); break;
	case 0x95: para(env, "TVR", &b); break;
	case 0x9C: para(env, "tradeType", &b); break;
	case 0x8A: para(env, "authCode", &b); break;
	case 0x9A: memcpy(b.b, loadDate, 3); b.len = 3; break;
	case 0x9F21: memcpy(b.b, loadTime, 3); b.len = 3; break;
	case 0x9F37: memcpy(b.b, un, 4); b.len = 4; break;
	case 0x9F66: {
		Buf p; const char *f[] = { "tradePro1", "tradePro2", "tradePro3", "tradePro4" };
		for (int i = 0; i < 4; i++) { para(env, f[i], &p); if (p.len) b.b[b.len++] = p.b[0]; }
		break; }
	case 0x91: b = arpc; break;
	default: { Tlv *t = get_tag(tag); if (t) { memcpy(b.b, t->val, t->len); b.len = t->len; } }
	}
	if (b.len >= len) memcpy(out, b.b + b.len - len, len); else memcpy(out + len - b.len, b.b, b.len);
}

/* concatenated terminal values for a data object list */
static void build_dol(JNIEnv *env, const unsigned char *dol, int n, Buf *out) {
	out->len = 0;
	for (int i = 0; i < n; ) {
		unsigned t = dol[i++];
		if ((t & 0x1F) == 0x1F && i < n) t = (t << 8) | dol[i++];
		if (i >= n) break;
		int l = dol[i++];
		if (out->len + l > (int) sizeof out->b) break;
		term_value(env, t, l, out->b + out->len);
		out->len += l;
	}
}

static void stamp(void) {
	time_t now = time(NULL);
	struct tm *tm = localtime(&now);
	loadDate[0] = bcd(tm->tm_year % 100); loadDate[1] = bcd(tm->tm_mon + 1); loadDate[2] = bcd(tm->tm_mday);
	loadTime[0] = bcd(tm->tm_hour); loadTime[1] = bcd(tm->tm_min); loadTime[2] = bcd(tm->tm_sec);
	for (int i = 0; i < 4; i++) un[i] = (unsigned char) rand();
}

static jbyteArray bytes(JNIEnv *env, const unsigned char *b, int n) {
	jbyteArray a = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) b);
	return a;
}

static int from_java(JNIEnv *env, jbyteArray a, unsigned char *out, int max) {
	if (!a) return 0;
	int n = (*env)->GetArrayLength(env, a);
	if (n > max) n = max;
	(*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) out);
	return n;
}

/* sends the APDU through StdTag.transceive; null when the card did not answer */
static jbyteArray send(JNIEnv *env, const unsigned char *apdu, int n) {
	jclass c = (*env)->FindClass(env, "com/welmenix/bocop/container/nfc/nfc/StdTag");
	if (!c) return NULL;
	jmethodID m = (*env)->GetStaticMethodID(env, c, "transceive", "([B)[B");
	jbyteArray r = (jbyteArray) (*env)->CallStaticObjectMethod(env, c, m, bytes(env, apdu, n));
	if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return NULL; }
	return r;
}

/* case 3/4 command: header, Lc and data, optional Le 00 */
static jbyteArray cmd(JNIEnv *env, int cla, int ins, int p1, int p2, const unsigned char *data, int n, int le) {
	unsigned char a[300];
	int k = 0;
	a[k++] = cla; a[k++] = ins; a[k++] = p1; a[k++] = p2;
	if (n > 0) { a[k++] = n; memcpy(a + k, data, n); k += n; }
	if (le) a[k++] = 0x00;
	return send(env, a, k);
}

JNIEXPORT jbyteArray JNICALL FN(jniTransSelectByIDCmd)(JNIEnv *env, jclass c, jbyteArray id) {
	unsigned char d[256]; int n = from_java(env, id, d, 255);
	return cmd(env, 0x00, 0xA4, 0x00, 0x00, d, n, 1);
}

/* SELECT by name; a selected application's PDOL (9F38) and FCI data are kept */
JNIEXPORT jbyteArray JNICALL FN(jniTransSelectByNameCmd)(JNIEnv *env, jclass c, jbyteArray name) {
	unsigned char d[256]; int n = from_java(env, name, d, 255);
	jbyteArray r = cmd(env, 0x00, 0xA4, 0x04, 0x00, d, n, 1);
	unsigned char rsp[512]; int m = from_java(env, r, rsp, sizeof rsp);
	if (m >= 2 && rsp[m - 2] == 0x90 && rsp[m - 1] == 0x00) {
		store_tlv(rsp, m - 2);
		Tlv *p = get_tag(0x9F38);
		pdol.len = p ? p->len : 0;
		if (p) memcpy(pdol.b, p->val, p->len);
	}
	return r;
}

JNIEXPORT jbyteArray JNICALL FN(jniTransReadRecordCmd)(JNIEnv *env, jclass c, jint sfi, jint rec) {
	return cmd(env, 0x00, 0xB2, rec, (sfi << 3) | 4, NULL, 0, 1);
}

JNIEXPORT jbyteArray JNICALL FN(jniTransReadRecordBocCmd)(JNIEnv *env, jclass c, jint sfi, jint rec) {
	return cmd(env, 0x00, 0xB2, rec, (sfi << 3) | 4, NULL, 0, 1);
}

/* all records of a file, from record 1 on (P2 low bits 101) */
JNIEXPORT jbyteArray JNICALL FN(jniTransReadRecordCmd2)(JNIEnv *env, jclass c, jint sfi) {
	return cmd(env, 0x00, 0xB2, 0x01, (sfi << 3) | 5, NULL, 0, 1);
}

JNIEXPORT jbyteArray JNICALL FN(jniTransReadBinaryCmd)(JNIEnv *env, jclass c, jint sfi) {
	return cmd(env, 0x00, 0xB0, 0x80 | (sfi & 0x1F), 0x00, NULL, 0, 1);
}

/* PBOC GET BALANCE: P2 02 electronic purse, 01 electronic deposit */
JNIEXPORT jbyteArray JNICALL FN(jniTransGetBalanceCmd)(JNIEnv *env, jclass c, jboolean purse) {
	unsigned char a[] = { 0x80, 0x5C, 0x00, purse ? 0x02 : 0x01, 0x04 };
	return send(env, a, sizeof a);
}

JNIEXPORT jbyteArray JNICALL FN(jniTransExtAuthCmd)(JNIEnv *env, jclass c, jbyteArray data) {
	unsigned char d[256]; int n = from_java(env, data, d, 255);
	return cmd(env, 0x00, 0x82, 0x00, 0x00, d, n, 0);
}

JNIEXPORT jbyteArray JNICALL FN(jniTransGetDataCmd)(JNIEnv *env, jclass c, jshort tag) {
	return cmd(env, 0x80, 0xCA, (tag >> 8) & 0xFF, tag & 0xFF, NULL, 0, 1);
}

/* an issuer script command, sent as the issuer built it */
JNIEXPORT jbyteArray JNICALL FN(jniTransPutDataCmd)(JNIEnv *env, jclass c, jbyteArray apdu) {
	unsigned char d[300]; int n = from_java(env, apdu, d, sizeof d);
	return send(env, d, n);
}

JNIEXPORT jbyteArray JNICALL FN(jniTransGPOCmd)(JNIEnv *env, jclass c, jbyteArray pdolData) {
	unsigned char d[256]; int n = from_java(env, pdolData, d + 2, 250);
	d[0] = 0x83; d[1] = n;
	return cmd(env, 0x80, 0xA8, 0x00, 0x00, d, n + 2, 1);
}

JNIEXPORT jbyteArray JNICALL FN(jniTransGACCmd)(JNIEnv *env, jclass c, jbyte p1, jbyteArray data) {
	unsigned char d[256]; int n = from_java(env, data, d, 255);
	return cmd(env, 0x80, 0xAE, p1 & 0xFF, 0x00, d, n, 1);
}

JNIEXPORT jboolean JNICALL FN(initDataOauth)(JNIEnv *env, jclass c) { return JNI_TRUE; }

/* offline data authentication is not performed (no CA public keys are held): reported as failed */
JNIEXPORT jboolean JNICALL FN(getDataOauth)(JNIEnv *env, jclass c, jbyteArray k) { return JNI_FALSE; }

JNIEXPORT void JNICALL FN(jniCmdParaResetPara)(JNIEnv *env, jclass c) { clear_all(); }

JNIEXPORT void JNICALL FN(jniGenGPOCmdNoTagTmp)(JNIEnv *env, jclass c) {
	stamp();
	build_dol(env, pdol.b, pdol.len, &cmdGpo);
}

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetCmdGPO)(JNIEnv *env, jclass c) { return bytes(env, cmdGpo.b, cmdGpo.len); }

/* format 1 (80: AIP + AFL) or format 2 (77 template) */
JNIEXPORT void JNICALL FN(jniParseGPOResponse)(JNIEnv *env, jclass c, jbyteArray r) {
	unsigned char d[512]; int n = from_java(env, r, d, sizeof d);
	unsigned t; int l;
	int v = header(d, n, 0, &t, &l);
	if (v < 0) return;
	if (t == 0x80 && l >= 2) { put_tag(0x82, d + v, 2); put_tag(0x94, d + v + 2, l - 2); }
	else store_tlv(d, n);
}

JNIEXPORT jobject JNICALL FN(jniCmdParaGetLstReadRecord)(JNIEnv *env, jclass c) {
	Tlv *afl = get_tag(0x94);
	if (!afl) return NULL;
	jclass lc = (*env)->FindClass(env, "java/util/ArrayList");
	jobject list = (*env)->NewObject(env, lc, (*env)->GetMethodID(env, lc, "<init>", "()V"));
	jmethodID add = (*env)->GetMethodID(env, lc, "add", "(Ljava/lang/Object;)Z");
	jclass fc = (*env)->FindClass(env, "com/welmenix/bocop/container/nfc/bean/AFLFmt");
	jmethodID init = (*env)->GetMethodID(env, fc, "<init>", "()V");
	jmethodID set = (*env)->GetMethodID(env, fc, "set", "(IIII)V");
	for (int i = 0; i + 4 <= afl->len; i += 4) {
		jobject e = (*env)->NewObject(env, fc, init);
		(*env)->CallVoidMethod(env, e, set, afl->val[i] >> 3, afl->val[i + 1], afl->val[i + 2], afl->val[i + 3]);
		(*env)->CallBooleanMethod(env, list, add, e);
	}
	return list;
}

JNIEXPORT void JNICALL FN(jniParseReadRecordResponse)(JNIEnv *env, jclass c, jbyteArray r, jboolean sda) {
	unsigned char d[512]; int n = from_java(env, r, d, sizeof d);
	store_tlv(d, n);
}

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetRecordByTag)(JNIEnv *env, jclass c, jbyteArray tag) {
	unsigned char d[2]; int n = from_java(env, tag, d, 2);
	Tlv *t = get_tag(n == 2 ? (d[0] << 8) | d[1] : d[0]);
	return t ? bytes(env, t->val, t->len) : bytes(env, d, 0);
}

/* first GENERATE AC data from CDOL1 (8C) */
JNIEXPORT void JNICALL FN(jniGenAcCmdNoTag)(JNIEnv *env, jclass c) {
	Tlv *cdol = get_tag(0x8C);
	build_dol(env, cdol ? cdol->val : NULL, cdol ? cdol->len : 0, &cmdAc);
}

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetCmdAc)(JNIEnv *env, jclass c) { return bytes(env, cmdAc.b, cmdAc.len); }

/* AC answer: format 1 (80: CID, ATC, AC, IAD) or format 2 (77: 9F27, 9F36, 9F26, 9F10); keeps the CID */
static void parse_ac(JNIEnv *env, jbyteArray r, Buf *cid) {
	unsigned char d[512]; int n = from_java(env, r, d, sizeof d);
	unsigned t; int l;
	int v = header(d, n, 0, &t, &l);
	if (v < 0) return;
	if (t == 0x80 && l >= 11) {
		put_tag(0x9F27, d + v, 1); put_tag(0x9F36, d + v + 1, 2); put_tag(0x9F26, d + v + 3, 8);
		put_tag(0x9F10, d + v + 11, l - 11);
	} else store_tlv(d, n);
	Tlv *c = get_tag(0x9F27);
	cid->len = c ? 1 : 0;
	if (c) cid->b[0] = c->val[0];
}

JNIEXPORT void JNICALL FN(jniParseAcResponse)(JNIEnv *env, jclass c, jbyteArray r) { parse_ac(env, r, &acData); }

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetAcData)(JNIEnv *env, jclass c) { return bytes(env, acData.b, acData.len); }

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetAip)(JNIEnv *env, jclass c) {
	Tlv *t = get_tag(0x82);
	return t ? bytes(env, t->val, t->len) : bytes(env, NULL, 0);
}

/* the IC data (field 55) of the authorisation request */
JNIEXPORT jbyteArray JNICALL FN(jniGenARQCCmd)(JNIEnv *env, jclass c) {
	static const unsigned list[] = { 0x9F26, 0x9F27, 0x9F10, 0x9F37, 0x9F36, 0x95, 0x9A, 0x9C, 0x9F02, 0x5F2A,
		0x82, 0x9F1A, 0x9F03, 0x9F33, 0x84, 0x9F79 };
	cmdArqc.len = 0;
	for (unsigned i = 0; i < sizeof list / sizeof list[0]; i++) {
		unsigned char v[256]; int l;
		Tlv *t = get_tag(list[i]);
		if (t) { l = t->len; memcpy(v, t->val, l); }
		else if (list[i] == 0x9F37 || list[i] == 0x95 || list[i] == 0x9A || list[i] == 0x9C || list[i] == 0x9F02
				|| list[i] == 0x5F2A || list[i] == 0x9F1A) {
			l = (list[i] == 0x9F02) ? 6 : (list[i] == 0x95) ? 5 : (list[i] == 0x9F37) ? 4 : (list[i] == 0x9A) ? 3
					: (list[i] == 0x9C) ? 1 : 2;
			term_value(env, list[i], l, v);
		} else continue;
		if (cmdArqc.len + l + 3 > (int) sizeof cmdArqc.b) break;
		if (list[i] > 0xFF) cmdArqc.b[cmdArqc.len++] = list[i] >> 8;
		cmdArqc.b[cmdArqc.len++] = list[i] & 0xFF;
		cmdArqc.b[cmdArqc.len++] = l;
		memcpy(cmdArqc.b + cmdArqc.len, v, l);
		cmdArqc.len += l;
	}
	return bytes(env, cmdArqc.b, cmdArqc.len);
}

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetCmdARQC)(JNIEnv *env, jclass c) { return bytes(env, cmdArqc.b, cmdArqc.len); }

/* the issuer's answer: 91 ARPC, 71/72 scripts whose 86 commands make the card shell */
JNIEXPORT void JNICALL FN(jniParseARQCRequestResponse)(JNIEnv *env, jclass c, jbyteArray r) {
	unsigned char d[512]; int n = from_java(env, r, d, sizeof d);
	unsigned t; int l;
	arpc.len = shell.len = 0;
	for (int i = 0; i < n; ) {
		int v = header(d, n, i, &t, &l);
		if (v < 0) break;
		if (t == 0x91) { memcpy(arpc.b, d + v, l); arpc.len = l; }
		if (t == 0x71 || t == 0x72) {
			unsigned st; int sl;
			for (int j = v; j < v + l; ) {
				int sv = header(d, v + l, j, &st, &sl);
				if (sv < 0) break;
				if (st == 0x86 && shell.len + sl <= (int) sizeof shell.b) { memcpy(shell.b + shell.len, d + sv, sl); shell.len += sl; }
				j = sv + sl;
			}
		}
		i = v + l;
	}
}

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetArpc)(JNIEnv *env, jclass c) { return bytes(env, arpc.b, arpc.len); }

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetCardShell)(JNIEnv *env, jclass c) { return bytes(env, shell.b, shell.len); }

/* second GENERATE AC data from CDOL2 (8D) */
JNIEXPORT void JNICALL FN(jniGenSecAcCmdNoTag)(JNIEnv *env, jclass c) {
	Tlv *cdol = get_tag(0x8D);
	build_dol(env, cdol ? cdol->val : NULL, cdol ? cdol->len : 0, &cmdAcSec);
}

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetCmdAcSec)(JNIEnv *env, jclass c) { return bytes(env, cmdAcSec.b, cmdAcSec.len); }

JNIEXPORT void JNICALL FN(jniParseSecAcResponse)(JNIEnv *env, jclass c, jbyteArray r) { parse_ac(env, r, &secAcData); }

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetSecAcData)(JNIEnv *env, jclass c) { return bytes(env, secAcData.b, secAcData.len); }

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetLoadDate)(JNIEnv *env, jclass c) { return bytes(env, loadDate, 3); }

JNIEXPORT jbyteArray JNICALL FN(jniCmdParaGetLoadTime)(JNIEnv *env, jclass c) { return bytes(env, loadTime, 3); }
