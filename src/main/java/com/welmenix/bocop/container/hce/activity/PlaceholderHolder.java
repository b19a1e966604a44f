/*
 * Empty class with no fields, methods or behavior.
 */
package com.welmenix.bocop.container.hce.activity;

class PlaceholderHolder {
}
