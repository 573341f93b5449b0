// Stand-in for the maker's native decoding engine libinigmaEngine.so, which can't be had:
// the JNI calls of CAbsEngineData, with the real decoding and QR encoding handed to zxing-cpp (1.4).
#define ZX_USE_UTF8
#include <jni.h>
#include <ZXing/BitMatrix.h>
#include <ZXing/MultiFormatWriter.h>
#include <ZXing/ReadBarcode.h>

#include <algorithm>
#include <cmath>
#include <cstring>
#include <string>
#include <vector>

using namespace ZXing;

// Values shared with CAbsEngineData.java
enum { S3GV_QR_CODE = 1, S3GV_DM_CODE = 2, S3GV_EAN8_CODE = 4, S3GV_EAN13_CODE = 8, S3GV_SUPPORT_BRIGHTNESS_INVERSE = 0x80 };
enum { FORMAT_NONE = 0, FORMAT_QRCODE = 1, FORMAT_DATAMATRIX = 2, FORMAT_EAN8 = 4, FORMAT_EAN13 = 5, FORMAT_EAN128 = 6 };
enum { MODE_NONE = 0, MODE_NUMBER = 1, MODE_ASCII = 2, MODE_EIGHT_BIT_BYTE = 4, MODE_KANJI = 8, MODE_ECI = 64 };
enum { RET_VALUE_INFO_EMPTY = -1 };

// The Java side serializes every call with one lock, so plain globals hold the state.
static int s_nFlags = -1; // -1: no Init yet, every format allowed
static std::vector<uint8_t> s_Result;
static int s_nType = FORMAT_NONE, s_nMode = MODE_NONE, s_nVersion = 0;
static std::vector<uint8_t> s_Matrix;

static BarcodeFormats FormatsFromFlags(int flags)
{
	if (flags < 0 || (flags & 0x0F) == 0)
		return BarcodeFormat::QRCode | BarcodeFormat::DataMatrix | BarcodeFormat::EAN8 | BarcodeFormat::EAN13 | BarcodeFormat::Code128;
	BarcodeFormats f = BarcodeFormat::Code128; // EAN-128 has no flag: always allowed
	if (flags & S3GV_QR_CODE)
		f |= BarcodeFormat::QRCode;
	if (flags & S3GV_DM_CODE)
		f |= BarcodeFormat::DataMatrix;
	if (flags & S3GV_EAN8_CODE)
		f |= BarcodeFormat::EAN8;
	if (flags & S3GV_EAN13_CODE)
		f |= BarcodeFormat::EAN13;
	return f;
}

// zxing-cpp 1.4 does not report the QR segment modes, so the mode is read from the content.
static int QrModeFromContent(const ByteArray& b)
{
	if (b.empty())
		return MODE_EIGHT_BIT_BYTE;
	bool num = true, alnum = true;
	for (uint8_t c : b)
	{
		num = num && c >= '0' && c <= '9';
		alnum = alnum && ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || strchr(" $%*+-./:", c) != nullptr);
	}
	if (num)
		return MODE_NUMBER;
	if (alnum)
		return MODE_ASCII;
	bool kanji = b.size() % 2 == 0;
	for (size_t i = 0; kanji && i < b.size(); i += 2)
	{
		int v = (b[i] << 8) | b[i + 1];
		kanji = (v >= 0x8140 && v <= 0x9FFC) || (v >= 0xE040 && v <= 0xEBBF);
	}
	return kanji ? MODE_KANJI : MODE_EIGHT_BIT_BYTE;
}

// zxing-cpp 1.4 does not report the QR version either: sample the timing patterns (row and column 6)
// inside the found symbol for each candidate size and keep the size whose samples alternate best.
static int QrVersion(const uint8_t* img, int w, int h, const Position& p)
{
	int best = 0;
	double bestScore = 0.7;
	for (int v = 1; v <= 40; v++)
	{
		int n = 17 + 4 * v;
		std::vector<int> vals;
		for (int k = 0; k < 2; k++)
			for (int i = 8; i <= n - 9; i++)
			{
				double u = ((k ? 6 : i) + 0.5) / n, t = ((k ? i : 6) + 0.5) / n;
				double x = (1 - u) * (1 - t) * p[0].x + u * (1 - t) * p[1].x + u * t * p[2].x + (1 - u) * t * p[3].x;
				double y = (1 - u) * (1 - t) * p[0].y + u * (1 - t) * p[1].y + u * t * p[2].y + (1 - u) * t * p[3].y;
				int xi = (int)lround(x), yi = (int)lround(y);
				vals.push_back(xi >= 0 && xi < w && yi >= 0 && yi < h ? img[yi * w + xi] : -1);
			}
		int sum = 0, cnt = 0;
		for (int val : vals)
			if (val >= 0)
				sum += val, cnt++;
		if (cnt < (int)vals.size())
			continue;
		double thr = (double)sum / cnt;
		int hit = 0, m = n - 16; // samples per line
		for (int j = 0; j < (int)vals.size(); j++)
			hit += (vals[j] < thr) == ((j % m) % 2 == 0);
		double score = (double)hit / vals.size();
		if (score > bestScore)
			bestScore = score, best = v;
	}
	return best;
}

static void ClearResult()
{
	s_Result.clear();
	s_nType = FORMAT_NONE;
	s_nMode = MODE_NONE;
	s_nVersion = 0;
}

