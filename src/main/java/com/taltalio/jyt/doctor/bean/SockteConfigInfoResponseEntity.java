/*
 * Carries socket connection settings. Unlike the sibling beans, it extends
 * ConsultDoctorBaseEntity, whose payload here is a list of SockteConfigInfo entries. Each entry
 * names a back server and a front server by IP and port, plus an HTTPS port, all stored as strings
 * with no defaults.
 */
package com.taltalio.jyt.doctor.bean;

import java.util.List;

/**
 * @Description:socket配置信息
 */
public class SockteConfigInfoResponseEntity extends ConsultDoctorBaseEntity<List<SockteConfigInfoResponseEntity.SockteConfigInfo>> {

    /**
     * Ports are strings, so callers must parse them before opening a socket; a null or non-numeric
     * value passes through these getters unchanged.
     */
    public static class SockteConfigInfo {
        private String backServerIp;
        private String backServerPort;
        private String frontServerIp;
        private String frontServerPort;
        private String httpsPort;

        public String getBackServerIp() {
            return backServerIp;
        }

        public void setBackServerIp(String backServerIp) {
            this.backServerIp = backServerIp;
        }

        public String getBackServerPort() {
            return backServerPort;
        }

        public void setBackServerPort(String backServerPort) {
            this.backServerPort = backServerPort;
        }

        public String getFrontServerIp() {
            return frontServerIp;
        }

        public void setFrontServerIp(String frontServerIp) {
            this.frontServerIp = frontServerIp;
        }

        public String getFrontServerPort() {
            return frontServerPort;
        }

        public void setFrontServerPort(String frontServerPort) {
            this.frontServerPort = frontServerPort;
        }

        public String getHttpsPort() {
            return httpsPort;
        }

        public void setHttpsPort(String httpsPort) {
            this.httpsPort = httpsPort;
        }
    }

}
