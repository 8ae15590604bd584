package com.lorvivan.ehui.ui.dialog;
public class BaseDialogFragment<P> extends androidx.fragment.app.DialogFragment {}
