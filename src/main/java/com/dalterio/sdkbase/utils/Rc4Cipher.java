/*
 * Encrypts and decrypts strings with an RC4 keystream keyed by MD5 hex digests of a shared key
 * plus a 4-character random salt, turning the bytes into text with BytesCodec. encrypt puts ten
 * '0' characters and a 16-character MD5 check in front of the plaintext. decrypt recomputes that
 * check over everything after offset 26 to confirm the key and data match. decrypt returns "" on
 * null input or any exception, and "2" when the check fails.
 */
package com.dalterio.sdkbase.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Rc4Cipher {

	// Substring that clamps out-of-range bounds; a negative len takes the characters before pos
	private static String substringSafe(String str, int pos, int len) {
		if (pos >= 0) {
			if (len < 0) {
				len = len * -1;
				// Example: pos=5, len=-8 reaches before the start, so it becomes pos=0, len=5 and
				// returns the first five characters.
				if (pos - len < 0) {
					len = pos;
					pos = 0;
				} else {
					pos = pos - len;
				}
			}

			if (pos > str.length()) {
				return "";
			}
		} else {
			if (len < 0) {
				return "";
			}

			if (pos + len <= 0) {
				return "";
			}

			// A negative pos with a reach past zero keeps only the part from index 0; for example
			// pos=-2, len=5 gives the first three characters.
			len = pos + len;
			pos = 0;
		}

		// Trims len so the end never passes the string's length, which is what lets substringFrom
		// pass str.length() as an open-ended length.
		if (str.length() - pos < len) {
			len = str.length() - pos;
		}

		return str.substring(pos, pos + len);
	}

	private static String substringFrom(String str, int from) {
		return substringSafe(str, from, str.length());
	}

	private static byte[] buildSbox(byte[] key, int box_count) { // 生成S盒
		byte[] sbox = new byte[box_count];
		for (int i = 0; i < box_count; i++) {
			sbox[i] = (byte) i;
		}

		int j = 0;
		for (int i = 0; i < box_count; i++) {
			// Key-scheduling pass; (sbox[i] + 256) % 256 turns the signed byte into 0..255, and an
			// empty key makes i % key.length throw ArithmeticException.
			j = (j + (sbox[i] + 256) % 256 + key[i % key.length]) % box_count;
			byte tmp = sbox[i];
			sbox[i] = sbox[j];
			sbox[j] = tmp;
		}
		return sbox;
	}

	private static String randomString(int length) {
		char[] pattern = new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
			'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
			'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9' };

		int loop_length = pattern.length;
		String m = "";
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < length; i++) {
			m += pattern[Math.abs(random.nextInt(loop_length))];
		}
		return m;
	}

	public static String encrypt(String origData, String key) {
		try {
			if (origData == null || key == null) {
				return "";
			}

			int ckey_length = 4;
			String keyb = md5Hex(key);
			String keyc = ckey_length > 0 ? randomString(ckey_length) : "";
			// cryptkey is 64 hex characters, and it changes on every call because the random salt
			// keyc is hashed into its second half.
			String cryptkey = md5Hex(substringSafe(keyb, 0, 16))
				+ md5Hex(md5Hex(substringSafe(keyb, 0, 16)) + keyc);
			// keya, from the second half of keyb, never keys the cipher and is used only in the
			// integrity check.
			String keya = md5Hex(substringSafe(keyb, 16, 16));
			// Layout is 10 filler characters, then 16 check characters, then the text, which is
			// why decrypt strips the first 26.
			origData = "0000000000"
				+ substringSafe(md5Hex(origData + keya), 0, 16) + origData;
			byte[] byte_origData = origData.getBytes("UTF-8");
			byte[] byte_encrypt = rc4Process(byte_origData, cryptkey);
			// The salt goes out unencrypted as the first four characters so that decrypt can
			// rebuild the same cryptkey.
			String result = keyc + BytesCodec.encode(byte_encrypt);
			return result;
		} catch (Exception e) {
			return "";
		}
	}

	public static String decrypt(String origData, String key) {
		try {
			if (origData == null || key == null) {
				return "";
			}

			String result = "";
			int ckey_length = 4;
			String keyb = md5Hex(key);
			String rkey = md5Hex(substringSafe(keyb, 0, 16));
			String keya = md5Hex(substringSafe(keyb, 16, 16));
			// Reads back the salt that encrypt put in front of the encoded bytes.
			String keyc = ckey_length > 0 ? substringSafe(origData, 0, ckey_length) : "";
			String cryptkey = rkey + md5Hex(rkey + keyc);

			byte[] byte_data = BytesCodec.decode(substringFrom(origData,
															   ckey_length));

			byte[] byte_encrypt = rc4Process(byte_data, cryptkey);
			String string_encrypt = new String(byte_encrypt);

			String render = substringFrom(string_encrypt, 26);

			String key_decrypt = md5Hex(render + keya);
			// Characters 10..26 must equal the first 16 hex digits of MD5(text + keya); otherwise
			// the key or the data is wrong.
			if (substringSafe(string_encrypt, 10, 16).equals(
					substringSafe(key_decrypt, 0, 16))) {
				result = substringFrom(string_encrypt, 26);
			}
			else {
				// Retry with "=" padding appended
				byte_data = BytesCodec.decode(substringFrom(origData + "=",
															ckey_length));

				byte_encrypt = rc4Process(byte_data, cryptkey);
				string_encrypt = new String(byte_encrypt);

				render = substringFrom(string_encrypt, 26);
				key_decrypt = md5Hex(render + keya);
				if (substringSafe(string_encrypt, 10, 16).equals(
						substringSafe(key_decrypt, 0, 16))) {
					result = substringFrom(string_encrypt, 26);
				}
				else {
					byte_data = BytesCodec.decode(substringFrom(origData
																+ "==", ckey_length));

					byte_encrypt = rc4Process(byte_data, cryptkey);
					string_encrypt = new String(byte_encrypt);

					render = substringFrom(string_encrypt, 26);
					key_decrypt = md5Hex(render + keya);
					if (substringSafe(string_encrypt, 10, 16).equals(
							substringSafe(key_decrypt, 0, 16))) {
						result = substringFrom(string_encrypt, 26);
					}
					else {
						// "2" is returned when no padding variant passes the check, which is
						// distinct from the "" returned for null input or an exception.
						result = "2";
					}
				}
			}
			return result;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Generates the keystream and XORs it with the data, so the same call both encrypts and
	 * decrypts when given the same key.
	 */
	private static byte[] rc4Process(byte[] pa_data, String pc_key) {
		if (pa_data == null || pc_key == null) {
			return null;
		}

		byte[] la_data = new byte[pa_data.length];
		int sbox_length = 256;
		byte[] bo_key = pc_key.getBytes();

		byte[] box = buildSbox(bo_key, sbox_length);

		int i = 0;
		int j = 0;

		for (int k = 0; k < pa_data.length; k++) {
			i = (i + 1) % box.length;
			j = (j + (box[i] + 256) % 256) % box.length;
			byte temp = box[i];
			box[i] = box[j];
			box[j] = temp;

			// Output byte is the data byte XOR box[(box[i] + box[j]) % 256], with every operand
			// read as unsigned.
			int p = toUnsigned(pa_data[k])
				^ toUnsigned(box[(toUnsigned(box[i]) + toUnsigned(box[j]))
								 % box.length]);
			la_data[k] = (byte) p;
		}
		return la_data;
	}

	private static String md5Hex(String pc_str) {
		StringBuffer lc_sbuf = new StringBuffer();
		try {
			MessageDigest la_digest = MessageDigest.getInstance("MD5");
			byte[] la_md5 = la_digest.digest(pc_str.getBytes());
			for (int i = 0; i < la_md5.length; i++) {
				// Masking with 255 gives 0..255, and the zero pad below keeps each byte at two
				// digits, so the result is always 32 characters.
				String lc_hex_tmp = Integer.toHexString(255 & la_md5[i]);
				if (lc_hex_tmp.length() == 1) {
					lc_hex_tmp = "0" + lc_hex_tmp;
				}
				lc_sbuf.append(lc_hex_tmp);
			}
		} catch (NoSuchAlgorithmException e) {
			// without MD5 the result stays empty
		}
		return lc_sbuf.toString();
	}

	// byte --> int
	private static int toUnsigned(byte b) {
		// Example: -1 becomes 255 and 5 stays 5.
		return (b + 256) % 256;
	}
}
