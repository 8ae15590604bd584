/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.a.g_2 is ASN1EncodableVector (served
 * org.spongycastle.asn1.ASN1EncodableVector); a(item) adds an item.
 */
package org.spongycastle.a;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;

public class g_2 extends ASN1EncodableVector {

    public void a(ASN1Encodable item) {
        add(item);
    }
}
