/*
 * An immutable carrier for the sex code, age code and age display text that the dialog posts when
 * the user confirms.
 */
package com.taltalio.smartguidance.event;

public class SelectSexAndAgeEvent {
    public final String sex;
    public final String age;
    public final String ageDisplay;

    public SelectSexAndAgeEvent(String sex, String age, String ageDisplay) {
        this.sex = sex;
        this.age = age;
        this.ageDisplay = ageDisplay;
    }
}
