package com.taltalio.inquiry.outer;

// SKELETON
public class DoctorProject {
}
