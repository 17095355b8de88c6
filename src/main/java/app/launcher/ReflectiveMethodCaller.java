/*
 * Creates instances for Gson by calling the given Method on the target object, passing the
 * requested Class as the only argument.
 */
package app.launcher;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodCaller extends UnsafeAllocator {
    public final Method method;

    public final Object target;

    public ReflectiveMethodCaller(Object target, Method method) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // Interfaces and abstract classes are rejected up front since nothing can instantiate
        // them; any other class goes to the reflective call.
        if (java.lang.reflect.Modifier.isInterface(cls.getModifiers()) || java.lang.reflect.Modifier.isAbstract(cls.getModifiers())) throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + cls.getName());
        // Exceptions thrown by the invoked method reach the caller wrapped in
        // InvocationTargetException.
        return (T) this.method.invoke(this.target, cls);
    }
}
