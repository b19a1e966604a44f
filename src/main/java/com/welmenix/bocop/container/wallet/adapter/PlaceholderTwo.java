/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welmenix.bocop.container.wallet.adapter;

class PlaceholderTwo {
}
