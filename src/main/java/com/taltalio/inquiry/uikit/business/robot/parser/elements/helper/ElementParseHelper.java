package com.taltalio.inquiry.uikit.business.robot.parser.elements.helper;

// SKELETON
public class ElementParseHelper {
}
