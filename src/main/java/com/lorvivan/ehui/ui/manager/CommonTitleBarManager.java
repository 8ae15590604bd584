package com.lorvivan.ehui.ui.manager;
public class CommonTitleBarManager {}
