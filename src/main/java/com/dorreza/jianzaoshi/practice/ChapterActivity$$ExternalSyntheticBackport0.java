/*
 * Declares an empty final class in the practice package, with no fields or methods.
 */
package com.dorreza.jianzaoshi.practice;

public final class ChapterActivity$$ExternalSyntheticBackport0 {}
