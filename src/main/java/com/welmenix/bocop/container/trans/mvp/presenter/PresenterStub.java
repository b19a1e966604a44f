/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.welmenix.bocop.container.trans.mvp.presenter;

class PresenterStub {
}
