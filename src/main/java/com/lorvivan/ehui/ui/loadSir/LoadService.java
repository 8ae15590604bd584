package com.lorvivan.ehui.ui.loadSir;
public class LoadService {}
