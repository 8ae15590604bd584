package com.lorvivan.ehui.ui.dialog;
public class WaitDialog extends BaseDialogFragment {}
