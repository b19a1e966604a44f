/*
 * An empty class with no members and no behavior.
 */
package com.welmenix.bocop.base.view.editText;

class EditTextPlaceholder {
}
