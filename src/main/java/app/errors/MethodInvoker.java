/*
 * Calls a named method by reflection on a class that a LazyClass resolves, and reports the outcome
 * in a Controller's result and success fields. invoke builds a key from the class name, method
 * name and parameter type names, and looks it up in a static cache shared by all instances. On a
 * miss it tries getMethod, falls back to findMethod, and stores what it finds. findMethod scans
 * candidates with matchesSignature, which compares names, counts and boxed types and treats
 * AnyParam as a wildcard. invokeStatic uses the resolved Class itself as the receiver.
 */
package app.errors;

import com.meizu.cloud.pushinternal.DebugLogger;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

import reflection.Controller;

public final class MethodInvoker {
    /**
     * Shared by every instance and never cleared; a key joins class, method and type names with no
     * separator.
     */
    public static final HashMap methodCache = new HashMap<>();
    public final LazyClass target;
    public final String methodName;
    public Class[] paramTypes;

    public MethodInvoker(LazyClass lazyClass, String fieldName, Class... type) {
        this.target = lazyClass;
        this.methodName = fieldName;
        this.paramTypes = type;
    }

    /**
     * isAssignableFrom never relates a primitive to its wrapper, so both sides are boxed before
     * comparing. For example int.class becomes Integer.class and void.class becomes Void.class;
     * other classes are returned unchanged and null gives null.
     */
    public static Class<?> boxedType(Class<?> clazz) {
        Class<?> type = clazz;
        if (clazz == null) {
            return null;
        }
        if (clazz.isPrimitive()) {
            if (boolean.class == clazz) {
                type = Boolean.class;
            } else if (int.class == clazz) {
                type = Integer.class;
            } else if (long.class == clazz) {
                type = Long.class;
            } else if (short.class == clazz) {
                type = Short.class;
            } else if (byte.class == clazz) {
                type = Byte.class;
            } else if (double.class == clazz) {
                type = Double.class;
            } else if (float.class == clazz) {
                type = Float.class;
            } else if (char.class == clazz) {
                type = Character.class;
            } else if (void.class == clazz) {
                type = Void.class;
            }
        }
        return type;
    }

    /**
     * Example: for a method foo(long) and a requested type of Integer.class,
     * Long.class.isAssignableFrom(Integer.class) is false, so there is no primitive widening. A
     * subclass of the declared parameter type does match.
     */
    public static boolean matchesSignature(Method method, String fieldName, Class[] fieldValue) {
        if (method.getName().equals(fieldName)) {
            Class[] paramTypes = method.getParameterTypes();
            if (paramTypes.length == fieldValue.length) {
                for (int i = 0; i < fieldValue.length; i++) {
                    // AnyParam matches a parameter of any type
                    if (fieldValue[i] == AnyParam.class) {
                        continue;
                    }
                    Class<?> paramType = boxedType(paramTypes[i]);
                    Class<?> reqType = boxedType(fieldValue[i]);
                    if (!paramType.isAssignableFrom(reqType)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * type is the receiver, and Method.invoke ignores it for static methods; values are passed to
     * the call unchanged.
     */
    public final Controller invoke(Object type, Object... values) {
        Controller controller = new Controller();
        try {
            StringBuilder sb = new StringBuilder(this.target.resolveClass().getName());
            sb.append(this.methodName);
            for (Class paramType : this.paramTypes) {
                sb.append(paramType.getName());
            }
            // Example: class a.B, method run and params {String.class} give the key
            // "a.Brunjava.lang.String".
            String keycode = sb.toString();
            Method m = (Method) methodCache.get(keycode);
            if (m == null) {
                // An equal count tries an exact public lookup, then findMethod. Otherwise the types are taken from
                // the arguments' runtime classes. That replacement stays in paramTypes and changes
                // the keys of later calls.
                if (this.paramTypes.length == values.length) {
                    try {
                        m = this.target.resolveClass().getMethod(this.methodName, this.paramTypes);
                    } catch (NoSuchMethodException ex) {
                        m = this.findMethod();
                    }
                } else {
                    if (values.length > 0) {
                        this.paramTypes = new Class[values.length];
                        for (int i = 0; i < values.length; i++) {
                            this.paramTypes[i] = values[i].getClass();
                        }
                    }
                    m = this.findMethod();
                }
                // The key was built before paramTypes could be replaced, so the method is stored
                // under the types that were in place when the call started.
                methodCache.put(keycode, m);
            }
            // Needed because findMethod can return a non-public declared method.
            m.setAccessible(true);
            controller.result = m.invoke(type, values);
            controller.success = true;
        } catch (Exception e) {
            // Every failure lands here: an unresolved class, no match, or an exception thrown by
            // the called method (wrapped by Method.invoke). It is only logged, and success is not
            // set here.
            DebugLogger.d("ReflectMethod", "invoke exception, " + e.getMessage());
        }
        return controller;
    }

    public final Controller invokeStatic(Object... values) {
        try {
            // Passing the Class object as the receiver works because static methods ignore it; if
            // the class cannot be resolved, a fresh Controller is returned.
            return this.invoke((Object) this.target.resolveClass(), values);
        } catch (ClassNotFoundException e) {
            return new Controller();
        }
    }

    /**
     * Public methods, including inherited ones, are searched first, then methods declared on the
     * class at any access level. The first match in reflection order wins, and that order is not
     * specified, so with several matches the choice is not fixed.
     */
    public final Method findMethod() throws ClassNotFoundException, NoSuchMethodException {
        Class clazz = this.target.resolveClass();
        for (Method method : clazz.getMethods()) {
            if (MethodInvoker.matchesSignature(method, this.methodName, this.paramTypes)) {
                return method;
            }
        }
        for (Method method : clazz.getDeclaredMethods()) {
            if (MethodInvoker.matchesSignature(method, this.methodName, this.paramTypes)) {
                return method;
            }
        }
        throw new NoSuchMethodException("No similar method " + this.methodName + " with params " + Arrays.toString(this.paramTypes) + " could be found on type " + clazz);
    }

    /** Placeholder parameter type: in a requested signature it matches a parameter of any type. */
    public static final class AnyParam {
        private AnyParam() {
        }
    }
}
