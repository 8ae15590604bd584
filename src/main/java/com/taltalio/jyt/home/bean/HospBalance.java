/*
 * Holds outpatient and inpatient balances as strings. Only the outpatient getter reformats its
 * value; the inpatient getter returns it raw.
 */
package com.taltalio.jyt.home.bean;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class HospBalance {

    private String outTreatBalance;
    private String inTreatBalance;

    /**
     * Parses the value with BigDecimal and formats it with "#.##", so "12.500" gives "12.5",
     * "3.00" gives "3" and "7.456" gives "7.46". Non-numeric text makes BigDecimal throw; the
     * trace is printed and the raw string is returned. A null value is returned as null.
     */
    public String getOutTreatBalance() {
        if (this.outTreatBalance != null) {
            try {
                BigDecimal bigDecimal = new BigDecimal(this.outTreatBalance);
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String format = decimalFormat.format(bigDecimal);
                return format;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return outTreatBalance;
    }

    public void setOutTreatBalance(String outTreatBalance) {
        this.outTreatBalance = outTreatBalance;
    }

    public String getInTreatBalance() {
        return inTreatBalance;
    }

    public void setInTreatBalance(String inTreatBalance) {
        this.inTreatBalance = inTreatBalance;
    }
}
