/*
 * Declares an empty package-private class with no fields or behaviour.
 */
package com.welmenix.bocop.container.subapp.activity;

class UnusedPlaceholder {
}
