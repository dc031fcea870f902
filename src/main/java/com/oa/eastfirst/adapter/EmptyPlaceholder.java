/*
 * Empty package-private class with no members or behaviour.
 */
package com.oa.eastfirst.adapter;

class EmptyPlaceholder {
}
