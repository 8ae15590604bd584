/*
 * Response wrapper whose payload carries four integer settings for family members: delCount,
 * delPeriod, maxCount and noOcrAge. They are primitive ints, so a setting never set reads as 0
 * rather than null, and a caller cannot tell it apart from a real zero.
 */
package com.taltalio.jyt.home.bean;

import com.lorvivan.ehui.http.base.BaseEntity;

public class FamilyConfigResponseBean extends BaseEntity<FamilyConfigResponseBean.FamilyConfigBean> {
    public static class FamilyConfigBean {

        private int delCount;
        private int delPeriod;
        private int maxCount;
        private int noOcrAge;

        public int getDelCount() {
            return delCount;
        }

        public void setDelCount(int delCount) {
            this.delCount = delCount;
        }

        public int getDelPeriod() {
            return delPeriod;
        }

        public void setDelPeriod(int delPeriod) {
            this.delPeriod = delPeriod;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public int getNoOcrAge() {
            return noOcrAge;
        }

        public void setNoOcrAge(int noOcrAge) {
            this.noOcrAge = noOcrAge;
        }
    }
}
