// Stand-in for Forge (net.minecraftforge.common.util): a function of a non-null value.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T value);
}
