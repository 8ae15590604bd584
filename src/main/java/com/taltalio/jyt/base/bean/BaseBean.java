/*
 * Empty Serializable type with no fields; subclasses inherit Serializable from it.
 */
package com.taltalio.jyt.base.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
