/*
 * Result of placing a booking: the BaseEntity payload is a Param holding the new booking id and
 * its order id. Both are plain strings with accessors.
 */
package com.module.appointment.entity;

import com.lorvivan.ehui.http.base.BaseEntity;

/**
 * 预约结果
 */
public class BookEntity extends BaseEntity<BookEntity.Param> {

    /**
     * Unlike the list's Detail, Param implements neither Serializable nor Parcelable, so it cannot
     * be put into an Intent extra as it is.
     */
    public static class Param {
        /**
         * 预约id
         */
        private String id;
        /**
         * 订单id
         */
        private String orderId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
