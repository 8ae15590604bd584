package com.lorvivan.ehui.ui.dialog;
public class ConfirmDialog extends BaseDialogFragment {}
