/*
 * Defines the contract for script-interpreter values: conversion to string, number, boolean and
 * primitive, property iteration and named method calls. It also holds shared singleton constants
 * for undefined, null, both booleans, the empty string and the loop or return completions.
 */
package app.launcher;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    public static final UndefinedValue UNDEFINED = new UndefinedValue();
    public static final NullValue NULL = new NullValue();
    /**
     * Completion markers for continue, break and return are shared singletons.
     */
    public static final Completion CONTINUE_COMPLETION = new Completion("continue");
    public static final Completion BREAK_COMPLETION = new Completion("break");
    public static final Completion RETURN_COMPLETION = new Completion("return");
    public static final BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    public static final StringValue EMPTY_STRING = new StringValue("");

    String toStringValue();

    Double toNumber();

    Boolean toBoolean();

    ScriptValue toPrimitive();

    Iterator propertyIterator();

    ScriptValue callMethod(String methodName, EvaluationContext scope, ArrayList args);
}
