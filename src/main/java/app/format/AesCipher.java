/*
 * Encrypts strings with AES in CBC mode using a key and IV read from ApiConfig. It pads the text
 * with NUL characters itself because the cipher is created without padding. createInstance must
 * run before callers use the shared static instance, and toHex turns the encrypted bytes into
 * lowercase hex text.
 */
package app.format;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	public static char[] HEX_CHARS = "0123456789abcdef".toCharArray();
	public static AesCipher instance = null;
	public Cipher cipher;
	public SecretKeySpec keySpec;
	public IvParameterSpec ivSpec = new IvParameterSpec(
			ApiConfig.iv.getBytes());


	public AesCipher() {
		keySpec = new SecretKeySpec(ApiConfig.aesKey.getBytes(), "AES");

		try {
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	public static void createInstance() {
		instance = new AesCipher();
	}

	public byte[] encrypt(String text) throws Exception {
		if (text == null || text.length() == 0) {
			return null;
		}

		try {
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
			// NUL-pad up to the next 16-character boundary, since the cipher has no padding
			int count = 16 - (text.length() % 16);
			for (int i = 0; i < count; i++)
				text += '\0';
			return cipher.doFinal(text.getBytes());
		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}
	}

	public static String toHex(byte[] bytes) {
		char[] hexChars = new char[bytes.length * 2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[j * 2] = HEX_CHARS[v >>> 4];
			hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
		}
		return new String(hexChars);
	}
}
