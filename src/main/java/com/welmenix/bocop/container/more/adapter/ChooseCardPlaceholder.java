/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.welmenix.bocop.container.more.adapter;

class ChooseCardPlaceholder {

}
