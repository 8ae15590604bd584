package com.lorvivan.ehui.utils;
public class Utils {}
