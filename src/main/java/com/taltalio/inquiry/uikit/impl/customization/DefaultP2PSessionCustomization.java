package com.taltalio.inquiry.uikit.impl.customization;

import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;

/**
 * The look of an inquiry's one-to-one chat: the default background and no extra actions, the
 * actions coming from the order.
 */
public class DefaultP2PSessionCustomization extends SessionCustomization {
}
