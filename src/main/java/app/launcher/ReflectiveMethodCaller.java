package app.launcher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Creates instances by calling a given method on a given target with the requested class.
 */
public final class ReflectiveMethodCaller extends AbstractDataCodec {
    public final Method method;

    public final Object target;

    public ReflectiveMethodCaller(Object obj, Method method) {
        this.method = method;
        this.target = obj;
    }

    @Override
    public final <T> T instantiate(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // The class is checked first, so classes that cannot be instantiated are rejected before
        // the method runs.
        AbstractDataCodec.requireInstantiable(cls);
        return (T) this.method.invoke(this.target, cls);
    }
}
