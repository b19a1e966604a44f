/*
 * Empty package-private class with no fields or methods, visible only inside this package.
 */
package com.welmenix.bocop.container.loc.adapter;

class ReservedBranchStub {
}
