/*
 * Package-private class with no members; it holds no state and does nothing.
 */
package com.welmenix.bocop.container.bocopshell.adapter;

class ShellPlaceholderG {
}
