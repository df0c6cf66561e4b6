package jvm;

/** Kotlin's Intrinsics (W6.j_2) under another name the enrolment code imports. */
public class Intrinsics extends W6.j_2 {
}
