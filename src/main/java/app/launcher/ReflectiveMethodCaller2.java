/*
 * Gson instance allocator that creates objects by invoking a stored reflected method with the
 * requested class and a fixed int.
 */
package app.launcher;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveMethodCaller2 extends UnsafeAllocator {
    public final Method targetMethod;
    public final int slotIndex;

    public ReflectiveMethodCaller2(int slotIndex, Method method) {
        this.targetMethod = method;
        this.slotIndex = slotIndex;
    }

    @Override
    public final <T> T newInstance(Class<T> type) throws IllegalAccessException, InvocationTargetException {
        // Interfaces and abstract classes are refused before any reflective call; targetMethod is
        // invoked with a null receiver, so it must be static, and its reflective exceptions
        // propagate to the caller.
        if (java.lang.reflect.Modifier.isInterface(type.getModifiers()) || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        // static factory method called with the requested class and the stored int
        return (T) this.targetMethod.invoke(null, type, Integer.valueOf(this.slotIndex));
    }
}
