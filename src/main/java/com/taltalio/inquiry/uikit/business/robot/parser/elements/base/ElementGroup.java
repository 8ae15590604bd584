/*
 * Base for elements that gather children: subclasses append them with addElements, which ignores
 * null, and getElements returns the same live list.
 */
package com.taltalio.inquiry.uikit.business.robot.parser.elements.base;

import java.util.ArrayList;
import java.util.List;

/**
 * An element holding child elements.
 */
public abstract class ElementGroup<T extends Element> extends Element {

    private final List<T> elements = new ArrayList<>();

    protected void addElements(List<T> children) {
        if (children != null) {
            elements.addAll(children);
        }
    }

    public List<T> getElements() {
        return elements;
    }
}
