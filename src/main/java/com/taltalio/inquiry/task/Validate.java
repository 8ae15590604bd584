package com.taltalio.inquiry.task;

// SKELETON
public class Validate {
}
