/*
 * Groups one charge with its channel list and charge-detail list as a serializable holder. The
 * setters store the list references as passed, without copying, and nothing here fills them.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;
import java.util.List;

public class OrderResult implements Serializable {
    private OrderCharge charge;
    private List<OrderChannel> channels;
    private List<OrderChargeDetail> chargeDetails;

    public List<OrderChargeDetail> getChargeDetails() {
        return chargeDetails;
    }

    public void setChargeDetails(List<OrderChargeDetail> chargeDetails) {
        this.chargeDetails = chargeDetails;
    }

    public OrderCharge getCharge() {
        return charge;
    }

    public void setCharge(OrderCharge charge) {
        this.charge = charge;
    }

    public List<OrderChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<OrderChannel> channels) {
        this.channels = channels;
    }
}
