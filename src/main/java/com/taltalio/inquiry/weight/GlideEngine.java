package com.taltalio.inquiry.weight;

// SKELETON
public class GlideEngine {
}
