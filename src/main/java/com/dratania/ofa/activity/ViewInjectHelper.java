/*
 * Fills view fields of an Activity or support Fragment by resource id and attaches click,
 * long-click, item-click and item-long-click listeners that call handler methods by reflection.
 * startInject walks the handler class's declared fields, takes each id from the ViewInject
 * annotation or from an id name given by the mapping, finds the view, assigns it to the field, and
 * then setEventListener resolves callback names and registers listeners. The listeners read the
 * field back and look up the handler again when an event fires. The R$id class is cached in a
 * static field, so every instance shares the one loaded from the first context's package.
 */
package com.dratania.ofa.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.dratania.ofa.ui.countly.Countable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
public class ViewInjectHelper {

    /**
     * Stays null if the R$id class cannot be loaded; every name lookup then fails inside
     * getIdValueByName's catch, so only fields with an explicit annotation id get injected.
     */
    private static Class<?> idClass;
    /**
     * Only the Activity constructors set this field, and only the Fragment constructors set
     * mFragment and mRootView; the other methods test mActivity for null to pick which side to
     * use.
     */
    private Activity mActivity;
    private Context mContext;
    private Fragment mFragment;
    private View mRootView;

    /**
     * Supplies the default id name and callback method names for a field when the annotation does
     * not give them.
     */
    private InjectMapping mMapping;

    public ViewInjectHelper(Activity activity) {
        this(activity, new EqualInjectMapping());
    }

    public ViewInjectHelper(Activity activity, InjectMapping mapping) {
        if (activity == null) {
            throw new IllegalArgumentException("The activity can not be null");
        }
        this.mContext = activity;
        mActivity = activity;
        this.mMapping = mapping;
        getIdClass();
    }

    public ViewInjectHelper(Context context, Fragment fragment, View rootView) {
        this(context, fragment, rootView, new EqualInjectMapping());
    }

    /**
     * The context is only used for its package name; rootView is where views are searched, so it
     * must already be inflated and non-null before startInject runs.
     */
    public ViewInjectHelper(Context context, Fragment fragment, View rootView, InjectMapping mapping) {
        if (fragment == null) {
            throw new IllegalArgumentException("The fragment can not be null");
        }
        this.mContext = context;
        this.mFragment = fragment;
        this.mRootView = rootView;
        this.mMapping = mapping;
        getIdClass();
    }

