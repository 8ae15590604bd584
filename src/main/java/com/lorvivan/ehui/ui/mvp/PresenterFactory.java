/*
 * Walks the superclass chain from the screen class up to baseClass, recording for each generic
 * superclass which actual type argument fills each of its type variables, so a variable passed on
 * by an intermediate class is resolved to a concrete class by the time the base is reached. It
 * then reads the binding of the base's first type parameter, drops any generic arguments, checks
 * that it extends BasePresenter and builds it through its no-argument constructor.
 */
package com.lorvivan.ehui.ui.mvp;

import com.lorvivan.ehui.ui.mvp.presenter.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the presenter named by the type argument a screen gives its generic base class
 * (BaseActivity&lt;P&gt;, BaseFragment&lt;P&gt;, BaseDialogFragment&lt;P&gt;), following type
 * variables through intermediate generic classes. A raw subclass gets no presenter.
 */
public final class PresenterFactory {

    private PresenterFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <P extends BasePresenter> P create(Class<?> screenClass, Class<?> baseClass) {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        Class<?> current = screenClass;
        while (current != null && current != baseClass) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type arg = args[i];
                    // Example: Home extends Mid<HomePresenter> and Mid<T> extends BaseActivity<T>;
                    // the first step maps T to HomePresenter, the second finds T here and maps P
                    // to HomePresenter.
                    while (arg instanceof TypeVariable && resolved.containsKey(arg)) {
                        arg = resolved.get(arg);
                    }
                    resolved.put(vars[i], arg);
                }
            }
            current = superClass;
        }
        // current is null when screenClass never reaches baseClass; a base with no type parameters
        // has nothing to resolve.
        if (current == null || baseClass.getTypeParameters().length == 0) {
            return null;
        }
        // A raw subclass leaves no entry, so this is null and the check below returns null.
        Type presenterType = resolved.get(baseClass.getTypeParameters()[0]);
        if (presenterType instanceof ParameterizedType) {
            presenterType = ((ParameterizedType) presenterType).getRawType();
        }
        // A variable still unresolved (the screen class is itself generic) is not a Class and
        // yields no presenter.
        if (!(presenterType instanceof Class) || !BasePresenter.class.isAssignableFrom((Class<?>) presenterType)) {
            return null;
        }
        try {
            // An abstract presenter or one without an accessible no-argument constructor ends in
            // the RuntimeException below.
            return (P) ((Class<?>) presenterType).newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("无法创建Presenter: " + presenterType, e);
        }
    }
}
