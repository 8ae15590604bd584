/*
 * Keeps a reservation callback in a static field. A Builder collects the callback, and build
 * passes it to the private constructor, which copies it into mOnReservationCallback. Other code
 * reads that field directly, so the callback comes from the last built instance.
 */
package com.taltalio.smartguidance;

import com.taltalio.smartguidance.entity.DiseaseEntity;

public class SmartGuidanceSDK {
    /**
     * 服务地址
     */
    public static final String SERVER_URL = "https://guidance-api.example/";
    public static final String PLUGIN_NAME = "smartGuidance";
    public static final String DEFAULT_APP_ID = "APP_ID_PLACEHOLDER";
    public static onReservationCallback mOnReservationCallback;

    private SmartGuidanceSDK(Builder builder) {
        // Writing a static field from the constructor means each build replaces the callback for
        // all readers. A builder with no callback set stores null.
        mOnReservationCallback = builder.onReservationCallback;
    }

    public static class Builder {
        private onReservationCallback onReservationCallback;

        /**
         * This is an ordinary method named Builder, not a constructor. It returns the same builder
         * unchanged.
         */
        public Builder Builder() {
            return this;
        }

        /**
         * 预约回调
         *
         * @param onReservationCallback
         * @return
         */
        public Builder setOnReservationCallback(onReservationCallback onReservationCallback) {
            this.onReservationCallback = onReservationCallback;
            return this;
        }

        /**
         * 构造实例
         *
         * @return
         */
        public SmartGuidanceSDK build() {
            return new SmartGuidanceSDK(this);
        }
    }

    /**
     * 预约回调
     */
    public interface onReservationCallback {
        void onReservation(DiseaseEntity.Disease bean, DiseaseEntity.Depart beans);
    }
}
