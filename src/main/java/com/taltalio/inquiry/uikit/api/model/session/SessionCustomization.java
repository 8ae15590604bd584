package com.taltalio.inquiry.uikit.api.model.session;

import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How one chat session looks beyond the defaults: its background (a picture uri or a colour,
 * 0 for none) and extra actions of the input panel.
 */
public class SessionCustomization implements Serializable {

    public String backgroundUri;

    public int backgroundColor;

    public ArrayList<BaseAction> actions;
}
