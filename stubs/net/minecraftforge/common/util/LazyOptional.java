// Stand-in for Forge (net.minecraftforge.common.util): a capability value that may be absent.
package net.minecraftforge.common.util;

public class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);

    private final T value;

    private LazyOptional(T value) { this.value = value; }

    /**
     * Takes the value itself, not a supplier resolved on first use as in Forge.
     */
    public static <T> LazyOptional<T> of(T value) { return new LazyOptional<>(value); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    public boolean isPresent() { return value != null; }

    public T orElse(T other) { return value != null ? value : other; }

    public <U> LazyOptional<U> map(NonNullFunction<? super T, ? extends U> mapper) {
        return value == null ? empty() : of(mapper.apply(value));
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }
}
