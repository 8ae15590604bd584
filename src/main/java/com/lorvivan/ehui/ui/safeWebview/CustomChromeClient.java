package com.lorvivan.ehui.ui.safeWebview;
public class CustomChromeClient {}
