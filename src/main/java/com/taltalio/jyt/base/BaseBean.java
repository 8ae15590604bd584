/*
 * Empty serializable base type, so subclasses can go through Java serialization.
 */
package com.taltalio.jyt.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
