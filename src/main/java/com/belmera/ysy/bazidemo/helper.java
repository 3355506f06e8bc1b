/*
 * Declares an empty public class with no fields or methods.
 */
package com.belmera.ysy.bazidemo;

public class helper {}
