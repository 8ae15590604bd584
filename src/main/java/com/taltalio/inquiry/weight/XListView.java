package com.taltalio.inquiry.weight;

// SKELETON
public class XListView extends android.widget.ListView {
}
