package com.garvemex.yhtool.crypto.password;

/**
 * One-way encoding of passwords for storage, and checking a password against a stored encoding.
 */
public interface PasswordEncoder {

    String encode(CharSequence rawPassword);

    boolean matches(CharSequence rawPassword, String encodedPassword);
}
