/*
 * Encrypts and decrypts strings with AES in CBC mode under a key derived from AppInfo.seedName,
 * with a random IV placed in front of the ciphertext inside Base64 text. It also checks that an
 * int table holds only byte values, and hands out a process-wide request sequence number.
 */
package app.util;

import app.config.AppInfo;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil
{
	private static final String TRANSFORM = "AES/CBC/PKCS5Padding";
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static int sequence;



	// 鍵は AppInfo.seedName から作る (AES-128)
	private static SecretKeySpec key() throws Exception
	{
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(AppInfo.seedName.getBytes(UTF8));
		// The SHA-256 digest is 32 bytes; only its first 16 are kept, which gives a 128-bit AES
		// key.
		return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
	}



	/**
	 * AES で暗号化し、IV を先頭に付けて Base64 にする
	 */
	public static String encryptAes(String text)
	{
		try
		{
			byte[] iv = new byte[16];
			// A fresh random IV on every call, so the same text encrypts to different output each
			// time; decryptBase64 reads the IV back from the first 16 bytes.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORM);
			cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(text.getBytes(UTF8));
			byte[] out = new byte[iv.length + body.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(body, 0, out, iv.length, body.length);
			return Base64.getEncoder().encodeToString(out);
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}



	/**
	 * encryptAes の逆。壊れたデータは例外
	 */
	public static String decryptBase64(String text) throws Exception
	{
		byte[] in = Base64.getDecoder().decode(text.trim());
		// Sixteen bytes or fewer hold at most the IV and no ciphertext, so such input is rejected
		// before decryption.
		if (in.length <= 16)
		{
			throw new IllegalArgumentException("data too short");
		}
		Cipher cipher = Cipher.getInstance(TRANSFORM);
		cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
		return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
	}



	/**
	 * 鍵テーブルが空でなく、全て 1 バイトに収まるか
	 */
	public static boolean validateBytes(int[] table)
	{
		if (table == null || table.length == 0)
		{
			return false;
		}
		for (int v : table)
		{
			if (v < 0 || v > 0xff)
			{
				return false;
			}
		}
		return true;
	}



	/**
	 * リクエストごとの通し番号 (if_key_no)
	 */
	public static synchronized String getSequence()
	{
		// Synchronized, so concurrent callers never get the same number. The first call returns
		// "1", and the counter restarts with the process.
		sequence++;
		return String.valueOf(sequence);
	}


}
