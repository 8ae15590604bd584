package com.lorvivan.ehui.ui.safeWebview;
public class CustomX5WebView extends android.webkit.WebView { public CustomX5WebView(android.content.Context c){super(c);} }
