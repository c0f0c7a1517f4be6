/*
 * Captures a full generic Java type at runtime for use with Gson's type utilities. The protected
 * constructor is meant for an anonymous direct subclass such as new TypeToken<List<String>>() {},
 * whose generic superclass supplies List<String>. fromClass and fromType wrap a given Type through
 * the private constructor instead. Both paths canonicalize the type, derive its raw class and
 * cache its hash, so equals and hashCode depend only on the canonical type.
 */
package types;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    private final Type type;
    private final Class<? super T> rawType;
    private final int hash;

    protected TypeToken() {
        this.type = this.resolveSuperclassType();
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public static <T> TypeToken<T> fromClass(Class<T> type) {
        return new TypeToken<>(type);
    }

    public static TypeToken<?> fromType(Type type) {
        return new TypeToken<>(type);
    }

    private Type resolveSuperclassType() {
        // Example: for class A extends TypeToken<String> this is TypeToken<String> and String is
        // returned; for class B extends A it is the plain class A, which reaches the final throw.
        Type superclassType = this.getClass().getGenericSuperclass();
        if (superclassType instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType)superclassType;
            if (pType.getRawType() == TypeToken.class) {
                superclassType = pType.getActualTypeArguments()[0];
                return $Gson$Types.canonicalize(superclassType);
            }
        } else if (superclassType == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }

        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    public final boolean equals(Object o) {
        return o instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)o).type);
    }

    public final int hashCode() {
        return this.hash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

    private TypeToken(Type type) {
        // A null type fails here before canonicalize runs.
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }
}
