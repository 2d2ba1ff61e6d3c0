// Stand-in of Forge class FMLJavaModLoadingContext for heaven_block.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final String modId;
    private final EventBus modBus;

    public FMLJavaModLoadingContext(String modId, EventBus modBus) { this.modId = modId; this.modBus = modBus; }

    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("FMLJavaModLoadingContext.get() outside mod loading (call ModLoader.load())");
        return current;
    }

    /** Host: the loader sets the context of the mod being loaded (null when done). */
    public static void setCurrent(FMLJavaModLoadingContext ctx) { current = ctx; }

    public IEventBus getModEventBus() { return modBus; }
}
