package com.lorvivan.ehui.common.bean;
public class CommonUserInfos {}
