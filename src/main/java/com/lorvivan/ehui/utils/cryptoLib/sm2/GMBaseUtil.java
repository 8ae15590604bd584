/*
 * Registers the Bouncy Castle security provider once, when the class is first loaded, through a
 * static initializer.
 */
package com.lorvivan.ehui.utils.cryptoLib.sm2;

import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * @Description: 国密配置设置
 */
public class GMBaseUtil {

    /**
     * PROVIDER
     */
    static
    {
        Security.addProvider(new BouncyCastleProvider());
    }
}
