/*
 * Holds a single empty package-private class declaration with no members.
 */
package com.oa.eastfirst.adapter;

class PlaceholderThree {}
