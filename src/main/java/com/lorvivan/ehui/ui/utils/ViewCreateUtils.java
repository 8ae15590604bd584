package com.lorvivan.ehui.ui.utils;
public class ViewCreateUtils {}
