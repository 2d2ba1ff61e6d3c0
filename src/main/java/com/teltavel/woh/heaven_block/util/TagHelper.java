/*
 * Thin wrappers that read and write typed values on the root compound of an entity's
 * getPersistentData(), with no key prefixing or nesting.
 */
package com.teltavel.woh.heaven_block.util;

import net.minecraft.world.entity.Entity;

/**
 * Reads and writes the root of an entity's persistent data; a missing key reads 0/false.
 */
public class TagHelper {
    /**
     * Keys go to the root unchanged, so every key used through these methods shares one namespace
     * with any other code writing that compound. The same key should keep one type across all its
     * reads and writes.
     */
    public static class entityGetOrCreate {
        public static long getLong(Entity entity, String key) {
            return entity.getPersistentData().m_128454_(key);
        }

        public static void putLong(Entity entity, String key, long value) {
            entity.getPersistentData().m_128356_(key, value);
        }

        public static boolean getBoolean(Entity entity, String key) {
            return entity.getPersistentData().m_128471_(key);
        }

        public static void putBoolean(Entity entity, String key, boolean value) {
            entity.getPersistentData().m_128379_(key, value);
        }

        public static int getInt(Entity entity, String key) {
            return entity.getPersistentData().m_128451_(key);
        }

        public static void putInt(Entity entity, String key, int value) {
            entity.getPersistentData().m_128405_(key, value);
        }

        public static short getShort(Entity entity, String key) {
            return entity.getPersistentData().m_128448_(key);
        }

        public static void putShort(Entity entity, String key, short value) {
            entity.getPersistentData().m_128376_(key, value);
        }
    }
}
