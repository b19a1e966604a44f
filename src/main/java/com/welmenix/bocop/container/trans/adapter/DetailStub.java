/*
 * Declares an empty package-private class, the same as AdapterStub.
 */
package com.welmenix.bocop.container.trans.adapter;

class DetailStub {
}