    /**
     * Loads the app's generated R$id class from the context's package name, unless a previous
     * instance already loaded it.
     */
    private void getIdClass() {
        if (idClass == null) {
            try {
                idClass = Class.forName(mContext.getPackageName() + ".R$id");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据注解初始化控件
     */
    public void startInject() {
        // The try wraps the whole loop, so any exception other than ViewInjectException stops the
        // remaining fields and is only printed; ViewInjectException is rethrown to the caller.
        try {
            // getDeclaredFields covers only fields declared on the handler's own class, of any
            // visibility, and not those inherited from superclasses.
            Field[] fields = getHandlerClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                ViewInject viewInject = field.getAnnotation(ViewInject.class);
                // An annotation id of -2147483647 counts as unset, so an annotated field with that
                // id is looked up through the mapping just like an unannotated one.
                if (viewInject != null && viewInject.id() != -2147483647) {
                    // A null id name is passed because the id came from the annotation; the
                    // mapping receives that null when it builds default callback names.
                    inJectById(field, viewInject.id(), null);
                } else {
                    String idName = mMapping.getIdNameByField(field);
                    // A null result, for a name that is not a field of R$id, skips the field
                    // without any error.
                    Integer idValue = getIdValueByName(idName);
                    if (idValue != null) {
                        inJectById(field, idValue, idName);
                    }
                }
            }
        } catch (ViewInjectException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void inJectById(Field field, int viewId, String viewInjectId) {
        View view = findViewById(viewId);
        // When no view has the id, the field keeps its value and gets no listeners.
        if (view != null) {
            // The field type must be the view's class or one of its supertypes; any other type
            // throws.
            if (field.getType() == View.class || field.getType().isAssignableFrom(view.getClass())) {
                setValue(field, view);
                // This must run after setValue, because each listener setter reads the view back
                // from the field through getValue.
                setEventListener(field, view, viewInjectId);
            } else {
                throw new ViewInjectException("字段" + field.getName() + "的类型" + field.getType().getName()
                        + " 与布局文件配置的视图类型" + view.getClass().getName() + "不一致");
            }
        }
    }

    @SuppressWarnings({
            "null", "rawtypes"
    })
    private void setEventListener(Field field, View view, String viewInjectId) {
        // This is null for fields found through the mapping, so every branch below falls back to
        // the mapping's names.
        ViewInject viewInject = field.getAnnotation(ViewInject.class);

        String clickMethodName, longClickMethodName, itemClickMethodName, itemLongClickMethodName;

        // 方法绑定
        if (viewInject != null && !TextUtils.isEmpty(viewInject.click())) {
            clickMethodName = viewInject.click();
        } else {
            clickMethodName = mMapping.getClickMethodName(field, viewInjectId);
            if (!isExistMethod(clickMethodName, View.class)) {
                clickMethodName = null;
            }
        }

        if (viewInject != null && !TextUtils.isEmpty(viewInject.longClick())) {
            longClickMethodName = viewInject.longClick();
        } else {
            longClickMethodName = mMapping.getLongClickMethodName(field, viewInjectId);
            if (!isExistMethod(longClickMethodName, View.class)) {
                longClickMethodName = null;
            }
        }

        if (viewInject != null && !TextUtils.isEmpty(viewInject.itemClick())) {
            itemClickMethodName = viewInject.itemClick();
        } else {
            itemClickMethodName = mMapping.getItemClickMethodName(field, viewInjectId);
            // Item callbacks must take (AdapterView, View, int, long), the same parameters as the
            // listener interfaces.
            if (!isExistMethod(itemClickMethodName, AdapterView.class, View.class, int.class, long.class)) {
                itemClickMethodName = null;
            }
        }

        if (viewInject != null && !TextUtils.isEmpty(viewInject.itemLongClick())) {
            itemLongClickMethodName = viewInject.itemLongClick();
        } else {
            itemLongClickMethodName = mMapping.getItemLongClickMethodName(field, viewInjectId);
            if (!isExistMethod(itemLongClickMethodName, AdapterView.class, View.class, int.class, long.class)) {
                itemLongClickMethodName = null;
            }
        }

        // isEmpty treats both null and the empty string as no callback.
        if (!TextUtils.isEmpty(clickMethodName)) {
            setViewClickListener(field, clickMethodName);
        }
        if (!TextUtils.isEmpty(longClickMethodName)) {
            setViewLongClickListener(field, longClickMethodName);
        }
        if (!TextUtils.isEmpty(itemClickMethodName)) {
            setViewItemClickListener(field, itemClickMethodName);
        }
        if (!TextUtils.isEmpty(itemLongClickMethodName)) {
            setViewItemLongClickListener(field, itemLongClickMethodName);
        }
    }

    private void setViewItemLongClickListener(Field field, final String methodName) {
        final String viewName = field.getName();
        Object fieldVal = getValue(field);
        // Item listeners are only attached to AbsListView subclasses; other view types are passed
        // over without an error.
        if (fieldVal != null && fieldVal instanceof AbsListView) {
            ((AbsListView) fieldVal).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The returned boolean tells the list whether the long press was consumed.
                    return invokeItemLongClickMethod(viewName, getHandler(), methodName, parent, view, position,
                            id);
                }
            });
        }
    }

    private void setViewItemClickListener(Field field, final String methodName) {
        final String viewName = field.getName();
        Object fieldVal = getValue(field);
        if (fieldVal != null && fieldVal instanceof AbsListView) {
            ((AbsListView) fieldVal).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SuppressWarnings("rawtypes")
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    invokeItemClickMethod(viewName, getHandler(), methodName, parent, view, position, id);

                }
            });
        }
    }

    /**
     * getDeclaredMethod finds methods of any visibility declared on the handler class itself, but
     * not inherited ones; a missing method or a null name both end in the catch and give false.
     */
    private boolean isExistMethod(String methodName, Class<?>... parameterTypes) {
        boolean ret = false;
        try {
            Method method = getHandlerClass().getDeclaredMethod(methodName, parameterTypes);
            if (method != null) {
                ret = true;
            }
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }

    private void setViewClickListener(Field field, final String methodName) {
        final String viewName = field.getName();
        Object fieldVal = getValue(field);
        if (fieldVal != null && fieldVal instanceof View) {
            // The count key joins the handler class's simple name and the field name, e.g. handler
            // MainActivity and field btnOk give "MainActivity_btnOk".
            if (fieldVal instanceof Countable) {
                ((Countable) fieldVal).setCountkey(getHandlerClass().getSimpleName() + "_" + field.getName());
            }
            ((View) fieldVal).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeClickMethod(viewName, getHandler(), methodName, v);
                }
            });
        }
    }

    private void setViewLongClickListener(Field field, final String methodName) {
        final String viewName = field.getName();
        Object fieldVal = getValue(field);
        if (fieldVal != null && fieldVal instanceof View) {
            if (fieldVal instanceof Countable) {
                ((Countable) fieldVal).setCountkey(getHandlerClass().getSimpleName() + "_" + field.getName());
            }
            ((View) fieldVal).setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    return invokeLongClickMethod(viewName, getHandler(), methodName, v);
                }
            });
        }
    }

    /**
     * getField only finds public fields; the static id is read with a null receiver and unboxed by
     * the caller.
     */
    private Integer getIdValueByName(String idName) {
        Integer value = null;
        Field field;
        try {
            field = idClass.getField(idName);
            value = (Integer) field.get(null);
        } catch (Exception e) {
            value = null;
        }
        return value;
    }

    /**
     * For an Activity the lookup uses the activity's own findViewById; for a Fragment it searches
     * only under mRootView.
     */
    private View findViewById(int viewId) {
        View view = null;
        if (mActivity != null) {
            view = mActivity.findViewById(viewId);
        } else {
            view = mRootView.findViewById(viewId);
        }
        return view;
    }

    private Class getHandlerClass() {
        return getHandler().getClass();
    }

    /**
     * Returns the Activity when one was given, else the Fragment; listeners call this at event
     * time, not at bind time.
     */
    final Object getHandler() {
        return mActivity != null ? mActivity : mFragment;
    }

    /**
     * 获取指定实例的Field上的对象
     */
    private Object getValue(Field field) {
        Object fieldVal = null;
        try {
            if (mActivity != null) {
                fieldVal = field.get(mActivity);
            } else {
                fieldVal = field.get(mFragment);
            }
        } catch (Exception e) {
            fieldVal = null;
            e.printStackTrace();
        }
        return fieldVal;
    }

    /**
     * 设置指定实例的Field上的对象
     */
    private void setValue(Field field, View view) {
        try {
            if (mActivity != null) {
                field.set(mActivity, view);
            } else {
                field.set(mFragment, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The args are passed straight to invoke, so they must match the single View parameter. An
     * exception thrown inside the callback arrives as InvocationTargetException, is printed, and
     * null is returned.
     */
    static Object invokeClickMethod(String viewName, Object handler, String clickMethodName,
            Object... args) {
        Method clickMethod = null;
        try {
            clickMethod = handler.getClass().getDeclaredMethod(clickMethodName, View.class);
            if (clickMethod != null) {
                clickMethod.setAccessible(true);
                return clickMethod.invoke(handler, args);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // clickMethod is still null only when the lookup itself failed, so a ViewInjectException
        // is thrown only for a missing method and never for a failing callback.
        if (clickMethod == null) {
            throw new ViewInjectException("使用注解方式为控件" + viewName + "配置的click回调方法 " + clickMethodName + "未找到");
        }
        return null;
    }

    static boolean invokeLongClickMethod(String viewName, Object handler, String longClickMethodName,
            Object... args) {
        Method longClickMethod = null;
        // With a null handler no lookup is made and false is returned, so the long press is not
        // consumed.
        if (handler != null) {
            try {
                longClickMethod = handler.getClass().getDeclaredMethod(longClickMethodName, View.class);
                if (longClickMethod != null) {
                    longClickMethod.setAccessible(true);
                    Object result = longClickMethod.invoke(handler, args);
                    // Boolean.valueOf of the result's text is true only for "true" ignoring case;
                    // a void callback returns null and gives false.
                    if (result != null)
                        return Boolean.valueOf(result.toString());
                    else
                        return false;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if (longClickMethod == null) {
                throw new ViewInjectException("使用注解方式为控件" + viewName + "配置的longClick回调方法 " + longClickMethodName
                        + "未找到");
            }
        }

        return false;
    }

    static Object invokeItemClickMethod(String viewName, Object handler, String itemClickMethodName,
            Object... args) {
        Method itemClickMethod = null;

        // With a null handler nothing is looked up and null is returned.
        if (handler != null) {
            try {
                itemClickMethod = handler.getClass().getDeclaredMethod(itemClickMethodName, AdapterView.class,
                        View.class, int.class, long.class);
                if (itemClickMethod != null) {
                    itemClickMethod.setAccessible(true);
                    return itemClickMethod.invoke(handler, args);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            if (itemClickMethod == null) {
                throw new ViewInjectException("使用注解方式为控件" + viewName + "配置的itemClick回调方法 "
                        + itemClickMethodName + "未找到");
            }
        }

        return null;
    }

    static boolean invokeItemLongClickMethod(String viewName, Object handler, String itemLongClickMethodName,
            Object... args) {
        Method itemLongClickMethod = null;
        try {
            itemLongClickMethod = handler.getClass().getDeclaredMethod(itemLongClickMethodName,
                    AdapterView.class, View.class, int.class, long.class);
            if (itemLongClickMethod != null) {
                itemLongClickMethod.setAccessible(true);
                Object result = itemLongClickMethod.invoke(handler, args);
                // A null result, as from a void callback, counts as not consumed, just like any
                // text other than "true".
                return result == null ? false : Boolean.valueOf(result.toString());
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // When the method was found but calling it failed, false is returned instead of throwing.
        if (itemLongClickMethod == null) {
            throw new ViewInjectException("使用注解方式为控件" + viewName + "配置的itemLongClick回调方法 "
                    + itemLongClickMethodName + "未找到");
        } else {
            return false;
        }

    }

}
