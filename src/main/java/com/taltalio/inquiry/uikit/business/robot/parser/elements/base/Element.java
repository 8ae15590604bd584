package com.taltalio.inquiry.uikit.business.robot.parser.elements.base;

// SKELETON
public abstract class Element {
}
