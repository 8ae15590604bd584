/*
 * Stand-in for a shrunk Spongy Castle name: org.spongycastle.a.v_2 is ASN1Sequence (served
 * org.spongycastle.asn1.ASN1Sequence), read from DER bytes and indexed, as CryptHelper uses it.
 * The served class can't be extended outside its package, so this one hands its work to it.
 */
package org.spongycastle.a;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Sequence;

public class v_2 {

    private final ASN1Sequence sequence;

    private v_2(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    /**
     * The sequence in obj: DER bytes or an ASN.1 object (ASN1Sequence.getInstance).
     */
    public static v_2 a(Object obj) {
        return new v_2(ASN1Sequence.getInstance(obj));
    }

    /** The item at index (ASN1Sequence.getObjectAt). */
    public ASN1Encodable a(int index) {
        return sequence.getObjectAt(index);
    }
}
