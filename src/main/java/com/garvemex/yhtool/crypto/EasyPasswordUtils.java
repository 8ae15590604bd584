/*
 * Gives out a password encoder by algorithm name, where only "bcrypt" is accepted, and wraps its
 * encode and matches calls.
 */
package com.garvemex.yhtool.crypto;

import com.garvemex.yhtool.crypto.password.BCryptPasswordEncoder;
import com.garvemex.yhtool.crypto.password.PasswordEncoder;

public class EasyPasswordUtils {
	
	public static final String ALG_BCRYPT = "bcrypt";
	
	
	/**
	 * 获得密码加密工具
	 * @param algorithm 加密算法。当前仅支持 bcrypt
	 * @return 密码加密工具
	 */
	public static PasswordEncoder getPasswordEncoder(String algorithm) {
		// The comparison ignores case. Any other name, including null, throws
		// IllegalArgumentException.
		if(!ALG_BCRYPT.equalsIgnoreCase(algorithm)){
			throw new IllegalArgumentException("not support algorithm");
		}
		return new BCryptPasswordEncoder();
	}
	
	

	public static String encode(PasswordEncoder passwordEncoder,CharSequence rawPassword) {
		return passwordEncoder.encode(rawPassword);
	}

	public static boolean matches(PasswordEncoder passwordEncoder,CharSequence rawPassword, String encodedPassword) {
		return passwordEncoder.matches(rawPassword, encodedPassword);
	}
	
	/**
	 * Each call builds a new BCryptPasswordEncoder through getPasswordEncoder.
	 */
	public static String bcryptEncode(CharSequence rawPassword) {
		return encode(getPasswordEncoder(ALG_BCRYPT), rawPassword);
	}
	
	/**
	 * Builds its own fresh encoder, so it needs no state shared with bcryptEncode.
	 */
	public static boolean bcryptMatches(CharSequence rawPassword, String encodedPassword) {
		return matches(getPasswordEncoder(ALG_BCRYPT), rawPassword, encodedPassword);
	}
	
}
