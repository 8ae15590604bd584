/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.a.m_2 is ASN1Integer (served
 * org.spongycastle.asn1.ASN1Integer); c() is its value.
 */
package org.spongycastle.a;

import org.spongycastle.asn1.ASN1Integer;

import java.math.BigInteger;

public class m_2 extends ASN1Integer {

    public m_2(BigInteger value) {
        super(value);
    }

    /** The INTEGER in obj (ASN1Integer.getInstance). */
    public static m_2 a(Object obj) {
        return obj instanceof m_2 ? (m_2) obj : new m_2(ASN1Integer.getInstance(obj).getValue());
    }

    /** The value (ASN1Integer.getValue). */
    public BigInteger c() {
        return getValue();
    }
}
