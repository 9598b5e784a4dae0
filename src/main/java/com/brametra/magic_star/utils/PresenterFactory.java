package com.brametra.magic_star.utils;

import com.brametra.magic_star.base.mvp.AbsPresenter;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter a view names as a type argument of its base class, e.g. KolDetailPresenter
 * for {@code KolDetailFragment extends AbsBackFragment<KolDetailPresenter>}.
 */
public class PresenterFactory {

    /**
     * Walks up from the view's class to the nearest generic superclass whose type argument at
     * {@code index} is a concrete presenter class, and creates it with its no-argument constructor.
     * Returns null when no such argument exists (raw or presenter-less views).
     */
    public static AbsPresenter createPresenter(Object view, int index) {
        Class<?> clazz = view.getClass();
        while (clazz != null && clazz != Object.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                if (index < args.length) {
                    Type arg = args[index];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class && AbsPresenter.class.isAssignableFrom((Class<?>) arg)
                            && !Modifier.isAbstract(((Class<?>) arg).getModifiers())) {
                        return newPresenter((Class<?>) arg);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    private static AbsPresenter newPresenter(Class<?> presenterClass) {
        try {
            return (AbsPresenter) presenterClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create presenter " + presenterClass.getName(), e);
        }
    }
}
