/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.oa.eastfirst.util;

class Placeholder {}
