package com.garvemex.yhtool.crypto.password;

import java.security.SecureRandom;

import org.spongycastle.crypto.generators.OpenBSDBCrypt;

/**
 * bcrypt encoding (OpenBSD "$2y$" form, random 16-byte salt), done by Spongy Castle's OpenBSDBCrypt.
 */
public class BCryptPasswordEncoder implements PasswordEncoder {

    /** log2 of the number of rounds */
    private static final int COST = 10;

    private final SecureRandom random = new SecureRandom();

    @Override
    public String encode(CharSequence rawPassword) {
        if (rawPassword == null) {
            throw new IllegalArgumentException("rawPassword is null");
        }
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        return OpenBSDBCrypt.generate("2y", rawPassword.toString().toCharArray(), salt, COST);
    }

    /**
     * False for a null or empty stored value, or one that is no bcrypt text.
     */
    @Override
    public boolean matches(CharSequence rawPassword, String encodedPassword) {
        if (rawPassword == null || encodedPassword == null || encodedPassword.isEmpty()) {
            return false;
        }
        try {
            return OpenBSDBCrypt.checkPassword(encodedPassword, rawPassword.toString().toCharArray());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
