/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.a.be is DERSequence (served
 * org.spongycastle.asn1.DERSequence); a(encoding) gives its bytes (ASN1Object.getEncoded).
 */
package org.spongycastle.a;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.DERSequence;

import java.io.IOException;

public class be extends DERSequence {

    public be(ASN1EncodableVector items) {
        super(items);
    }

    public byte[] a(String encoding) throws IOException {
        return getEncoded(encoding);
    }
}
