/*
 * Holds one shared path constant, a segment with a slash on each side.
 */
package com.valterio.plugin.familyDoctor.constant;

public class FamilyDoctorConstant {
    public static final String GROUP_NAME = "/familyDoctor/";
}
