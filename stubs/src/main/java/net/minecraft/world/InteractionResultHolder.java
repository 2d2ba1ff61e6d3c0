// Stand-in of Minecraft class InteractionResultHolder for heaven_block.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; this.object = object; }
    public InteractionResult getResult() { return result; }
    public T getObject() { return object; }
    public static <T> InteractionResultHolder<T> m_19096_(T t) { return new InteractionResultHolder<>(InteractionResult.CONSUME, t); }
    public static <T> InteractionResultHolder<T> pass(T t) { return new InteractionResultHolder<>(InteractionResult.PASS, t); }
    public static <T> InteractionResultHolder<T> m_19100_(T t) { return new InteractionResultHolder<>(InteractionResult.FAIL, t); }
}
