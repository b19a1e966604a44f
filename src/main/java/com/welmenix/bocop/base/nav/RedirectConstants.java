/*
 * Declares an empty package-private class with no members.
 */
package com.welmenix.bocop.base.nav;

class RedirectConstants {
}
