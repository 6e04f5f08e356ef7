/* 替身：订单加密工具，三重DES（javax.crypto DESede）。 */
package com.example.usercentertest.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Des3Util {
	/** 以key（补0到24字节）加密data，返回Base64文本。 */
	public static String encrypt(String data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("DESede");
			byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 24);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
