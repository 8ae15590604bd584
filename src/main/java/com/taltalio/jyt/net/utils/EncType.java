/*
 * Lists three encryption choices: AES, DES and Plain.
 */
package com.taltalio.jyt.net.utils;

public enum EncType {
    AES,DES,Plain
}