extern "C" {

JNIEXPORT void JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_Init(JNIEnv*, jobject, jint nDecodeFlag)
{
	s_nFlags = nDecodeFlag;
	ClearResult();
}

JNIEXPORT void JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_UnInit(JNIEnv*, jobject)
{
	s_nFlags = -1;
	ClearResult();
	s_Matrix.clear();
}

JNIEXPORT jint JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_Decode(JNIEnv* env, jobject, jbyteArray pImage, jint w, jint h)
{
	ClearResult();
	if (pImage == nullptr || w <= 0 || h <= 0 || env->GetArrayLength(pImage) < w * h)
		return RET_VALUE_INFO_EMPTY;
	// Only the first w*h bytes: the Y plane of an NV21 frame is the gray image
	std::vector<uint8_t> img(w * h);
	env->GetByteArrayRegion(pImage, 0, w * h, (jbyte*)img.data());
	try
	{
		DecodeHints hints;
		hints.setFormats(FormatsFromFlags(s_nFlags));
		Result r = ReadBarcode(ImageView(img.data(), w, h, ImageFormat::Lum), hints);
		if (!r.isValid() && s_nFlags >= 0 && (s_nFlags & S3GV_SUPPORT_BRIGHTNESS_INVERSE))
		{
			for (uint8_t& v : img)
				v = 255 - v;
			r = ReadBarcode(ImageView(img.data(), w, h, ImageFormat::Lum), hints);
		}
		if (!r.isValid())
			return RET_VALUE_INFO_EMPTY;
		const ByteArray& b = r.bytes();
		s_Result.assign(b.begin(), b.end());
		switch (r.format())
		{
		case BarcodeFormat::QRCode:
			s_nType = FORMAT_QRCODE;
			s_nMode = r.hasECI() ? MODE_ECI : QrModeFromContent(b);
			s_nVersion = QrVersion(img.data(), w, h, r.position());
			break;
		case BarcodeFormat::DataMatrix:
			s_nType = FORMAT_DATAMATRIX;
			s_nMode = MODE_ASCII;
			break;
		case BarcodeFormat::EAN8:
			s_nType = FORMAT_EAN8;
			s_nMode = MODE_NUMBER;
			break;
		case BarcodeFormat::EAN13:
			s_nType = FORMAT_EAN13;
			s_nMode = MODE_NUMBER;
			break;
		case BarcodeFormat::Code128:
			s_nType = FORMAT_EAN128;
			s_nMode = MODE_NUMBER;
			break;
		default:
			ClearResult();
			return RET_VALUE_INFO_EMPTY;
		}
		return (jint)s_Result.size();
	}
	catch (...)
	{
		ClearResult();
		return RET_VALUE_INFO_EMPTY;
	}
}

JNIEXPORT void JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_GetDecodingResult(JNIEnv* env, jobject, jbyteArray pResult)
{
	if (pResult == nullptr)
		return;
	jsize n = std::min((jsize)s_Result.size(), env->GetArrayLength(pResult));
	env->SetByteArrayRegion(pResult, 0, n, (const jbyte*)s_Result.data());
}

JNIEXPORT jint JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_GetSymbolType(JNIEnv*, jobject)
{
	return s_nType;
}

JNIEXPORT jint JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_GetSymbolMode(JNIEnv*, jobject)
{
	return s_nMode;
}

JNIEXPORT jint JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_GetSymbolVersion(JNIEnv*, jobject)
{
	return s_nVersion;
}

JNIEXPORT jint JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_Encode(JNIEnv* env, jobject, jbyteArray pData, jint len, jint level, jint /*support_japanese*/)
{
	s_Matrix.clear();
	if (pData == nullptr || len <= 0 || env->GetArrayLength(pData) < len)
		return 0;
	std::vector<uint8_t> data(len);
	env->GetByteArrayRegion(pData, 0, len, (jbyte*)data.data());
	// One character per byte (code points 0..255). With the character set left unset the writer
	// stores them as ISO-8859-1 byte content without an ECI, so the bytes read back unchanged.
	std::wstring text;
	for (uint8_t c : data)
		text += (wchar_t)c;
	// The writer's level runs 0..8: 1 is L, 3 is M, 5 is Q, 7 is H
	static const int eccLevels[4] = { 1, 3, 5, 7 };
	int ecc = eccLevels[level < 0 ? 0 : level > 3 ? 3 : level];
	try
	{
		BitMatrix m = MultiFormatWriter(BarcodeFormat::QRCode).setEccLevel(ecc).setMargin(0).encode(text, 0, 0);
		int n = m.width();
		if (n <= 0 || m.height() != n)
			return 0;
		s_Matrix.resize(n * n);
		for (int y = 0; y < n; y++)
			for (int x = 0; x < n; x++)
				s_Matrix[y * n + x] = m.get(x, y) ? 1 : 0;
		return n;
	}
	catch (...)
	{
		return 0;
	}
}

JNIEXPORT void JNICALL Java_com_welvavik_products_seznam_AbsLibs_PLATFORM_CAbsEngineData_GetEncodingResult(JNIEnv* env, jobject, jbyteArray pResult)
{
	if (pResult == nullptr)
		return;
	jsize n = std::min((jsize)s_Matrix.size(), env->GetArrayLength(pResult));
	env->SetByteArrayRegion(pResult, 0, n, (const jbyte*)s_Matrix.data());
}

}
