package com.brarofen.base.reflect;

import java.lang.reflect.Method;

/** Calls by name through reflection, for members that are hidden or newer than the build. */
public final class JavaCalls {

  private JavaCalls() {}

  /** A new object of the named class, through its constructor without arguments. */
  public static Object newInstance(String className) {
    try {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw new RuntimeException("can't create " + className, e);
    }
  }

  /**
   * Calls the named method of the object, found in its class or a superclass, whatever its access;
   * null when no such method exists or the call fails.
   */
  public static Object callMethod(Object target, String methodName, Object... args) {
    Object[] arguments = args == null ? new Object[0] : args;
    for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
      for (Method method : type.getDeclaredMethods()) {
        if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), arguments)) {
          try {
            method.setAccessible(true);
            return method.invoke(target, arguments);
          } catch (Exception e) {
            return null;
          }
        }
      }
    }
    return null;
  }

  private static boolean accepts(Class<?>[] types, Object[] args) {
    if (types.length != args.length) {
      return false;
    }
    for (int i = 0; i < types.length; i++) {
      if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
        return false;
      }
    }
    return true;
  }

  private static Class<?> wrap(Class<?> type) {
    if (!type.isPrimitive()) {
      return type;
    }
    if (type == boolean.class) return Boolean.class;
    if (type == int.class) return Integer.class;
    if (type == long.class) return Long.class;
    if (type == float.class) return Float.class;
    if (type == double.class) return Double.class;
    if (type == byte.class) return Byte.class;
    if (type == short.class) return Short.class;
    return Character.class;
  }
}
