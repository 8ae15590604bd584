package com.taltalio.inquiry.uikit.api.model.robot;

/**
 * Robot accounts known to this device.
 */
public interface RobotInfoProvider {

    /**
     * The robot behind account, or null when account is no robot.
     */
    Object getRobotByAccount(String account);
}
