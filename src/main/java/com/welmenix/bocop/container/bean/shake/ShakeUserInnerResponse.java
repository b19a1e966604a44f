/*
 * An empty class with no fields or methods, so an instance carries no data.
 */
package com.welmenix.bocop.container.bean.shake;

public class ShakeUserInnerResponse
{
}
