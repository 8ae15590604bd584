package com.lorvivan.ehui.image.utils;
public class GlideUtils {}
