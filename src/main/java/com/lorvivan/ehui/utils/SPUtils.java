package com.lorvivan.ehui.utils;
public class SPUtils {}
