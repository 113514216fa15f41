// Stand-in for the host's serialization library, written for this project.
package com.mojang.serialization;

import java.util.function.*;

public interface Codec<A> {
    /**
     * Wrong types throw ClassCastException; the library's STRING returns an error result instead.
     */
    Codec<String> STRING = of(value -> value, data -> (String) data);

    Object encode(A value);

    A decode(Object data);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) { return encoder.apply(value); }
            public A decode(Object data) { return decoder.apply(data); }
        };
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
    }
}
