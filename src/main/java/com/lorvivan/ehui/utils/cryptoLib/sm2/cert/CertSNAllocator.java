package com.lorvivan.ehui.utils.cryptoLib.sm2.cert;

import java.math.BigInteger;

/**
 * @Description:证书序列号生成器
 */
public interface CertSNAllocator {
    /**
     * 返回当前的证书序列号，并将下次的证书序列号增加1
     */
    BigInteger incrementAndGet() throws Exception;
}
