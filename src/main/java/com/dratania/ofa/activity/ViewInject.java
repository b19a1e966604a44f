package com.dratania.ofa.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 控件注入注解：指定视图id和事件回调方法名，未指定的按InjectMapping推导
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
	/** 视图id，默认值表示按字段名映射 */
	int id() default -2147483647;

	String click() default "";

	String longClick() default "";

	String itemClick() default "";

	String itemLongClick() default "";
}
