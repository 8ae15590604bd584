/*
 * Turns the element array into Element objects in array order, each parsed from its own JSON
 * object.
 */
package com.taltalio.inquiry.uikit.business.robot.parser.elements.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.uikit.business.robot.parser.elements.base.Element;
import com.taltalio.inquiry.uikit.business.robot.parser.elements.base.TextElement;
import com.taltalio.inquiry.uikit.business.robot.parser.elements.group.LinkElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the child elements of an element's JSON ("element" array): links become LinkElements,
 * anything else a TextElement.
 */
public class ElementParseHelper {

    public static List<Element> getElements(JSONObject object) {
        List<Element> elements = new ArrayList<>();
        // A null object or a missing array yields an empty list, never null.
        JSONArray array = object == null ? null : object.getJSONArray("element");
        if (array == null) {
            return elements;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject child = array.getJSONObject(i);
            // Only a type of exactly "link" selects LinkElement, compared case-sensitively; any
            // other or absent type is parsed as text.
            Element element = "link".equals(child.getString("type")) ? new LinkElement() : new TextElement();
            element.parse(child);
            elements.add(element);
        }
        return elements;
    }
}
